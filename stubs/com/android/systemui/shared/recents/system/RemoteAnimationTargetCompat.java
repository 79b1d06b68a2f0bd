// Stand-in for the system UI shared library's RemoteAnimationTargetCompat: one window taking part
// in a remote (app open/close) animation, copied from the framework's RemoteAnimationTarget.
package com.android.systemui.shared.recents.system;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.RemoteAnimationTarget;

public class RemoteAnimationTargetCompat {
    public static final int MODE_OPENING = 0;
    public static final int MODE_CLOSING = 1;
    public static final int TYPE_DOCK_DIVIDER = 2034;

    public final int taskId;
    public final int mode;
    public final SurfaceControlCompat leash;
    public final boolean isTranslucent;
    public final Rect clipRect;
    public final Rect contentInsets;
    public final int prefixOrderIndex;
    public final Point position;
    public final Rect sourceContainerBounds;
    public final Rect screenSpaceBounds;
    public final Rect startBounds;
    public final int activityType;
    public final int windowType;

    public RemoteAnimationTargetCompat(RemoteAnimationTarget target) {
        this.taskId = target.taskId;
        this.mode = target.mode;
        this.leash = new SurfaceControlCompat(target.leash);
        this.isTranslucent = target.isTranslucent;
        this.clipRect = target.clipRect;
        this.contentInsets = target.contentInsets;
        this.prefixOrderIndex = target.prefixOrderIndex;
        this.position = target.position;
        this.sourceContainerBounds = target.sourceContainerBounds;
        this.screenSpaceBounds = target.screenSpaceBounds;
        this.startBounds = target.startBounds;
        this.activityType = target.windowConfiguration.getActivityType();
        this.windowType = target.windowType;
    }

    /** A task window of the stand-in task service, filling bounds; it has no surface off the device. */
    public RemoteAnimationTargetCompat(int taskId, int mode, Rect bounds) {
        this.taskId = taskId;
        this.mode = mode;
        this.leash = new SurfaceControlCompat(null);
        this.isTranslucent = false;
        this.clipRect = new Rect(bounds);
        this.contentInsets = new Rect();
        this.prefixOrderIndex = 0;
        this.position = new Point(bounds.left, bounds.top);
        this.sourceContainerBounds = new Rect(bounds);
        this.screenSpaceBounds = new Rect(bounds);
        this.startBounds = new Rect(bounds);
        // Both types are fixed at 1, whatever the task is, so isDockDivider gives false for every
        // window this constructor builds.
        this.activityType = 1;
        this.windowType = 1;
    }

    public static RemoteAnimationTargetCompat[] wrap(RemoteAnimationTarget[] targets) {
        int count = targets != null ? targets.length : 0;
        RemoteAnimationTargetCompat[] compats = new RemoteAnimationTargetCompat[count];
        for (int i = 0; i < count; i++) {
            compats[i] = new RemoteAnimationTargetCompat(targets[i]);
        }
        return compats;
    }

    public boolean isDockDivider() {
        return this.windowType == TYPE_DOCK_DIVIDER;
    }
}
