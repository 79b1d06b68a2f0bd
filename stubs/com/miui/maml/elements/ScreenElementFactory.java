// Stand-in for the MAML engine's ScreenElementFactory (vendor engine, served by no registry): makes
// the element of an XML tag; tags it does not know give null.
package com.miui.maml.elements;

import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

public class ScreenElementFactory {
    public ScreenElement createInstance(Element ele, ScreenElementRoot root) {
        switch (ele.getTagName()) {
            case EllipseScreenElement.TAG_NAME:
                return new EllipseScreenElement(ele, root);
            case RectangleScreenElement.TAG_NAME:
                return new RectangleScreenElement(ele, root);
            case ImageScreenElement.TAG_NAME:
                return new ImageScreenElement(ele, root);
            case ElementGroup.TAG_NAME:
                return new ElementGroup(ele, root);
            case ScreenElementArray.TAG_NAME:
                return new ScreenElementArray(ele, root);
            case LayerScreenElement.TAG_NAME:
                return new LayerScreenElement(ele, root);
            default:
                return null;
        }
    }
}
