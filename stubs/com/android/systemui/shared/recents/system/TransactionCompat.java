// Stand-in for the system UI shared library's TransactionCompat: a batch of surface changes,
// handed on to the framework's SurfaceControl.Transaction.
package com.android.systemui.shared.recents.system;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.SurfaceControl;

public class TransactionCompat {
    final SurfaceControl.Transaction mTransaction = new SurfaceControl.Transaction();
    private final float[] mTmpValues = new float[9];

    public TransactionCompat setAlpha(SurfaceControl surface, float alpha) {
        this.mTransaction.setAlpha(surface, alpha);
        return this;
    }

    public TransactionCompat setMatrix(SurfaceControl surface, Matrix matrix) {
        this.mTransaction.setMatrix(surface, matrix, this.mTmpValues);
        return this;
    }

    public TransactionCompat setWindowCrop(SurfaceControl surface, Rect crop) {
        this.mTransaction.setWindowCrop(surface, crop);
        return this;
    }

    public TransactionCompat setLayer(SurfaceControl surface, int layer) {
        this.mTransaction.setLayer(surface, layer);
        return this;
    }

    public TransactionCompat setRelativeLayer(SurfaceControl surface, SurfaceControl relativeTo, int layer) {
        this.mTransaction.setRelativeLayer(surface, relativeTo, layer);
        return this;
    }

    public TransactionCompat setCornerRadius(SurfaceControl surface, float radius) {
        this.mTransaction.setCornerRadius(surface, radius);
        return this;
    }

    public TransactionCompat show(SurfaceControl surface) {
        this.mTransaction.show(surface);
        return this;
    }

    public TransactionCompat hide(SurfaceControl surface) {
        this.mTransaction.hide(surface);
        return this;
    }

    /** A scheduling hint to the compositor; current platforms schedule on their own. */
    public TransactionCompat setEarlyWakeup() {
        // Returns without touching the wrapped transaction, unlike the library's version, which
        // passes the early-wakeup flag on to it.
        return this;
    }

    public void apply() {
        this.mTransaction.apply();
    }
}
