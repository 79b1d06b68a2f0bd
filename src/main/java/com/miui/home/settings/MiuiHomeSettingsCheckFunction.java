/*
 * Function that ignores its Void input and returns the Boolean produced by
 * MiuiHomeSettings._access$1000 for its settings object.
 */
package com.miui.home.settings;

import java.util.function.Function;

class MiuiHomeSettingsCheckFunction implements Function<Void, Boolean> {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsCheckFunction(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    @Override
    public Boolean apply(Void it) {
        return MiuiHomeSettings._access$1000(this.settings);
    }
}
