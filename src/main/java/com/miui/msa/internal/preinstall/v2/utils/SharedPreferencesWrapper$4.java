/*
 * Callable that, when called, reads the int stored under key from the object
 * SharedPreferencesWrapper._access$100 returns for wrapper, passes def as the default, and boxes
 * the result.
 */
package com.miui.msa.internal.preinstall.v2.utils;

import java.util.concurrent.Callable;

class SharedPreferencesWrapper$4 implements Callable<Integer> {
    final int def;
    final String key;
    final SharedPreferencesWrapper wrapper;
    SharedPreferencesWrapper$4(SharedPreferencesWrapper sharedPreferencesWrapper, String str, int i) {
        this.wrapper = sharedPreferencesWrapper;
        this.key = str;
        this.def = i;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() throws Exception {
        return Integer.valueOf(SharedPreferencesWrapper._access$100(this.wrapper).getInt(this.key, this.def));
    }
}
