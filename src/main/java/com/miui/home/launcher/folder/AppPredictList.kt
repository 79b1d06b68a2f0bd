package com.miui.home.launcher.folder

/** The prediction service's answer: the predicted apps' packages, most likely first. */
class AppPredictList {
    @JvmField
    var app_list: List<String>? = null
}
