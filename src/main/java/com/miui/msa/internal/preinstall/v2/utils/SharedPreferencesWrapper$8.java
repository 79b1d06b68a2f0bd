/*
 * Callable that returns every stored entry by calling getAll on the object
 * SharedPreferencesWrapper._access$100 returns for wrapper; this class passes the map back without
 * copying it.
 */
package com.miui.msa.internal.preinstall.v2.utils;

import java.util.Map;
import java.util.concurrent.Callable;

class SharedPreferencesWrapper$8 implements Callable<Map<String, ?>> {
    final SharedPreferencesWrapper wrapper;
    SharedPreferencesWrapper$8(SharedPreferencesWrapper sharedPreferencesWrapper) {
        this.wrapper = sharedPreferencesWrapper;
    }

    @Override // java.util.concurrent.Callable
    public Map<String, ?> call() throws Exception {
        return SharedPreferencesWrapper._access$100(this.wrapper).getAll();
    }
}
