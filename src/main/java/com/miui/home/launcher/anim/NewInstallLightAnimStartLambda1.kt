/*
 * Animator listener that, when an animation ends, first releases the given NewInstallLightAnim and
 * then runs its finish callback, if one is set.
 */
package com.miui.home.launcher.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.Interpolator

class NewInstallLightAnimStartLambda1 internal constructor(
    private val anim: NewInstallLightAnim,
    private val pathInterpolator: Interpolator?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        anim.release()
        anim.mAnimFinishCallback?.run()
    }
}
