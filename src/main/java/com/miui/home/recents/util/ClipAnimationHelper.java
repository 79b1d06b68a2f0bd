/*
 * Moves and crops the surfaces of remote-animation task windows so that each frame they fill a
 * rectangle that shrinks toward, or grows from, a recents thumbnail or a gesture position. The
 * caller first sets up the geometry with updateSourceStack, updateSourceStackBounds,
 * updateSplitSourceStackBounds, updateHomeStack or fromTaskThumbnailView, then calls one of the
 * applyTransform methods for every frame with a TransformParams describing the destination
 * rectangle. Each frame builds a clip rect and a destination rect, derives a matrix, crop, alpha,
 * layer and corner radius for each target, and hands them to a sync applier or to one direct
 * transaction. mTmpMatrix, mClipRectF, mCurrentRect and mCurrentRectWithInsets are reused by every
 * call, so the RectF returned to callers is overwritten by the next frame.
 */
package com.miui.home.recents.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.recents.system.SyncRtSurfaceTransactionApplierCompat;
import com.android.systemui.shared.recents.system.TransactionCompat;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragLayer;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.GestureSoscController;
import com.miui.home.recents.views.FloatingTaskView;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskViewThumbnail;

public class ClipAnimationHelper {
    /**
     * Layer mode passed to RemoteAnimationProvider.getLayer: -1 until prepareAnimation sets it to
     * 0 for opening or 1 for closing.
     */
    private int mBoostModeTargetLayers;
    /**
     * Part of the source window kept visible this frame, in the source window's space, rebuilt by
     * updateClipRectF.
     */
    private RectF mClipRectF;
    private RectF mCurrentRect;
    /**
     * mClipRectF mapped through the last target's matrix; this is what the applyTransform methods
     * return once a target has been processed.
     */
    private RectF mCurrentRectWithInsets;
    /**
     * Launcher-side bounds, from the drag layer size in fromTaskThumbnailView or copied in
     * updateHomeStack; modifyRectFToHome and modifyRectFToSource offset by its difference from
     * mSourceStackBounds.
     */
    public final Rect mHomeStackBounds;
    private boolean mIsUseForHomeGesture;
    private final Rect mSourceInsets;
    /**
     * After updateTargetRect, the thumbnail rect scaled to the source window width and placed at
     * the source insets.
     */
    private final RectF mSourceRect;
    private final Rect mSourceStackBounds;
    /**
     * Gaps between the scaled thumbnail rect and the source stack edges, each clamped to at least
     * 0.
     */
    private final RectF mSourceWindowClipInsets;
    /**
     * Bounds used instead of mSourceStackBounds when type is 2 or 3.
     */
    private final Rect mSplitSingleSourceStackBounds;
    private final RectF mTargetRect;
    /**
     * Reset before each target so that one target's transform never leaks into the next.
     */
    private final Matrix mTmpMatrix;

    /**
     * Mutable per-frame description of the destination: x and y are the top-left corner, width the
     * width, and ratio height over width; the setters return this so calls can be chained.
     */
    public static class TransformParams {
        public float clipProgress;
        public boolean isClipFromLeftOrTop;
        public boolean isVerticalClip;
        public boolean launcherStateNormal;
        public float radius;
        public float ratio;
        public float scale;
        SyncRtSurfaceTransactionApplierCompat syncTransactionApplier;
        public float targetAlpha;
        public float width;
        public float x;
        public float y;
        RectF currentRect;

        /**
         * Defaults describe an identity-like frame: ratio and scale 1, full alpha, no radius,
         * vertical clip anchored at the left/top.
         */
        public TransformParams() {
            this.currentRect = null;
            this.x = 0.0f;
            this.y = 0.0f;
            this.width = 0.0f;
            this.ratio = 1.0f;
            this.clipProgress = 0.0f;
            this.radius = 0.0f;
            this.targetAlpha = 1.0f;
            this.launcherStateNormal = false;
            this.isVerticalClip = true;
            this.isClipFromLeftOrTop = true;
            this.scale = 1.0f;
        }

        public TransformParams setTargetAlpha(float targetAlpha) {
            this.targetAlpha = targetAlpha;
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed here, so passing null throws NullPointerException.
         */
        public TransformParams setVerticalClip(Boolean verticalClip) {
            this.isVerticalClip = verticalClip.booleanValue();
            return this;
        }

        public TransformParams setClipFromLeftOrTop(boolean isClipFromLeftOrTop) {
            this.isClipFromLeftOrTop = isClipFromLeftOrTop;
            return this;
        }

        public TransformParams setX(float x) {
            this.x = x;
            return this;
        }

        public TransformParams setY(float y) {
            this.y = y;
            return this;
        }

        public TransformParams setWidth(float width) {
            this.width = width;
            return this;
        }

        public TransformParams setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public TransformParams setClipProgress(float clipProgress) {
            this.clipProgress = clipProgress;
            return this;
        }

        public TransformParams setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Converts a rect into the x/y/width/ratio form, for example a 100x200 rect at (10,20)
         * gives x 10, y 20, width 100 and ratio 2; an empty rect gets ratio 1 to avoid dividing by
         * a zero width.
         */
        public TransformParams setRect(RectF rect) {
            this.x = rect.left;
            this.y = rect.top;
            this.width = rect.width();
            this.ratio = rect.isEmpty() ? 1.0f : rect.height() / rect.width();
            return this;
        }

        public TransformParams setSyncTransactionApplier(SyncRtSurfaceTransactionApplierCompat syncTransactionApplier) {
            this.syncTransactionApplier = syncTransactionApplier;
            return this;
        }

        public SyncRtSurfaceTransactionApplierCompat getSyncTransactionApplier() {
            return this.syncTransactionApplier;
        }

        public TransformParams setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }

