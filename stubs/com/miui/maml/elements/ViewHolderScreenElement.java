// Stand-in for the MAML engine's ViewHolderScreenElement (vendor engine, served by no registry): a
// group whose children draw into an Android View of their own, put in the root's view host on the
// first draw; drawing the root only asks that view to draw again, and the view tells the root's
// controller when it has.
package com.miui.maml.elements;

import android.graphics.Canvas;
import android.view.View;

import com.miui.maml.RendererController;
import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

public abstract class ViewHolderScreenElement extends ElementGroup {
    protected final RendererController mController;

    public ViewHolderScreenElement(Element ele, ScreenElementRoot root) {
        super(ele, root);
        mController = root.getRendererController();
    }

    protected abstract View getView();

    @Override
    public void render(Canvas canvas) {
        View view = getView();
        if (view != null) {
            if (view.getParent() == null && getRoot().getViewHost() != null) {
                getRoot().getViewHost().addView(view);
            }
            mController.requestRender();
            view.invalidate();
        }
    }
}
