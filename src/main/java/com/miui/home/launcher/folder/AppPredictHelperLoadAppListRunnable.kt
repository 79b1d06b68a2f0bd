package com.miui.home.launcher.folder

/** Hands the list the prediction service gave on to the folders, on the main thread. */
object AppPredictHelperLoadAppListRunnable {
    fun loadAppList() {
        AppPredictHelper.onPredictionUpdated(AppPredictHelper.mPredictInfoList?.app_list ?: emptyList())
    }
}
