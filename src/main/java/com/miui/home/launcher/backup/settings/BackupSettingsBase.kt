package com.miui.home.launcher.backup.settings

import android.os.Bundle

/**
 * One setting of the launcher that the backup carries, under its key: backup reads the current
 * value into the bundle, restore writes the bundle's value back (null when it holds none).
 */
abstract class BackupSettingsBase<T>(val key: String) {
    abstract fun getSettingsValue(): T?

    abstract fun putSettingsValue(value: T?)

    abstract fun backup(bundle: Bundle)

    abstract fun restore(bundle: Bundle)

    abstract class BackupSettingsBaseBoolean(key: String) : BackupSettingsBase<Boolean>(key) {
        override fun backup(bundle: Bundle) {
            val value = getSettingsValue()
            if (value != null) {
                bundle.putBoolean(key, value)
            }
        }

        override fun restore(bundle: Bundle) {
            putSettingsValue(if (bundle.containsKey(key)) bundle.getBoolean(key) else null)
        }
    }
}