    /**
     * Shared across all targets of one frame to track whether a target has updated
     * mCurrentRectWithInsets yet and the position of the last target that did.
     */
    private static class TransformTimes {
        private boolean mFirst;
        private int mX;
        private int mY;

        private TransformTimes() {
        }

        public TransformTimes setFirst(boolean first) {
            this.mFirst = first;
            return this;
        }

        public TransformTimes setX(int x) {
            this.mX = x;
            return this;
        }

        public TransformTimes setY(int y) {
            this.mY = y;
            return this;
        }
    }

    public ClipAnimationHelper() {
        this.mSourceStackBounds = new Rect();
        this.mSplitSingleSourceStackBounds = new Rect();
        this.mSourceInsets = new Rect();
        this.mSourceRect = new RectF();
        this.mTargetRect = new RectF();
        this.mSourceWindowClipInsets = new RectF();
        this.mHomeStackBounds = new Rect();
        this.mClipRectF = new RectF();
        this.mTmpMatrix = new Matrix();
        this.mCurrentRect = new RectF();
        this.mCurrentRectWithInsets = new RectF();
        this.mBoostModeTargetLayers = -1;
        this.mIsUseForHomeGesture = false;
    }

    /**
     * Moves only the surface of the task with taskId, layering it relative to another same-mode
     * non-divider target and to the home target. Returns null for a null set, mCurrentRect when
     * there are no unfiltered apps or no matching task, and otherwise the inset rect.
     */
    public RectF applyTransformHalfTask(RemoteAnimationTargetSet targetSet, TransformParams params, TransformParams transformParamsHome, int taskId, int type) {
        if (targetSet == null) {
            return null;
        }
        float ratio = params.ratio;
        float width = params.width;
        // Unlike applyTransformNew, this always clips against mSourceStackBounds whatever the
        // type.
        updateClipRectF(this.mSourceStackBounds, params, ratio);
        this.mCurrentRect = initCurrentRect(params, width * ratio);
        if (targetSet.unfilteredApps == null) {
            return this.mCurrentRect;
        }
        TransformTimes times = new TransformTimes().setFirst(true).setX(0).setY(0);
        RemoteAnimationTargetCompat taskTarget = null;
        RemoteAnimationTargetCompat wallpaperTarget = null;
        RemoteAnimationTargetCompat homeTarget = null;
        // When several targets match a condition, the last one in the array wins.
        for (RemoteAnimationTargetCompat contextTarget : targetSet.unfilteredApps) {
            if (contextTarget.taskId == taskId && contextTarget.mode == targetSet.targetMode) {
                taskTarget = contextTarget;
            }
            // 2034 is the dock divider window type
            if (contextTarget.taskId != taskId && contextTarget.mode == targetSet.targetMode && contextTarget.windowType != 2034) {
                wallpaperTarget = contextTarget;
            }
            // activity type 2 is the home activity
            if (contextTarget.activityType == 2) {
                homeTarget = contextTarget;
            }
        }
        if (taskTarget == null) {
            return this.mCurrentRect;
        }
        // isAdjustCurrentRect is true here, so the 1:9 or 9:1 split adjustment of the inset rect
        // is skipped.
        SyncRtSurfaceTransactionApplierCompat.SurfaceParams presetSurfaceParams = calculateSurfaceParams(taskTarget, wallpaperTarget, homeTarget, targetSet, targetSet.targetMode, params, transformParamsHome, type, times, false, true);
        applySurfaceParams(params.syncTransactionApplier, new SyncRtSurfaceTransactionApplierCompat.SurfaceParams[]{presetSurfaceParams});
        return this.mCurrentRectWithInsets;
    }

    public RectF applyTransformNew(RemoteAnimationTargetSet targetSet, TransformParams params) {
        return applyTransformNew(targetSet, params, null);
    }

    public RectF applyTransformNew(RemoteAnimationTargetSet targetSet, TransformParams params, TransformParams transformParamsHome) {
        return applyTransformNew(targetSet, params, transformParamsHome, 1);
    }

