/*
 * Gives subclasses a protected, int-keyed SparseArray of objects to cache values in.
 */
package com.miui.home.launcher.util;

import android.util.SparseArray;

public class ViewCache {
    protected final SparseArray<Object> mCache = new SparseArray<>();
}
