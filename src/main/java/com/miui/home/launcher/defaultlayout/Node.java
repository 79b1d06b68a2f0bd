package com.miui.home.launcher.defaultlayout;

import android.content.res.TypedArray;

/**
 * One element of the default workspace layout. Each kind has its own parse(DefaultContext), which
 * writes the element's rows and then moves on to the next element of the layout, so parsing the
 * root parses the whole layout.
 */
public abstract class Node {
    protected TypedArray mTypedArray;

    /** Recycles this node's attributes and parses the next element, if there is one. */
    protected void parseNext(DefaultContext context) {
        if (mTypedArray != null) {
            mTypedArray.recycle();
            mTypedArray = null;
        }
        Runnable next = context.nextNode();
        if (next != null) {
            next.run();
        }
    }
}
