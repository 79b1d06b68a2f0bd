/*
 * Callable that, when called, reads the float stored under key from the object
 * SharedPreferencesWrapper._access$100 returns for wrapper, passes def as the default, and boxes
 * the result.
 */
package com.miui.msa.internal.preinstall.v2.utils;

import java.util.concurrent.Callable;

class SharedPreferencesWrapper$6 implements Callable<Float> {
    final float def;
    final String key;
    final SharedPreferencesWrapper wrapper;
    SharedPreferencesWrapper$6(SharedPreferencesWrapper sharedPreferencesWrapper, String str, float f) {
        this.wrapper = sharedPreferencesWrapper;
        this.key = str;
        this.def = f;
    }

    @Override // java.util.concurrent.Callable
    public Float call() throws Exception {
        return Float.valueOf(SharedPreferencesWrapper._access$100(this.wrapper).getFloat(this.key, this.def));
    }
}