    /**
     * Overloads default transformParamsHome to null, type to 1 and skipMatrixTransform to false.
     */
    public RectF applyTransformNew(RemoteAnimationTargetSet targetSet, TransformParams params, TransformParams transformParamsHome, int type) {
        return applyTransformNew(targetSet, params, transformParamsHome, type, false);
    }

    /**
     * Builds one SurfaceParams for every unfiltered app and applies them together, so all surfaces
     * change in the same transaction. Types 2 and 3 clip against the split bounds; mCurrentRect is
     * still sized from mSourceStackBounds.
     */
    public RectF applyTransformNew(RemoteAnimationTargetSet targetSet, TransformParams params, TransformParams transformParamsHome, int type, boolean skipMatrixTransform) {
        if (targetSet == null) {
            return null;
        }
        float ratio = params.ratio;
        float width = params.width;
        updateClipRectF(getSourceStackBounds(type), params, ratio);
        this.mCurrentRect = initCurrentRect(params, width * ratio);
        if (targetSet.unfilteredApps == null) {
            return this.mCurrentRect;
        }
        // The trace label includes the current rect; the finally block closes the section even if
        // building or applying the params throws.
        try {
            Trace.beginSection("applyTransformNew::mCurrentRect = " + this.mCurrentRect);
            SyncRtSurfaceTransactionApplierCompat.SurfaceParams[] surfaceParams = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams[targetSet.unfilteredApps.length];
            TransformTimes times = new TransformTimes().setFirst(true).setX(0).setY(0);
            for (int i = 0; i < targetSet.unfilteredApps.length; i++) {
                surfaceParams[i] = calculateSurfaceParams(targetSet.unfilteredApps[i], null, null, targetSet, targetSet.targetMode, params, transformParamsHome, type, times, skipMatrixTransform, false);
            }
            applySurfaceParams(params.syncTransactionApplier, surfaceParams);
        } finally {
            Trace.endSection();
        }
        return this.mCurrentRectWithInsets;
    }

    /**
     * Keeps every surface untransformed and changes only crop, alpha and radius. The destination
     * height is width*ratio and the width follows the source aspect: width 500 and ratio 2 give
     * height 1000, and a 1080x2400 source gives width 1080*1000/2400 = 450.
     */
    public RectF applyTransformThreeGesture(RemoteAnimationTargetSet targetSet, TransformParams params) {
        if (targetSet == null) {
            return null;
        }
        float ratio = params.ratio;
        float width = params.width * ratio;
        updateClipRectF(this.mSourceStackBounds, params, ratio);
        this.mCurrentRect.setEmpty();
        this.mCurrentRect.left = params.x;
        this.mCurrentRect.top = params.y;
        this.mCurrentRect.bottom = this.mCurrentRect.top + width;
        this.mCurrentRect.right = this.mCurrentRect.left + (this.mSourceStackBounds.width() * (width / this.mSourceStackBounds.height()));
        if (targetSet.unfilteredApps == null) {
            return this.mCurrentRect;
        }
        SyncRtSurfaceTransactionApplierCompat.SurfaceParams[] surfaceParams = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams[targetSet.unfilteredApps.length];
        int x = 0;
        int i = 0;
        int y = 0;
        boolean isFirst = true;
        while (i < targetSet.unfilteredApps.length) {
            float targetAlpha;
            // The matrix is reset and never set here, so the inset rect is mClipRectF with at most
            // the source offset applied.
            this.mTmpMatrix.reset();
            RemoteAnimationTargetCompat contextTarget = targetSet.unfilteredApps[i];
            // srcRect is the target's own sourceContainerBounds object, so offsetTo and roundOut
            // below change that object in place.
            Rect srcRect = contextTarget.sourceContainerBounds;
            srcRect.offsetTo(0, 0);
            float radius = 0.0f;
            int layer = RemoteAnimationProvider.getLayer(contextTarget, this.mBoostModeTargetLayers);
            if (contextTarget.mode == targetSet.targetMode) {
                radius = params.radius;
                targetAlpha = params.targetAlpha;
                if (contextTarget.activityType != 2) {
                    this.mClipRectF.roundOut(srcRect);
                    // Only a non-home target in the animating mode updates the inset rect: the
                    // first such target, then any one further left or further up than the last
                    // that did.
                    if (isFirst || contextTarget.position.x < x || contextTarget.position.y < y) {
                        x = contextTarget.position.x;
                        y = contextTarget.position.y;
                        updateCurrentRectWithInsets(false);
                        isFirst = false;
                    }
                }
            } else {
                // Targets outside the animating mode stay fully opaque with no corner radius.
                targetAlpha = 1.0f;
            }
            surfaceParams[i] = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams.Builder(contextTarget.leash.mSurfaceControl).withAlpha(targetAlpha).withMatrix(this.mTmpMatrix).withWindowCrop(srcRect).withLayer(layer).withCornerRadius(radius).withShow(true).build();
            i++;
        }
        applySurfaceParams(params.syncTransactionApplier, surfaceParams);
        return this.mCurrentRectWithInsets;
    }

