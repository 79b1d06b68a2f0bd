/*
 * Backs up and restores one boolean system setting under the key given to the base class, and
 * reading falls back to false when the setting has no stored value.
 */
package com.miui.home.launcher.backup.settings

import android.provider.MiuiSettings
import com.miui.home.launcher.Application
import com.miui.home.launcher.util.noword.isNoWordAvailable
import com.miui.launcher.utils.MiuiSettingsUtils

class BackupSettingsOnlyWidgetNoWord : BackupSettingsBase.BackupSettingsBaseBoolean("miui_home_only_widget_no_word_model") {


    override fun getSettingsValue(): Boolean {
        return MiuiSettings.System.getBoolean(Application.getInstance().contentResolver, "miui_home_only_widget_no_word_model", false)
    }

    override fun putSettingsValue(value: Boolean?) {
        // Restores are dropped while isNoWordAvailable is false, and a null value writes nothing.
        if (!isNoWordAvailable)
            return
        if (value != null) {
            MiuiSettingsUtils.putBooleanToSystem(Application.getInstance().contentResolver, "miui_home_only_widget_no_word_model", value)
        }
    }
}
