/*
 * Applies one search bar on/off choice. It stores isOpen as the current theme's search bar flag,
 * records the settings page as the source of the change, then posts a SearchBarChangeMessage
 * carrying isOpen on the event bus from AsyncTaskExecutorHelper.
 */
package com.miui.home.settings;

import android.content.Context;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.common.messages.SearchBarChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.function.Function;

class MiuiHomeSettingsSearchBarUpdateFunction implements Function<Void, Void> {
    final Context context;
    final boolean isOpen;
    final MiuiHomeSettings settings;

    MiuiHomeSettingsSearchBarUpdateFunction(MiuiHomeSettings settings, Context context, boolean isOpen) {
        this.settings = settings;
        this.context = context;
        this.isOpen = isOpen;
    }

    @Override
    public Void apply(Void it) {
        DeviceConfig.setCurrentThemeSupportSearchBar(this.context, this.isOpen);
        DeviceConfig.setSearchBarSource(this.context, "home_search_desktop_setting");
        // The message is posted only after both DeviceConfig writes above have been issued.
        AsyncTaskExecutorHelper.getEventBus().post(new SearchBarChangeMessage(this.isOpen));
        // The Void result carries nothing, so null is the only value returned.
        return null;
    }
}
