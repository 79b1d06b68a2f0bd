/*
 * Given a Boolean, removes exactly one preference from the container returned by
 * MiuiHomeSettings._access$200.
 */
package com.miui.home.settings;

import java.util.function.Consumer;

class MiuiHomeSettingsPreferenceRemover implements Consumer<Boolean> {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsPreferenceRemover(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void accept(Boolean it) {
        // False removes the _access$100 preference and true removes the _access$300 one; a null
        // argument throws NullPointerException on unboxing.
        if (!it) {
            MiuiHomeSettings._access$200(this.settings).removePreference(MiuiHomeSettings._access$100(this.settings));
        } else {
            MiuiHomeSettings._access$200(this.settings).removePreference(MiuiHomeSettings._access$300(this.settings));
        }
    }
}
