/*
 * Ignores its input and returns a two-element array: index 0 says whether global search supports
 * the search bar, and index 1 whether the current theme does, both queried with the application
 * instance.
 */
package com.miui.home.settings;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;

import java.util.function.Function;

class MiuiHomeSettingsSearchBarSupportFunction implements Function<Void, Boolean[]> {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsSearchBarSupportFunction(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    @Override
    public Boolean[] apply(Void it) {
        return new Boolean[]{DeviceConfig.isGlobalSearchSupportSearchBar(Application.getInstance()), DeviceConfig.isCurrentThemeSupportSearchBar(Application.getInstance())};
    }
}
