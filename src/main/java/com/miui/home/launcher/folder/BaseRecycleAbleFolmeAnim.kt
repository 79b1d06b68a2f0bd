/*
 * Remembers which transition listener was attached to which animation config so it can be detached
 * later. stash records a pair, and recycle finds it by listener equality, removes the listener
 * from that config and forgets the pair.
 */
package com.miui.home.launcher.folder

import miuix.animation.base.AnimConfig
import miuix.animation.listener.TransitionListener

abstract class BaseRecycleAbleFolmeAnim {

    private val configs = mutableListOf<Pair<AnimConfig, TransitionListener>>()

    /**
     * Returns the first match only, so a listener stashed twice needs two recycle calls.
     */
    private fun findTransitionInternal(listener: TransitionListener): Pair<AnimConfig, TransitionListener>? {
        for (pair in configs) {
            if (pair.second == listener) {
                return pair
            }
        }
        return null
    }

    fun recycle(listener: TransitionListener?) {
        if (listener != null) {
            val pair = findTransitionInternal(listener)
            if (pair != null) {
                // The listener is detached from its config and the pair is dropped from configs.
                pair.first?.removeListeners(pair.second)
                configs.remove(pair)
            }
        }
    }

    fun stash(
        animConfig: AnimConfig,
        transitionListener: TransitionListener
    ) {
        configs.add(Pair(animConfig, transitionListener))
    }
}