    /**
     * Sets up the geometry for animating between a task window and its thumbnail in RecentsView.
     * Source bounds come from the leash when given, from the multi-window strategy when
     * RecentsView asks for it, and otherwise from the whole drag layer with the thumbnail's
     * insets.
     */
    public void fromTaskThumbnailView(TaskViewThumbnail taskThumbnail, RecentsView rv, RemoteAnimationTargetCompat sourceTaskLeash) {
        Launcher launcher = Application.getLauncher();
        DragLayer dl = launcher.getDragLayer();
        int[] loc = new int[2];
        dl.getLocationOnScreen(loc);
        this.mHomeStackBounds.set(0, 0, dl.getWidth(), dl.getHeight());
        if (sourceTaskLeash != null) {
            updateSourceStack(sourceTaskLeash);
        } else if (rv.shouldUseMultiWindowTaskSizeStrategy()) {
            updateStackBoundsToMultiWindowTaskSize(launcher);
        } else {
            this.mSourceStackBounds.set(this.mHomeStackBounds);
            this.mSourceInsets.set(taskThumbnail.getInsets());
        }
        float[] targetCoordinates = new float[2];
        com.miui.home.launcher.common.Utilities.getDescendantCoordRelativeToAncestor(taskThumbnail, rv, targetCoordinates, false, false);
        // The target rect starts below the thumbnail header and ends at the thumbnail's bottom, in
        // RecentsView coordinates.
        Rect targetRectInMotionLayer = new Rect((int) targetCoordinates[0], (int) (targetCoordinates[1] + ((float) taskThumbnail.getTaskViewHeaderHeight())), (int) (targetCoordinates[0] + ((float) taskThumbnail.getWidth())), (int) (targetCoordinates[1] + ((float) taskThumbnail.getHeight())));
        updateTargetRect(targetRectInMotionLayer);
        // Without a leash the clip insets are rescaled from source size to thumbnail size, for
        // example by 0.25 when a 1080 wide source maps to a 270 wide thumbnail.
        if (sourceTaskLeash == null) {
            float scale = this.mTargetRect.width() / this.mSourceRect.width();
            this.mSourceWindowClipInsets.left *= scale;
            this.mSourceWindowClipInsets.top *= scale;
            this.mSourceWindowClipInsets.right *= scale;
            this.mSourceWindowClipInsets.bottom *= scale;
        }
    }

    public RectF getSourceRect() {
        return this.mSourceRect;
    }

    public Rect getSourceStackBounds() {
        return getSourceStackBounds(1);
    }

    /**
     * Types 2 and 3 use the split single-task bounds; every other type uses the main source stack
     * bounds.
     */
    public Rect getSourceStackBounds(int type) {
        return (type == 2 || type == 3) ? this.mSplitSingleSourceStackBounds : this.mSourceStackBounds;
    }

    public Rect getSplitSingleSourceStackBounds() {
        return this.mSplitSingleSourceStackBounds;
    }

    public RectF getTargetRect() {
        return this.mTargetRect;
    }

    /**
     * Adds the offset of the source stack from the home stack, for example +540 in x when the
     * source left is 540 and the home left is 0; modifyRectFToSource applies the opposite offset.
     */
    public void modifyRectFToHome(RectF rectF) {
        rectF.offset((float) (this.mSourceStackBounds.left - this.mHomeStackBounds.left), (float) (this.mSourceStackBounds.top - this.mHomeStackBounds.top));
    }

    public void modifyRectFToSource(RectF rectF) {
        rectF.offset((float) (this.mHomeStackBounds.left - this.mSourceStackBounds.left), (float) (this.mHomeStackBounds.top - this.mSourceStackBounds.top));
    }

    public void prepareAnimation(boolean isOpening) {
        this.mBoostModeTargetLayers = !isOpening ? 1 : 0;
    }

    public void setIsUseForHomeGesture(boolean useForHomeGesture) {
        this.mIsUseForHomeGesture = useForHomeGesture;
    }

    /**
     * Compares height/width ratios and returns true when any argument is null or has a zero width.
     * With fromVertical, the clip is vertical only if home is taller relative to its width than
     * the window, otherwise only if it is shorter; equal ratios give false. For example a
     * 1080x2400 window (2.22) and 1080x1920 home (1.78) with fromVertical give false.
     */
    public boolean shouldVerticalClip(boolean fromVertical, RectF windowBounds, RectF homeBounds) {
        boolean verticalClip = true;
        if (windowBounds != null && homeBounds != null && windowBounds.width() > 0.0f && homeBounds.width() > 0.0f) {
            float windowRatio = windowBounds.height() / windowBounds.width();
            float homeRatio = homeBounds.height() / homeBounds.width();
            if (fromVertical) {
                if (homeRatio > windowRatio) {
                    return verticalClip;
                }
            } else if (homeRatio < windowRatio) {
                return verticalClip;
            }
            verticalClip = false;
        }
        return verticalClip;
    }

