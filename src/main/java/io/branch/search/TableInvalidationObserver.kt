/*
 * Room invalidation observer for the listed tables that, on any change to them, refreshes the
 * given LiveData by calling the owner's refresh with the refresher.
 */
package io.branch.search

import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker

private class TableInvalidationObserver(

    val owner: LiveDataRefresher,

    val liveData: MutableLiveData<*>,

    val refresher: () -> Unit,

    firstTable: String, vararg rest: String

) : InvalidationTracker.Observer(firstTable, *rest) {

    override fun onInvalidated(tables: Set<String>) {

        // The refresh is queued on the owner's executor instead of running inside the callback.
        owner.taskExecutor.execute {

            owner.refresh(liveData, refresher)

        }

    }

}
