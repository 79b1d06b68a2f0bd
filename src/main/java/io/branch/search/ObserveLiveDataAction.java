/*
 * Kotlin no-argument function that, when invoked, treats the entry's value as LiveData and
 * registers a forever observer built from this action. The owner, entry and observer fields are
 * kept for that EntryValueObserver to use.
 */
package io.branch.search;

import androidx.lifecycle.LiveData;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ObserveLiveDataAction implements Function0<Unit> {
    public final SQLiteManager owner;
    public final Map.Entry entry;
    public final UpdateListener observer;

    public ObserveLiveDataAction(SQLiteManager owner, Map.Entry entry, UpdateListener observer) {
        this.owner = owner;
        this.entry = entry;
        this.observer = observer;
    }

    /**
     * Starts observing the LiveData held as the entry's value.
     */
    @Override
    public Unit invoke() {
        // A value that is not LiveData throws ClassCastException here.
        LiveData liveData = (LiveData) entry.getValue();


        // observeForever must run on the main thread, and the observer stays registered until it
        // is explicitly removed.
        liveData.observeForever(new EntryValueObserver(this));
        return Unit.INSTANCE;

    }
}