    /**
     * Depends on mTmpMatrix already holding the current target's transform, so
     * calculateSurfaceParams calls it only after building that matrix.
     */
    public void updateCurrentRectWithInsets(boolean isAdjustCurrentRect) {
        this.mTmpMatrix.mapRect(this.mCurrentRectWithInsets, this.mClipRectF);
        // Moves the result from screen space into source-stack space, except when SOSC split is
        // supported or the home-gesture multi-window case applies.
        if (!SoscSplitScreenController.getInstance().isSupportSosc() && !isIgnoreTranslateSurface()) {
            this.mCurrentRectWithInsets.offset((float) (-this.mSourceStackBounds.left), (float) (-this.mSourceStackBounds.top));
        }
        // In 1:9 or 9:1 split modes the x position is pinned to mCurrentRect.left unless the
        // caller asked to keep the adjusted rect.
        if ((GestureSoscController.getInstance().isSplitRadio1_9Mode() || GestureSoscController.getInstance().isSplitRadio9_1Mode()) && !isAdjustCurrentRect) {
            this.mCurrentRectWithInsets.offsetTo(this.mCurrentRect.left, this.mCurrentRectWithInsets.top);
        }
    }

    public void updateHomeStack(Rect appStackBounds) {
        this.mHomeStackBounds.set(appStackBounds);
        Log.e("ClipAnimationHelper", "updateHomeStack  mSourceInsets=" + this.mSourceInsets + ", mHomeStackBounds=" + this.mHomeStackBounds);
    }

    /**
     * A null target leaves the previous bounds and insets unchanged.
     */
    public void updateSourceStack(RemoteAnimationTargetCompat target) {
        if (target == null) {
            Log.d("ClipAnimationHelper", "updateSourceStack, target=null");
            return;
        }
        this.mSourceInsets.set(target.contentInsets);
        // Outside half-split mode the container bounds are first passed through
        // cropRectInsideScreenBounds.
        this.mSourceStackBounds.set(GestureSoscController.getInstance().isHalfSplitMode() ? target.sourceContainerBounds : Utilities.cropRectInsideScreenBounds(target.sourceContainerBounds));
        // A zero-width or zero-height container falls back to the target's clip rect.
        if (this.mSourceStackBounds.width() == 0 || this.mSourceStackBounds.height() == 0) {
            this.mSourceStackBounds.set(target.clipRect);
        }
        if (GestureSoscController.getInstance().isHalfSplitMode()) {
            // The bounds are then moved to the target's position; outside half-split mode negative
            // positions are clamped to 0.
            this.mSourceStackBounds.offsetTo(target.position.x, target.position.y);
        } else {
            this.mSourceStackBounds.offsetTo(Math.max(target.position.x, 0), Math.max(target.position.y, 0));
        }
        Log.e("ClipAnimationHelper", "updateSourceStack  mSourceInsets=" + this.mSourceInsets + ", mSourceStackBounds=" + this.mSourceStackBounds);
    }

    public void updateSourceStackBounds(RemoteAnimationTargetSet targetSet) {
        updateSourceStackBounds(targetSet, false);
    }

    /**
     * Takes the union of the bounds of every app except the dock divider, using start bounds when
     * useStartBound is set and skipping null bounds. An empty union is only logged, so the
     * previous mSourceStackBounds stays in force.
     */
    public void updateSourceStackBounds(RemoteAnimationTargetSet targetSet, boolean useStartBound) {
        Rect stackBounds = new Rect();
        RemoteAnimationTargetCompat[] apps = targetSet.apps;
        for (RemoteAnimationTargetCompat app : apps) {
            if (!app.isDockDivider()) {
                Rect bounds = useStartBound ? app.startBounds : app.sourceContainerBounds;
                if (bounds != null) {
                    stackBounds.union(bounds);
                }
            }
        }
        if (stackBounds.width() <= 0 || stackBounds.height() <= 0) {
            Log.e("ClipAnimationHelper", "updateSourceStackBounds, rect is invalid");
        } else {
            this.mSourceStackBounds.set(GestureSoscController.getInstance().isHalfSplitMode() ? stackBounds : Utilities.cropRectInsideScreenBounds(stackBounds));
        }
    }

    /**
     * Does nothing for types other than 2 and 3; with no first target the split bounds keep their
     * previous value.
     */
    public void updateSplitSourceStackBounds(RemoteAnimationTargetSet targetSet, int type) {
        if (type == 2 || type == 3) {
            RemoteAnimationTargetCompat splitSingleOpenTarget = targetSet.getFirstTarget();
            if (splitSingleOpenTarget == null) {
                Log.d("ClipAnimationHelper", "updateSplitSourceStackBounds: splitSingleOpenTarget is null, return");
            } else {
                this.mSplitSingleSourceStackBounds.set(splitSingleOpenTarget.sourceContainerBounds);
            }
        }
    }

