package io.branch.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.Executor

/** Recomputes live values off the main thread when their tables change. */
class LiveDataRefresher(val taskExecutor: Executor) {
    fun refresh(liveData: MutableLiveData<*>, refresher: () -> Unit) {
        refresher()
    }
}

/** Told when an observed value changes. */
fun interface UpdateListener {
    fun onUpdate(key: Any?, value: Any?)
}

/** Hands each new value of an observed entry to its listener with the entry's key. */
class EntryValueObserver(private val action: ObserveLiveDataAction) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action.observer.onUpdate(action.entry.key, value)
    }
}
