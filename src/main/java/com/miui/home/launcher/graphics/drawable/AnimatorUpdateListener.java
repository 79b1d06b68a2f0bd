package com.miui.home.launcher.graphics.drawable;

/**
 * Told on every frame of a SpringLayerAnimator; read the current values with getValueX/getValueY.
 */
public interface AnimatorUpdateListener {
    void onAnimationUpdate(SpringLayerAnimator animator);
}
