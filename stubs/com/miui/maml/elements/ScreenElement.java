// Stand-in for the MAML engine's ScreenElement base (vendor engine, served by no registry): reads
// name, align, alignV and visibility, and draws the element when it is visible.
package com.miui.maml.elements;

import android.graphics.Canvas;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.Expression;
import com.miui.maml.data.IndexedVariable;
import com.miui.maml.data.Variables;

import org.w3c.dom.Element;

public abstract class ScreenElement {
    private final ScreenElementRoot mRoot;
    protected final String mName;
    protected Align mAlign;
    protected AlignV mAlignV;
    private final Expression mVisibility;
    private IndexedVariable mIndexVariable;
    private int mIndex;

    public ScreenElement(Element ele, ScreenElementRoot root) {
        mRoot = root;
        mName = ele.getAttribute("name");
        String align = ele.getAttribute("align");
        mAlign = "center".equalsIgnoreCase(align) ? Align.CENTER
                : "right".equalsIgnoreCase(align) ? Align.RIGHT : Align.LEFT;
        String alignV = ele.getAttribute("alignV");
        mAlignV = "center".equalsIgnoreCase(alignV) ? AlignV.CENTER
                : "bottom".equalsIgnoreCase(alignV) ? AlignV.BOTTOM : AlignV.TOP;
        mVisibility = Expression.build(ele.getAttribute("visibility"), root.getVariables());
    }

    public String getAttr(Element ele, String name) {
        return ele.getAttribute(name);
    }

    public ScreenElementRoot getRoot() {
        return mRoot;
    }

    public Variables getVariables() {
        return mRoot.getVariables();
    }

    public String getName() {
        return mName;
    }

    /** The element stands at that index of an Array: the variable holds it while it draws. */
    void bindIndex(IndexedVariable variable, int index) {
        mIndexVariable = variable;
        mIndex = index;
    }

    public boolean isVisible() {
        return mVisibility == null || mVisibility.evaluate() > 0;
    }

    public void render(Canvas canvas) {
        if (mIndexVariable != null) {
            mIndexVariable.set(mIndex);
        }
        if (isVisible()) {
            doRender(canvas);
        }
    }

    protected abstract void doRender(Canvas canvas);
}
