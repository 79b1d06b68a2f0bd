/*
 * Builds the list of apps the user previously deleted and keeps each entry's restore status
 * current. On every start it starts the com.miui.core single-restore service, then on a
 * computation thread merges the preinstalled entries from UninstallAppUtils with packages from the
 * auto-install config that are neither installed nor preinstalled, tagging each with its status
 * from the restore status provider. The result replaces appInfoList on the main thread. A content
 * observer on that provider reapplies statuses to appInfoList in place whenever the provider
 * changes, and both paths end in updateUninstallAppList.
 */
package com.miui.home.settings

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mi.google.gson.Gson
import com.miui.home.launcher.IconProvider
import com.miui.home.launcher.common.Utilities
import com.miui.home.launcher.install.MIUIAutoInstallsHelper
import com.miui.home.launcher.install.MIUIAutoInstallsParser
import com.miui.home.settings.preInstall.UninstallAppUtils
import com.miui.launcher.utils.ReflectUtils
import com.miui.launcher.utils.UninstallAppPreInstallUtils

import io.reactivex2.Observable
import io.reactivex2.android.schedulers.AndroidSchedulers
import io.reactivex2.disposables.Disposable
import io.reactivex2.functions.Consumer
import io.reactivex2.schedulers.Schedulers

import miuix.appcompat.R
import miuix.appcompat.app.AppCompatActivity

class AllDeleteAppActivity : AppCompatActivity() {
    private val TAG = "AllUninstallAppActivity"
    private lateinit var mListAdapter: DeleteAppAdapter
    private lateinit var mListView: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    /**
     * Built with no looper argument, so it uses the looper of the thread constructing the
     * activity; observer callbacks and the posted status updates run there.
     */
    private val mHandler = Handler()
    private val deleteAppContentObserver = DeleteAppContentObserver(mHandler)

