package com.miui.home.launcher.shortcuts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miui.home.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of menu entries: the entry views are inflated once (up to the most the menu shows) and
 * bound to the items of each menu that opens.
 */
public abstract class AutoAddShortcutMenuItemLinearLayout extends LinearLayout {
    private final List<IconAndTitleShortcutMenuItemContainer> mPreInflateViews = new ArrayList<>();
    private int mVisibleItemCount;

    public AutoAddShortcutMenuItemLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPreInflateViews(LayoutInflater.from(context));
    }

    protected abstract int getMaxShortcutItemCount();

    protected abstract int getShortcutItemLayoutResId();

    protected void initPreInflateViews(LayoutInflater layoutInflater) {
        for (int i = 0; i < getMaxShortcutItemCount(); i++) {
            mPreInflateViews.add((IconAndTitleShortcutMenuItemContainer) layoutInflater.inflate(getShortcutItemLayoutResId(), this, false));
        }
    }

    /** Binds the first items (as many as the menu shows) to the entry views. */
    public void bindMenu(List<ShortcutMenuItem> list, ItemInfo itemInfo, boolean useMaxVisualHeight) {
        int count = Math.min(list.size(), mPreInflateViews.size());
        for (int i = 0; i < count; i++) {
            mPreInflateViews.get(i).bindShortcutMenuItem(list.get(i), itemInfo);
        }
        setVisibleItemCount(count);
    }

    /** Adds the bound entry views to the row. */
    public void showPreInflateViews() {
        for (int i = 0; i < mVisibleItemCount; i++) {
            addView(mPreInflateViews.get(i));
        }
    }

    public void reset() {
        removeAllViews();
        for (IconAndTitleShortcutMenuItemContainer view : mPreInflateViews) {
            view.reset();
        }
        mVisibleItemCount = 0;
    }

    public int getVisibleItemCount() {
        return mVisibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count;
    }
}
