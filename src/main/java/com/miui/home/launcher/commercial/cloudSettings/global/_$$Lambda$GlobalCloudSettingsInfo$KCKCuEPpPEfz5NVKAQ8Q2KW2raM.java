/*
 * A Consumer that casts each accepted object to GlobalCloudAdConfig and forwards it to
 * _lambda$updateEveryFolderInfo$0$GlobalCloudSettingsInfo on the GlobalCloudSettingsInfo it was
 * built with.
 */
package com.miui.home.launcher.commercial.cloudSettings.global;

import com.miui.msa.global.guessyoulike.v1.GlobalCloudAdConfig;

import java.util.function.Consumer;

public final class _$$Lambda$GlobalCloudSettingsInfo$KCKCuEPpPEfz5NVKAQ8Q2KW2raM implements Consumer {
    private final GlobalCloudSettingsInfo settingsInfo;

    public _$$Lambda$GlobalCloudSettingsInfo$KCKCuEPpPEfz5NVKAQ8Q2KW2raM(GlobalCloudSettingsInfo globalCloudSettingsInfo) {
        this.settingsInfo = globalCloudSettingsInfo;
    }

    @Override
    public final void accept(Object obj) {
        this.settingsInfo._lambda$updateEveryFolderInfo$0$GlobalCloudSettingsInfo((GlobalCloudAdConfig) obj);
    }
}