    /**
     * Replaced as a whole by each load in initData and edited in place by updateAppStatus, so a
     * provider change before the first load finishes only touches this empty list.
     */
    private var appInfoList: MutableList<DeleteAppInfo> = ArrayList<DeleteAppInfo>()
    /**
     * Disposed in onStop so a load that finishes after the screen stops never reaches the adapter;
     * the next onStart loads again.
     */
    private var mAppsDisposable: Disposable? = null
    private var mIconProvider: IconProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558486)
        setTitle(2131820921)
        initView()
        // notifyForDescendants is false, so only changes to the authority's root URI trigger the
        // observer; it is unregistered in onDestroy.
        contentResolver.registerContentObserver(
            Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.miui.core.restore.app.status").build(),
            false, deleteAppContentObserver)
        mIconProvider = IconProvider.newInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(deleteAppContentObserver)
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onStop() {
        super.onStop()
        if (mAppsDisposable != null && !mAppsDisposable!!.isDisposed) {
            mAppsDisposable!!.dispose()
        }
    }

    inner class DeleteAppContentObserver(private val handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            // onChange is already delivered on this handler; posting again runs the refresh as a
            // later message on the same thread.
            handler.post(Runnable {
                updateAppStatus()
            })
        }
    }

    /**
     * For each entry, copies the status of the map entry with the same package name; entries
     * missing from the map keep their status, and a null map (failed query) changes nothing. The
     * list is redrawn either way.
     */
    fun updateAppStatus() {
        val notifyDeleteAppsStatus = getDeleteAppStatus()
        for (i in appInfoList.indices) {
            notifyDeleteAppsStatus?.let {
                notifyDeleteAppsStatus.get(appInfoList.get(i).packageName)?.let {
                    appInfoList.get(i).status = notifyDeleteAppsStatus.get(appInfoList.get(i).packageName)!!.status
                }
            }
        }
        updateUninstallAppList(appInfoList)
    }

    /**
     * Preinstalled entries come first, then config packages that are nonblank, not installed per
     * packageExist and not in preInstallAppList; for example config [a, b, ""] with a installed
     * adds only b. Each added entry starts with status -1 and a title and icon from
     * MIUIAutoInstallsHelper, then takes the provider's status if one exists.
     */
    private fun getDeleteAppInfo(): MutableList<DeleteAppInfo> {
        UninstallAppPreInstallUtils.readRemovableApkInfo()
        val appInfoList = ArrayList<DeleteAppInfo>()
        val tempList: List<String>? = getInstallList()
        appInfoList.addAll(getPreinstallDeleteAppinfo())
        var newList: MutableList<String>? = null
        if (tempList != null) {
            newList = ArrayList<String>()
            for (i in tempList.indices) {
                if (!TextUtils.isEmpty(tempList.get(i)) && !packageExist(tempList.get(i)) && notInPreinstallList(tempList.get(i))) {
                    newList.add(tempList.get(i))
                }
            }
        }
        val delAppsStatus = getDeleteAppStatus()
        for (i in newList!!.indices) {
            val defaultDeleteAppInfo = DeleteAppInfo(newList.get(i), -1,
                MIUIAutoInstallsHelper.getInstance().getPackageTitle(newList.get(i), null),
                MIUIAutoInstallsHelper.getInstance().getPackageIcon(newList.get(i), null),
                DeleteAppInfo.FromType.MIUI_AUTO_PARSE)
            delAppsStatus?.let {
                delAppsStatus.get(newList.get(i))?.let {
                    defaultDeleteAppInfo.status = delAppsStatus.get(newList.get(i))!!.status
                }
            }
            appInfoList.add(defaultDeleteAppInfo)
        }
        return appInfoList
    }

    // Reads the restore status of deleted apps from the first row of the restore provider
    private fun getDeleteAppStatus(): HashMap<String, DeleteAppInfo>? {
        // Only the packageName column is checked for emptiness; the map itself is built solely
        // from the JSON in the appInfo column.
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.miui.core.restore.app.status").build()
        var delAppStatusMap: HashMap<String, DeleteAppInfo>? = null
        try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor.use { cursor ->
                if (cursor != null && cursor.moveToNext()) {
                    val packageNameIndex = cursor.getColumnIndex("packageName")
                    val infoIndex = cursor.getColumnIndex("appInfo")
                    val packageNames = cursor.getString(packageNameIndex)
                    val allDeleteAppInfos = cursor.getString(infoIndex)
                    if (!TextUtils.isEmpty(packageNames) && !TextUtils.isEmpty(allDeleteAppInfos)) {
                        // The column holds a JSON array of DeleteAppInfo; when two elements share
                        // a package name, the later one wins in the map.
                        val appInfoArray = Gson().fromJson(allDeleteAppInfos, Array<DeleteAppInfo>::class.java)
                        val appInfos = appInfoArray.toList()
                        delAppStatusMap = HashMap()
                        for (i in appInfos.indices) {
                            delAppStatusMap?.put(appInfos.get(i).packageName, appInfos.get(i))
                        }
                    } else {
                        Log.d(TAG, "get install config name error:" + packageNames + "," + allDeleteAppInfos)
                    }
                } else {
                    // An empty or null cursor leaves the map null, the same result as a failed
                    // query.
                    Log.d(TAG, "get install config cursor error")
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "get install config error", e)
            // Any failure, including malformed JSON, yields null, which callers treat as having no
            // statuses to apply.
            delAppStatusMap = null
        }
        return delAppStatusMap
    }

    private fun getInstallList(): List<String>? {
        val r: MIUIAutoInstallsParser? = MIUIAutoInstallsParser.getUninstallInstallInfo(this)
        r?.loadConfig()
        // The packages are read from the shared helper after loadConfig runs; when no parser is
        // returned, whatever the helper already holds is used.
        return MIUIAutoInstallsHelper.getInstance().packages
    }

    private fun getPreinstallDeleteAppinfo(): MutableList<DeleteAppInfo> {
        return UninstallAppUtils.getDeleteAppInfoFromXml(getApplicationContext())
    }

    private fun initData() {
        val autoInstallReceiver = Intent("miui.autoinstall.config.ACTION_SINGLE_RESTORE")
        // An explicit package is needed because startService rejects implicit intents on current
        // Android versions.
        autoInstallReceiver.setPackage("com.miui.core")
        startService(autoInstallReceiver)
        // The loader runs off the main thread; the consumer runs on the main thread and stores the
        // result so later observer updates edit the displayed list.
        mAppsDisposable =
            Utilities.subscribeToObservable(
                Observable.fromCallable({ getDeleteAppInfo() })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()),
                Consumer<MutableList<DeleteAppInfo>>{ update: MutableList<DeleteAppInfo> ->
                    appInfoList = update
                    updateUninstallAppList(update)
                },
                "AllDeleAppActivity initData"
            )
    }

    private fun initView() {
        // uninstall_app_recycler
        mListView = findViewById<RecyclerView>(2131362762)
        mListView.layoutManager = LinearLayoutManager(this)
        mListAdapter = DeleteAppAdapter(this)
        mListView.adapter = mListAdapter
        mProgressBar = findViewById<ProgressBar>(R.id.loading_progress)
    }

    private fun updateUninstallAppList(update: List<DeleteAppInfo>) {
        mListAdapter.setList(update)
        // Each load or status update hides the loading spinner and reveals the list.
        mProgressBar.setVisibility(View.GONE)
        mListView.setVisibility(View.VISIBLE)
    }

    private fun notInPreinstallList(packageName: String): Boolean {
        return !UninstallAppUtils.preInstallAppList.contains(packageName)
    }

    /**
     * Missing packages return false. On global builds, an installed package whose metadata sets
     * miui_app_stub to true also counts as absent, so such stubs are listed as deleted; without
     * metadata it counts as present.
     */
    private fun packageExist(packageName: String): Boolean {
        var result = true
        try {
            val appinfo: ApplicationInfo? = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            result = (appinfo != null)
            if (isGlobal() && appinfo != null && appinfo.metaData != null) {
                val isStub: Boolean = appinfo.metaData.getBoolean("miui_app_stub")
                result = !isStub
            }
        } catch (e: PackageManager.NameNotFoundException) {
            result = false
        }
        return result
    }

    private fun isGlobal(): Boolean {
        // For example a value ending in "_global" returns true; a null result from getString
        // returns false.
        return getString("ro.product.mod_device", "")?.contains("_global") == true
    }

    /**
     * Calls SystemProperties.get(key, def) through reflection; if reflection throws, the result is
     * null rather than def.
     */
    fun getString(key: String, def: String): String? {
        var result: String? = null
        try {
            result = ReflectUtils.callStaticMethod(
                Class.forName("android.os.SystemProperties"),
                String::class.java,
                "get",
                arrayOf<Class<*>>(String::class.java, String::class.java),
                arrayOf<Any>(key, def)
            ) as String
        } catch (e: java.lang.Exception) {
            Log.e("AutoInstallRequestUtil", e.toString())
        }
        return result
    }
}
