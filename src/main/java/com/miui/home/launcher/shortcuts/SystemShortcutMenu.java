/*
 * A shortcut menu built on the auto-add layout that shows at most four items from its own item
 * layout. A single item uses a separately inflated horizontal row instead. bindMenu records the
 * visible count, and showPreInflateViews and getVisualHeight read it to choose between that row
 * and the parent's views. initPreInflateViews must run before bindMenu, reset or
 * showPreInflateViews, since they all use mHorizontalPreInflateView.
 */
package com.miui.home.launcher.shortcuts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.miui.home.launcher.ItemInfo;

import java.util.List;

public class SystemShortcutMenu extends AutoAddShortcutMenuItemLinearLayout {
    private IconAndTitleShortcutMenuItemContainer mHorizontalPreInflateView;

    public SystemShortcutMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A single item uses the horizontal pre-inflated container with no padding. Its height is the
     * item height, or the max visual height when useMaxVisualHeight is true. Two or more items get side padding and
     * the default path.
     */
    public void bindMenu(List<ShortcutMenuItem> list, ItemInfo itemInfo, boolean useMaxVisualHeight) {
        if (list.size() == 1) {
            mHorizontalPreInflateView.bindShortcutMenuItem(list.get(0), itemInfo);
            // The height is written straight into the layout params and replaced by the max visual
            // height when requested; getVisualHeight later reads it back.
            mHorizontalPreInflateView.getLayoutParams().height = getResources().getDimensionPixelSize(2131167032);
            if (useMaxVisualHeight) {
                mHorizontalPreInflateView.getLayoutParams().height = getResources().getDimensionPixelSize(2131167034);
            }
            setPadding(0, 0, 0, 0);
            // A count of 1 makes showPreInflateViews add the horizontal row and skip the parent's
            // views.
            setVisibleItemCount(1);
            return;
        }
        // Any count other than 1, including an empty list, gets side padding and the parent's
        // binding.
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131167033);
        setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        super.bindMenu(list, itemInfo, useMaxVisualHeight);
    }

    public int getItemHeight() {
        return getResources().getDimensionPixelSize(2131167032);
    }

    protected int getMaxShortcutItemCount() {
        return 4;
    }

    public int getMaxVisualHeight() {
        return getResources().getDimensionPixelSize(2131167034);
    }

    protected int getShortcutItemLayoutResId() {
        return 2131558798;
    }

    public int getVisualHeight() {
        int visibleItemCount = getVisibleItemCount();
        // One item reports the height bindMenu stored. Several items report a single item height,
        // not a sum, and a count of zero reports 0.
        if (visibleItemCount == 1) {
            return mHorizontalPreInflateView.getLayoutParams().height;
        }
        if (visibleItemCount > 1) {
            return getItemHeight();
        }
        return 0;
    }

    protected void initPreInflateViews(LayoutInflater layoutInflater) {
        super.initPreInflateViews(layoutInflater);
        // Inflated with this as parent only to get matching layout params; it is not attached
        // here.
        mHorizontalPreInflateView = (IconAndTitleShortcutMenuItemContainer) layoutInflater.inflate(2131558541, this, false);
        mHorizontalPreInflateView.setIconScaleType(ImageView.ScaleType.CENTER);
    }

    public void reset() {
        super.reset();
        mHorizontalPreInflateView.reset();
    }

    public void showPreInflateViews() {
        if (getVisibleItemCount() == 1) {
            // The horizontal row is attached only here, not in bindMenu.
            addView(mHorizontalPreInflateView);
        } else {
            super.showPreInflateViews();
        }
    }
}