    /**
     * Fits the target rect into source-window space. For example a 1080x2400 stack with top inset
     * 100 gives source (0,100,1080,2400); a 270x540 target scaled by 1080/270 = 4 becomes
     * 1080x2160 placed at (0,100), giving clip insets (0,100,0,140) and a new source rect of
     * (0,100,1080,2260).
     */
    public void updateTargetRect(Rect targetInSystemLauncherSpace) {
        this.mSourceRect.set((float) this.mSourceInsets.left, (float) this.mSourceInsets.top, (float) (this.mSourceStackBounds.width() - this.mSourceInsets.right), (float) (this.mSourceStackBounds.height() - this.mSourceInsets.bottom));
        this.mTargetRect.set(targetInSystemLauncherSpace);
        RectF targetRect = new RectF(this.mTargetRect);
        // Scaling about the center keeps the target's aspect ratio and only matches its width to
        // the source width; the next line then places it at the source insets.
        Utilities.scaleRectAboutCenter(targetRect, this.mSourceRect.width() / this.mTargetRect.width());
        targetRect.offsetTo(this.mSourceRect.left, this.mSourceRect.top);
        this.mSourceWindowClipInsets.set(Math.max(targetRect.left, 0.0f), Math.max(targetRect.top, 0.0f), Math.max(((float) this.mSourceStackBounds.width()) - targetRect.right, 0.0f), Math.max(((float) this.mSourceStackBounds.height()) - targetRect.bottom, 0.0f));
        this.mSourceRect.set(targetRect);
        Log.e("ClipAnimationHelper", "updateTargetRect  mSourceRect=" + this.mSourceRect + "   mTargetRect=" + this.mTargetRect + "   mSourceWindowClipInsets=" + this.mSourceWindowClipInsets + "   mHomeStackBounds=" + this.mHomeStackBounds + "   targetRect=" + targetInSystemLauncherSpace);
    }

    /**
     * Vertical clip keeps the full width and sets height to width*ratio, for example width 1080
     * and ratio 1.5 give (0,0,1080,1620); otherwise height is kept and width is height/ratio. When
     * anchored at the left/top the rect starts at 0,0; otherwise it ends at targetRect's absolute
     * right and bottom.
     */
    private void updateClipRectF(Rect targetRect, TransformParams params, float ratio) {
        if (params.isClipFromLeftOrTop) {
            this.mClipRectF.left = 0.0f;
            this.mClipRectF.top = 0.0f;
            if (params.isVerticalClip) {
                this.mClipRectF.right = (float) targetRect.width();
                this.mClipRectF.bottom = ((float) targetRect.width()) * ratio;
            } else {
                this.mClipRectF.right = ((float) targetRect.height()) / ratio;
                this.mClipRectF.bottom = (float) targetRect.height();
            }
        } else {
            this.mClipRectF.right = (float) targetRect.right;
            this.mClipRectF.bottom = (float) targetRect.bottom;
            if (params.isVerticalClip) {
                this.mClipRectF.left = ((float) targetRect.right) - ((float) targetRect.width());
                this.mClipRectF.top = ((float) targetRect.bottom) - (((float) targetRect.width()) * ratio);
                return;
            }
            this.mClipRectF.left = ((float) targetRect.right) - (((float) targetRect.height()) / ratio);
            this.mClipRectF.top = ((float) targetRect.bottom) - ((float) targetRect.height());
        }
    }

    /**
     * With a sync applier the params are only scheduled; otherwise all valid params go into one
     * transaction that is applied immediately with early wakeup.
     */
    private void applySurfaceParams(SyncRtSurfaceTransactionApplierCompat syncApplier, SyncRtSurfaceTransactionApplierCompat.SurfaceParams[] surfaceParams) {
        if (syncApplier != null) {
            syncApplier.scheduleApply(surfaceParams);
            return;
        }
        TransactionCompat t = new TransactionCompat();
        for (int i = 0; i < surfaceParams.length; i++) {
            SyncRtSurfaceTransactionApplierCompat.SurfaceParams param = surfaceParams[i];
            Launcher launcher = Application.getLauncher();
            // the last surface may be taken over by the app pair animation
            boolean isSidedBarAnimating = false;
            // Only the last param is offered to the app pair controller; when it reports that it
            // has started its own animation, that param is left out of this transaction.
            if (launcher != null && launcher.getAppPairController() != null && i == surfaceParams.length - 1) {
                isSidedBarAnimating = launcher.getAppPairController().beginAppPairAnimation(param);
            }
            if (param.surface == null || !param.surface.isValid() || isSidedBarAnimating) {
                Log.e("ClipAnimationHelper", "Error! param.surface is not valid");
            } else {
                SyncRtSurfaceTransactionApplierCompat.applyParams(t, param);
            }
        }
        t.setEarlyWakeup();
        t.apply();
    }

    /**
     * Build.VERSION.SDK_INT 30 is Android 11.
     */
    private boolean isIgnoreTranslateSurface() {
        return Build.VERSION.SDK_INT >= 30 && DeviceConfig.isInMultiWindowMode() && this.mIsUseForHomeGesture;
    }

