/*
 * Suspends until the Glide future target reports done, rechecking every millis.
 */
package io.branch.search

import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.delay

private suspend fun FutureTarget<*>.waitUntilDone(

    millis: Long

) : Boolean {

    while (!isDone) {

        delay(millis)

    }

    return true

}
