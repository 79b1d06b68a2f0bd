/*
 * Parses the predicted-app JSON with Gson into AppPredictHelper.mPredictInfoList, overwriting it
 * even when parsing yields null. It posts AppPredictHelperLoadAppListRunnable::loadAppList to the
 * launcher's UI thread only when the list and its app_list are both non-null.
 */
package com.miui.home.launcher.folder

import com.google.gson.Gson
import com.miui.apppredict.IAppPredictCallBack
import com.miui.home.launcher.Application

class AppPredictHelperGetAppPredictFromServiceInternal1 : IAppPredictCallBack.Stub() {
    override
    fun loadAppList(json: String?) {
        AppPredictHelper.mPredictInfoList = Gson().fromJson(json, AppPredictList::class.java)
        val list = AppPredictHelper.mPredictInfoList
        if (list != null && list.app_list != null) {
            // 代表infoList这个app_list是有效的
            Application.getLauncher()?.runOnUiThread(AppPredictHelperLoadAppListRunnable::loadAppList)
        }
    }
}
