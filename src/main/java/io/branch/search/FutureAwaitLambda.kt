/*
 * Suspending shortcut that hands the Glide future target to awaitTarget.
 */
package io.branch.search

import com.bumptech.glide.request.FutureTarget

private suspend fun FutureTarget<*>.awaitFuture(): Any? = awaitTarget(this)
