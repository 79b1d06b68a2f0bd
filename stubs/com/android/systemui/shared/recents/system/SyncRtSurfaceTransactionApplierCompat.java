// Stand-in for the system UI shared library's SyncRtSurfaceTransactionApplierCompat: applies
// surface changes in step with the next frame of a view's window.
package com.android.systemui.shared.recents.system;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.SurfaceControl;
import android.view.View;

public class SyncRtSurfaceTransactionApplierCompat {
    private final View mTargetView;

    public SyncRtSurfaceTransactionApplierCompat(View targetView) {
        this.mTargetView = targetView;
    }

    /** Applies the params with the target view's next frame (at once without a view). */
    public void scheduleApply(SurfaceParams... params) {
        Runnable apply = () -> {
            TransactionCompat t = new TransactionCompat();
            for (SurfaceParams param : params) {
                if (param.surface != null && param.surface.isValid()) {
                    applyParams(t, param);
                }
            }
            t.apply();
        };
        if (this.mTargetView != null) {
            // In this stub the params are applied on the UI thread at the view's next animation
            // step, not in step with a frame the render thread draws. The system UI library's
            // class instead registers a render-thread frame callback on the view's root and ties
            // the transaction to that frame.
            this.mTargetView.postOnAnimation(apply);
            this.mTargetView.invalidate();
        } else {
            apply.run();
        }
    }

    public static void applyParams(TransactionCompat t, SurfaceParams params) {
        SurfaceControl surface = params.surface;
        if (params.matrix != null) {
            t.setMatrix(surface, params.matrix);
        }
        if (params.windowCrop != null) {
            t.setWindowCrop(surface, params.windowCrop);
        }
        t.setAlpha(surface, params.alpha);
        if (params.relativeLayerTo != null) {
            t.setRelativeLayer(surface, params.relativeLayerTo, params.relativeLayer);
        } else {
            t.setLayer(surface, params.layer);
        }
        t.setCornerRadius(surface, params.cornerRadius);
        if (params.show) {
            t.show(surface);
        } else {
            t.hide(surface);
        }
    }

    public static class SurfaceParams {
        public final SurfaceControl surface;
        public final float alpha;
        public final Matrix matrix;
        public final Rect windowCrop;
        public final int layer;
        public final float cornerRadius;
        public final boolean show;
        public final SurfaceControl relativeLayerTo;
        public final int relativeLayer;
        /** The home surface this one is animated against. */
        public final SurfaceControl homeLayer;

        SurfaceParams(Builder b) {
            this.surface = b.mSurface;
            this.alpha = b.mAlpha;
            this.matrix = b.mMatrix;
            this.windowCrop = b.mWindowCrop;
            this.layer = b.mLayer;
            this.cornerRadius = b.mCornerRadius;
            this.show = b.mShow;
            this.relativeLayerTo = b.mRelativeLayerTo;
            this.relativeLayer = b.mRelativeLayer;
            this.homeLayer = b.mHomeLayer;
        }

        public static class Builder {
            final SurfaceControl mSurface;
            float mAlpha = 1.0f;
            Matrix mMatrix;
            Rect mWindowCrop;
            int mLayer;
            float mCornerRadius;
            boolean mShow = true;
            SurfaceControl mRelativeLayerTo;
            int mRelativeLayer;
            SurfaceControl mHomeLayer;

            public Builder(SurfaceControl surface) {
                this.mSurface = surface;
            }

            public Builder withAlpha(float alpha) {
                this.mAlpha = alpha;
                return this;
            }

            public Builder withMatrix(Matrix matrix) {
                this.mMatrix = new Matrix(matrix);
                return this;
            }

            public Builder withWindowCrop(Rect windowCrop) {
                this.mWindowCrop = new Rect(windowCrop);
                return this;
            }

            public Builder withLayer(int layer) {
                this.mLayer = layer;
                return this;
            }

            public Builder withCornerRadius(float radius) {
                this.mCornerRadius = radius;
                return this;
            }

            public Builder withShow(boolean show) {
                this.mShow = show;
                return this;
            }

            public Builder withRelativeLayerTo(SurfaceControl relativeTo, int layer) {
                this.mRelativeLayerTo = relativeTo;
                this.mRelativeLayer = layer;
                return this;
            }

            public Builder withHomeLayer(SurfaceControl homeLayer) {
                this.mHomeLayer = homeLayer;
                return this;
            }

            public SurfaceParams build() {
                return new SurfaceParams(this);
            }
        }
    }
}
