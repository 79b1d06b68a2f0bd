/*
 * Builds a group whose children are repeated from XML child elements. The constructor reads a
 * repeat count and an index variable name. It then walks the children with a callback that
 * receives both values. The usual per-child creation hook returns null, so the callback reaches
 * the base class creation through access$001 instead.
 */
package com.miui.maml.elements;

import android.text.TextUtils;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.IndexedVariable;
import com.miui.maml.util.Utils;

import org.w3c.dom.Element;

public class ScreenElementArray extends ElementGroup
{
    private static final String DEF_INDEX_VAR_NAME = "__i";
    public static final String TAG_NAME = "Array";
    
    public ScreenElementArray(Element ele, ScreenElementRoot root)
    {
        super(ele, root);
        // A missing count attribute defaults to 0.
        int count = Utils.getAttrAsInt(ele, "count", 0);
        String varName = ele.getAttribute("indexName");
        // DOM getAttribute returns an empty string for an absent attribute, so this check covers
        // both the missing and the empty case.
        if(TextUtils.isEmpty(varName))
            varName = DEF_INDEX_VAR_NAME;
        // One index variable is created here and shared by the whole traversal.
        Utils.traverseXmlElementChildren(ele, null,
                new ScreenElementArray$1(this, count, root, new IndexedVariable(varName, getVariables(), true)));
    }

    static ScreenElement access$001(ScreenElementArray array, Element element)
    {
        return array.super$onCreateChild(element);
    }
    
    // Children are created by the traversal callback, once per index
    @Override
    protected ScreenElement onCreateChild(Element element)
    {
        return null;
    }

    /**
     * Skips the overriding onCreateChild, which returns null, so access$001 can still get a real
     * child from the base class.
     */
    private ScreenElement super$onCreateChild(Element element)
    {
        return super.onCreateChild(element);
    }
}
