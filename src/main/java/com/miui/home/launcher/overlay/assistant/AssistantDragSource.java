/*
 * Describes where an assistant or picker drag came from: the source string selects a container id
 * and whether the dragged view is recentred on the touch point.
 */
package com.miui.home.launcher.overlay.assistant;

import android.text.TextUtils;
import android.view.View;

import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DragSource;
import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.ItemInfo;

public class AssistantDragSource implements DragSource {
    protected String mSource;
    private boolean mShouldTransform;
    protected ItemInfo mItemInfo;

    public AssistantDragSource(String source) {
        mSource = source;
        // Only the picker source transforms by default; the boolean constructor ANDs into this, so
        // it can only turn it off.
        mShouldTransform = "picker".equals(mSource);
    }

    /** A source for the one item it hands over (a widget the picker adds). */
    public AssistantDragSource(String source, ItemInfo itemInfo) {
        this(source);
        mItemInfo = itemInfo;
    }

    public AssistantDragSource(String source, boolean shouldTransform) {
        this(source);
        mShouldTransform &= shouldTransform;
    }

    public void onDropBack(DragObject dragObject) {
    }

    @Override
    public long getContainerId() {
        // Each known source maps to its own negative id; any other source, or null, gives 0.
        if (TextUtils.equals(mSource, "assistant")) {
            return -110L;
        } else if (TextUtils.equals(mSource, "assistant_live")) {
            return -111L;
        } else if (TextUtils.equals(mSource, "picker")) {
            return -112L;
        }
        return 0;
    }

    public void transform(View view, int[] location, int x, int y) {
        if (mShouldTransform) {
            // Centres the view on the point: a view 100 wide at x 300 gets its left edge at 250.
            location[0] = x - view.getWidth() / 2;
            location[1] = y - view.getHeight() / 2;
        }
    }

    public void onDragCompleted(DropTarget target, DragObject dragObject) {}
}
