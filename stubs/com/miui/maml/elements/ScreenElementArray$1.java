// Stand-in for the child callback of the MAML engine's ScreenElementArray (vendor engine, served by
// no registry): makes "count" copies of each child, the index variable holding 0, 1, ... while
// each is made and while it draws.
package com.miui.maml.elements;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.IndexedVariable;
import com.miui.maml.util.Utils;

import org.w3c.dom.Element;

class ScreenElementArray$1 implements Utils.XmlTraverseListener {
    private final ScreenElementArray mArray;
    private final int mCount;
    private final ScreenElementRoot mRoot;
    private final IndexedVariable mIndex;

    ScreenElementArray$1(ScreenElementArray array, int count, ScreenElementRoot root, IndexedVariable index) {
        mArray = array;
        mCount = count;
        mRoot = root;
        mIndex = index;
    }

    @Override
    public void onChild(Element child) {
        for (int i = 0; i < mCount; i++) {
            mIndex.set(i);
            ScreenElement element = ScreenElementArray.access$001(mArray, child);
            if (element != null) {
                element.bindIndex(mIndex, i);
                mArray.addElement(element);
            }
        }
    }
}
