// Stand-in for the MAML engine's ElementGroup (vendor engine, served by no registry): builds its
// child elements through onCreateChild and draws them moved to the group's x / y.
package com.miui.maml.elements;

import android.graphics.Canvas;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.util.Utils;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

public class ElementGroup extends AnimatedScreenElement {
    public static final String TAG_NAME = "Group";

    protected final List<ScreenElement> mElements = new ArrayList<>();

    public ElementGroup(Element ele, ScreenElementRoot root) {
        super(ele, root);
        Utils.traverseXmlElementChildren(ele, null, child -> addElement(onCreateChild(child)));
    }

    protected ScreenElement onCreateChild(Element element) {
        return getRoot().getFactory().createInstance(element, getRoot());
    }

    public void addElement(ScreenElement element) {
        if (element != null) {
            mElements.add(element);
        }
    }

    public List<ScreenElement> getElements() {
        return mElements;
    }

    @Override
    protected void doRender(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(getLeft(), getTop());
        for (ScreenElement element : mElements) {
            element.render(canvas);
        }
        canvas.restoreToCount(save);
    }
}
