/*
 * Top-level no-word helpers. checkNoWordSettings refreshes both no-word flags from the context and
 * turns off resource cell-config loading on the no-word cell-count compat. switchNoWordSetting
 * marks the mode as switching before starting the switch animation with the given callback.
 */
@file:JvmName("NoWordSettingHelperKt")

package com.miui.home.launcher.util.noword

import android.content.Context
import android.util.Log

import com.miui.home.launcher.allapps.LauncherModeController
import com.miui.home.launcher.anim.NoWordSwitchAnimHelper
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.compat.LauncherCellCountCompatNoWord

fun checkNoWordSettings(context: Context) {
    Utilities.refreshNoWordModel(context)
    Utilities.refreshOnlyWidgetNoWordModel(context)
    val modeCompat = LauncherModeController.getCurrentLauncherCellCountInstance()
    if (modeCompat is LauncherCellCountCompatNoWord) {
        modeCompat.setLoadResCellConfig(false)
    }
    Log.i("NoWordSettingHelper", "checkNoWordSettings = ${Utilities.isNoWordModel()}")
}

val isNoWordAvailable: Boolean
    get() = true

fun switchNoWordSetting(onSettingChange: Runnable) {
    NoWordSettingHelper.setSwitchingNoWordModel(true)
    NoWordSwitchAnimHelper.startSwitchNoWordAnim(onSettingChange, false, false)
}
