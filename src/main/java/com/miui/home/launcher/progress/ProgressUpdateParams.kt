/*
 * Turns a progress-update intent into one ProgressUpdateParams per package, holding the package
 * name, the sender, the status and optional icon, title and extra strings. createFromIntent reads
 * several parallel extra arrays and pairs them by index, so entry i of every array describes the
 * same package. Missing or mismatched arrays produce an empty list, never a partial one.
 */
package com.miui.home.launcher.progress

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.miui.launcher.utils.LauncherUtils

class ProgressUpdateParams(val packageName: String, val serverName: String, val status: Int) {
    var iconUri: Uri? = null
    var title: String? = null
    var fromIntentSource: Boolean = false
    var experimentParams: String? = null
    var operationIconInfo: String? = null

    companion object {
        /**
         * Null and empty paths both give null, so an empty entry in the icon array leaves iconUri
         * unset.
         */
        private fun parseUri(path: String?): Uri? {
            return if (path == null || TextUtils.isEmpty(path)) null else Uri.parse(path)
        }

        fun createFromIntent(intent: Intent): List<ProgressUpdateParams> {
            // The explicit server-name extra wins, then the sender taken from the intent, then an
            // empty string. Every entry built below shares this value.
            val sender: String = intent.getStringExtra("com.miui.home.extra.server_name") ?: LauncherUtils.getSender(intent) ?: ""
            val result = mutableListOf<ProgressUpdateParams>()
            val packageArray: Array<String>? = intent.getStringArrayExtra("android.intent.extra.update_progress_key")
            val titleArray: Array<String>? = intent.getStringArrayExtra("android.intent.extra.update_application_progress_title")
            val statusArray: IntArray? = intent.getIntArrayExtra("android.intent.extra.update_progress_status")
            val iconUri: Array<String>? = intent.getStringArrayExtra("android.intent.extra.update_application_progress_icon_uri")
            val experiments: Array<String>? = intent.getStringArrayExtra("miui.intent.extra.update_progress_experiment_params")
            val operations: Array<String>? = intent.getStringArrayExtra("miui.intent.extra.update_progress_operate_icon_params")
            // Package, title, status and icon arrays are required; the experiment and operation
            // arrays are optional.
            if ((packageArray == null) || (titleArray == null) || (statusArray == null) || (iconUri == null)) {
                return result
            }

            val length = packageArray.size
            // Optional arrays are only length-checked when present. For example, three packages
            // with two titles return an empty list.
            if (((titleArray.size != length) || (statusArray.size != length))
                || (iconUri.size != length)
                || ((experiments != null) && (experiments.size != length))
                || ((operations != null) && (operations.size != length))
            ) {
                return result
            }
            for (i in 0 until length) {
                val packageName = packageArray[i]
                val status = statusArray[i]
                val value = ProgressUpdateParams(packageName, sender, status)
                value.iconUri = parseUri(iconUri[i])
                value.title = titleArray[i]
                // Marks entries built here as coming from an intent rather than from the
                // constructor alone.
                value.fromIntentSource = true
                if (experiments != null) {
                    value.experimentParams = experiments[i]
                }
                if (operations != null) {
                    value.operationIconInfo = operations[i]
                }
                result.add(value)
            }
            return result
        }
    }
}
