package com.miui.home.launcher.folder

import com.miui.apppredict.AppPredictService
import com.miui.home.launcher.ShortcutInfo

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app prediction of folders: folders that show predicted apps listen here, and a folder's
 * predicted list is its items in the order of the last prediction (items the prediction does not
 * name keep their place after those it names).
 */
object AppPredictHelper {
    private val mListeners = CopyOnWriteArrayList<AppPredictUpdateListener>()
    private var mPredictedPackages: List<String> = emptyList()

    /** The last answer of the prediction service. */
    @JvmField
    var mPredictInfoList: AppPredictList? = null

    /** Asks the prediction service for the predicted apps; its answer reaches the folders. */
    fun getAppPredictFromService() {
        AppPredictService.requestAppPredict(AppPredictHelperGetAppPredictFromServiceInternal1())
    }

    fun addAppPredictListener(listener: AppPredictUpdateListener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    fun removeAppPredictListener(listener: AppPredictUpdateListener) {
        mListeners.remove(listener)
    }

    /** Takes a new prediction (package names, most likely first) and tells the folders. */
    fun onPredictionUpdated(packages: List<String>) {
        mPredictedPackages = packages
        mListeners.forEach { it.onAppPredictUpdate() }
    }

    fun getAppPredictForFolder(contents: List<ShortcutInfo>): List<ShortcutInfo> {
        val rank = mPredictedPackages
        return contents.sortedBy { info ->
            val i = rank.indexOf(info.getPackageName())
            if (i < 0) Int.MAX_VALUE else i
        }
    }
}

/**
 * Whether the first maxCount items differ between the two lists (a null list differs from any
 * list but another null).
 */
fun isListChanged(old: List<ShortcutInfo>?, new: List<ShortcutInfo>?, maxCount: Int): Boolean {
    if (old == null || new == null) {
        return old !== new
    }
    return old.take(maxCount) != new.take(maxCount)
}