    /**
     * Builds one target's surface state: the crop comes from initCropFromCalculateSurfaceParams,
     * and a non-home target in the animating mode gets a matrix mapping its window onto
     * mCurrentRect plus a crop limited to mClipRectF. A home target in the other mode can be faded
     * and scaled with transformParamsHome; every other target keeps alpha 1 and the identity
     * matrix.
     */
    private SyncRtSurfaceTransactionApplierCompat.SurfaceParams calculateSurfaceParams(RemoteAnimationTargetCompat target, RemoteAnimationTargetCompat wallpaperTargets, RemoteAnimationTargetCompat homeTargets, RemoteAnimationTargetSet targetSet, int mode, TransformParams params, TransformParams transformParamsHome, int type, TransformTimes times, boolean skipMatrixTransform, boolean isAdjustCurrentRect) {
        float alpha;
        this.mTmpMatrix.reset();
        Rect crop = new Rect(initCropFromCalculateSurfaceParams(target, type, targetSet));
        boolean singleApp = targetSet.apps != null && targetSet.apps.length == 1;
        // Two or more apps whose first two both sit at x 0 are treated as stacked one above the
        // other.
        boolean splitScreenHorizontal = !singleApp && targetSet.apps != null && targetSet.apps.length >= 2 && targetSet.apps[0].position.x == 0 && targetSet.apps[1].position.x == 0;
        int layer = RemoteAnimationProvider.getLayer(target, this.mBoostModeTargetLayers);
        float cornerRadius = 0.0f;
        if (target.mode == mode) {
            cornerRadius = params.radius;
            alpha = params.targetAlpha;
            if (target.activityType != 2) {
                if (DeviceConfig.isInMultiWindowMode()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // From API 30 in multi-window, the stack rect placed at the source rect's
                        // corner is stretched with FILL onto mCurrentRect; before 30 the source
                        // rect is mapped and then shifted by the stack's screen offset.
                        Rect relativeBounds = new Rect(this.mSourceStackBounds);
                        relativeBounds.offsetTo((int) this.mSourceRect.left, (int) this.mSourceRect.top);
                        this.mTmpMatrix.setRectToRect(new RectF(relativeBounds), this.mCurrentRect, Matrix.ScaleToFit.FILL);
                    } else {
                        this.mTmpMatrix.setRectToRect(new RectF(this.mSourceRect), this.mCurrentRect, Matrix.ScaleToFit.FILL);
                        this.mTmpMatrix.postTranslate((float) this.mSourceStackBounds.left, (float) this.mSourceStackBounds.top);
                    }
                } else if (isNeedMatrixScaleAndTranslate(type, skipMatrixTransform)) {
                    // Uniform scale from the stack width, plus the target's position scaled into
                    // mCurrentRect. For example a 1080x2400 stack, a 540x1200 current rect at
                    // (100,200) and a target at (0,1200) give scale 0.5 and translation (100,800).
                    float scale = (1.0f * this.mCurrentRect.width()) / this.mSourceStackBounds.width();
                    this.mTmpMatrix.preScale(scale, scale);
                    this.mTmpMatrix.postTranslate(this.mCurrentRect.left * 1.0f + (1.0f * ((float) target.position.x)) / this.mSourceStackBounds.width() * this.mCurrentRect.width(), this.mCurrentRect.top * 1.0f + (1.0f * ((float) target.position.y)) / this.mSourceStackBounds.height() * this.mCurrentRect.height());
                } else if (isRightSplitSelect(type)) {
                    float translateX = (float) target.position.x;
                    this.mTmpMatrix.postTranslate(translateX, 0.0f);
                } else if (isSoscSingleTask(type, skipMatrixTransform)) {
                    // Same uniform scale, but every target is translated to the current rect's
                    // corner without its own position offset.
                    float scale2 = (1.0f * this.mCurrentRect.width()) / this.mSourceStackBounds.width();
                    this.mTmpMatrix.preScale(scale2, scale2);
                    this.mTmpMatrix.postTranslate(this.mCurrentRect.left * 1.0f, this.mCurrentRect.top * 1.0f);
                }
                if (singleApp) {
                    this.mClipRectF.roundOut(crop);
                    if (isRightSplitSelect(type)) {
                        // For the right-hand split select, the crop is moved so it starts at the
                        // stack's right edge minus the target's x.
                        crop = com.miui.home.launcher.common.Utilities.offsetTo(crop, this.mSourceStackBounds.right - target.position.x, 0);
                    }
                } else if (splitScreenHorizontal) {
                    // In a stacked split only the lower target, with y above 0, has its bottom
                    // shortened by its y.
                    if (target.position.y > 0) {
                        crop.bottom = ((int) this.mClipRectF.bottom) - target.position.y;
                    }
                } else {
                    crop.bottom = ((int) this.mClipRectF.bottom) - target.position.y;
                }
                // the top-left most target defines the current rect with insets
                if (times.mFirst || target.position.x < times.mX || target.position.y < times.mY) {
                    times.setFirst(false).setX(target.position.x).setY(target.position.y);
                    updateCurrentRectWithInsets(isAdjustCurrentRect);
                }
            }
        } else {
            alpha = 1.0f;
            if (target.activityType == 2 && transformParamsHome != null) {
                alpha = transformParamsHome.targetAlpha;
                // Home scaling pivots on the source stack center and is not applied in
                // multi-window mode.
                if (!DeviceConfig.isInMultiWindowMode()) {
                    this.mTmpMatrix.setScale(transformParamsHome.scale, transformParamsHome.scale, (float) this.mSourceStackBounds.centerX(), (float) this.mSourceStackBounds.centerY());
                }
            }
        }
        SyncRtSurfaceTransactionApplierCompat.SurfaceParams.Builder builder = new SyncRtSurfaceTransactionApplierCompat.SurfaceParams.Builder(target.leash.mSurfaceControl).withAlpha(alpha).withMatrix(this.mTmpMatrix).withWindowCrop(crop).withLayer(layer).withCornerRadius(cornerRadius).withShow(true);
        if (wallpaperTargets != null) {
            // -1 places this surface directly below the given target's surface.
            builder.withRelativeLayerTo(wallpaperTargets.leash.mSurfaceControl, -1);
        }
        if (homeTargets != null) {
            builder.withHomeLayer(homeTargets.leash.mSurfaceControl);
        }
        return builder.build();
    }

