/*
 * Caches icons per ComponentKey as Drawable constant states rather than drawables, so each lookup
 * builds its own Drawable from the shared state and wraps it in a DrawableInfo.
 */
package com.miui.home.launcher.graphics;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miui.home.launcher.util.ComponentKey;

import java.util.HashMap;
import java.util.Set;

public class DrawableCache {
    private HashMap<ComponentKey, Drawable.ConstantState> mCache = new HashMap<>(50);

    public void clear() {
        mCache.clear();
    }

    public DrawableInfo get(ComponentKey key) {
        Drawable.ConstantState constantState = mCache.get(key);
        // A miss returns null; each hit calls newDrawable, so two callers of the same key get
        // separate Drawable instances.
        return constantState != null ? DrawableInfo.fromDrawable(constantState.newDrawable()) : null;
    }

    public Set<ComponentKey> keySet() {
        return mCache.keySet();
    }

    /**
     * Only BitmapDrawable icons that have a constant state are stored; any other icon is dropped
     * without a trace, leaving the key absent or holding an earlier entry.
     */
    public void put(ComponentKey key, DrawableInfo drawableInfo) {
        if (drawableInfo.icon instanceof BitmapDrawable) {
            Drawable.ConstantState constantState = drawableInfo.icon.getConstantState();
            if (constantState == null) {
                return;
            }

            mCache.put(key, constantState);
        }
    }

    public void remove(ComponentKey key) {
        mCache.remove(key);
    }
}
