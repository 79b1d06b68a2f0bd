package com.miui.home.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.view.BaseRecyclerViewFastScroller;

import java.util.List;

/**
 * The drawer's list of apps, with its scroll bar that jumps between the list's fast-scroll
 * sections.
 */
public class AllAppsRecyclerView extends RecyclerView {
    private AlphabeticalAppsList mApps;
    private BaseRecyclerViewFastScroller mScrollbar;

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApps(AlphabeticalAppsList apps) {
        mApps = apps;
    }

    public void setScrollbar(BaseRecyclerViewFastScroller scrollbar) {
        mScrollbar = scrollbar;
        mScrollbar.setRecyclerView(this);
    }

    public BaseRecyclerViewFastScroller getScrollbar() {
        return mScrollbar;
    }

    public int getCurrentScrollY() {
        return computeVerticalScrollOffset();
    }

    /** The drawer container may scroll (close) only when this list is at its top. */
    public boolean shouldContainerScroll(android.view.MotionEvent ev, com.miui.home.launcher.DragLayer dragLayer) {
        return dragLayer.isEventOverView(this, ev) && getCurrentScrollY() == 0;
    }

    /** Items fade in when the list is laid out again (after a colour filter changed it). */
    public void setAnimation() {
        android.view.animation.AlphaAnimation fade = new android.view.animation.AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        setLayoutAnimation(new android.view.animation.LayoutAnimationController(fade, 0.1f));
    }

    public void showScrollbar(boolean show) {
        if (mScrollbar != null) {
            mScrollbar.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * Shows at the top the first app of the last section that starts at or before progress (0 at
     * the top of the bar, 1 at its bottom); returns that section's name, or null without sections.
     */
    public String scrollToPositionAtProgress(float progress) {
        List<FastScrollSectionInfo> sections = mApps.getFastScrollerSections();
        if (sections.isEmpty()) {
            return null;
        }
        FastScrollSectionInfo target = sections.get(0);
        for (FastScrollSectionInfo section : sections) {
            if (section.touchFraction > progress) {
                break;
            }
            target = section;
        }
        stopScroll();
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(target.fastScrollToItem.position, 0);
        return target.sectionName;
    }
}
