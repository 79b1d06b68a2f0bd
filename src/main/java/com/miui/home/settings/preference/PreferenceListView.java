/*
 * Preference list that shows a disabled item's tip when that item is tapped or long-pressed. Every
 * touch event goes to a GestureDetector before normal dispatch. On a single tap up or a long
 * press, the touch point is matched to a child's hit rect. That child's adapter position then
 * picks a Preference from the PreferenceGroupAdapter. If the preference implements DisableTips and
 * is disabled, its tip is shown.
 */
package com.miui.home.settings.preference;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;

import miuix.recyclerview.widget.RecyclerView;

public class PreferenceListView extends RecyclerView {
    GestureDetector mClickDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            PreferenceListView.this.showDisableToastIfNeed(e);
            // The detector's result is ignored in dispatchTouchEvent, so this value does not
            // affect how the tap is delivered.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            PreferenceListView.this.showDisableToastIfNeed(e);
        }
    });
    /**
     * Scratch rect reused by every hit test, so no rect is allocated per event.
     */
    private Rect mTemp = new Rect();

    public PreferenceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Preference getClickPreference(MotionEvent ev) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.getHitRect(this.mTemp);
            // Hit rects are in this view's coordinates, the same space as the event. The first
            // child containing the point wins. No hit, or an adapter other than
            // PreferenceGroupAdapter, gives null.
            if (this.mTemp.contains((int) ev.getX(), (int) ev.getY())) {
                int position = ((RecyclerView.LayoutParams) childAt.getLayoutParams()).getViewAdapterPosition();
                if (getAdapter() instanceof PreferenceGroupAdapter) {
                    Preference preference = ((PreferenceGroupAdapter) getAdapter()).getItem(position);
                    return preference;
                }
            }
        }
        return null;
    }

    private void showDisableToastIfNeed(MotionEvent ev) {
        Preference preference = getClickPreference(ev);
        if ((preference instanceof DisableTips) && !preference.isEnabled()) {
            ((DisableTips) preference).showDisableTips();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fed before super, so the detector sees the event even when a child consumes it.
        this.mClickDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