    /**
     * Types 1, 4 and 5 use the target's own container bounds, passed through
     * cropRectInsideScreenBounds when several tasks exist outside half-split mode; other types use
     * the source stack bounds for that type. The crop is then moved to local origin, keeping only
     * the left-edge shift the screen crop introduced.
     */
    private Rect initCropFromCalculateSurfaceParams(RemoteAnimationTargetCompat target, int type, RemoteAnimationTargetSet targetSet) {
        Rect crop = new Rect();
        int minL = 0;
        if (type == 1 || type == 4 || type == 5) {
            if (GestureSoscController.getInstance().isHalfSplitMode() || !targetSet.hasMultiTask()) {
                crop.set(target.sourceContainerBounds);
            } else {
                crop = Utilities.cropRectInsideScreenBounds(target.sourceContainerBounds);
                minL = crop.left - target.sourceContainerBounds.left;
            }
        } else {
            crop.set(getSourceStackBounds(type));
        }
        crop.offsetTo(minL, 0);
        return crop;
    }

    /**
     * Vertical clip fixes the width and derives the height from the source aspect, for example
     * width 540 on a 1080x2400 stack gives height 1200; otherwise the given height is fixed and
     * the width follows the same aspect. In multi-window the top is also moved down by
     * mSourceRect.top.
     */
    private RectF initCurrentRect(TransformParams params, float height) {
        this.mCurrentRect.setEmpty();
        this.mCurrentRect.left = params.x;
        this.mCurrentRect.top = params.y + (DeviceConfig.isInMultiWindowMode() ? this.mSourceRect.top : 0.0f);
        if (params.isVerticalClip) {
            this.mCurrentRect.right = this.mCurrentRect.left + params.width;
            this.mCurrentRect.bottom = this.mCurrentRect.top + ((params.width * ((float) this.mSourceStackBounds.height())) / ((float) this.mSourceStackBounds.width()));
        } else {
            this.mCurrentRect.bottom = this.mCurrentRect.top + height;
            this.mCurrentRect.right = this.mCurrentRect.left + (height / ((float) this.mSourceStackBounds.height()) * ((float) this.mSourceStackBounds.width()));
        }
        return this.mCurrentRect;
    }

    /**
     * Types 4 and 5, or any type when skipMatrixTransform is set, scale to the current rect's
     * corner without per-target offsets.
     */
    private boolean isSoscSingleTask(int type, boolean skipMatrixTransform) {
        return type == 4 || type == 5 || skipMatrixTransform;
    }

    private boolean isRightSplitSelect(int type) {
        return FloatingTaskView.isFloatingTaskViewOnRight() && type == 3;
    }

    /**
     * Scale-and-translate is used for type 1, type 2 with the floating task view on the right and
     * type 3 with it on the left, never when skipMatrixTransform is set and never for types 4 and
     * 5.
     */
    private boolean isNeedMatrixScaleAndTranslate(int type, boolean skipMatrixTransform) {
        if (skipMatrixTransform) {
            return false;
        }
        if (type == 2 && !FloatingTaskView.isFloatingTaskViewOnRight()) {
            return false;
        }
        if (type != 3 || !FloatingTaskView.isFloatingTaskViewOnRight()) {
            return !isSoscSingleTask(type, false);
        }
        return false;
    }

    private void updateStackBoundsToMultiWindowTaskSize(Launcher launcher) {
    }
}
