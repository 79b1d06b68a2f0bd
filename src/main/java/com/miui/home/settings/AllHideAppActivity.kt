/*
 * Shows the apps the launcher has hidden in a RecyclerView. onCreate sets up the layout, action
 * bar and list and then creates the HideAppController. Each onStart asks the controller for hidden
 * apps on a computation thread and hands them to the adapter on the main thread. onStop dismisses
 * any adapter dialog and cancels a pending load, so returning to the screen always reloads.
 */
package com.miui.home.settings

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miui.home.launcher.AppInfo
import com.miui.home.launcher.Application
import com.miui.home.launcher.common.Utilities

import io.reactivex2.Observable
import io.reactivex2.android.schedulers.AndroidSchedulers
import io.reactivex2.disposables.Disposable
import io.reactivex2.functions.Consumer
import io.reactivex2.schedulers.Schedulers

import miuix.appcompat.R
import miuix.appcompat.app.ActionBar
import miuix.appcompat.app.AppCompatActivity

class AllHideAppActivity : AppCompatActivity() {
    private lateinit var mListAdapter: HideAppAdapter
    private lateinit var mListView: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mController: HideAppController
    private var mAppsDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558539)
        setTitle(2131821173)
        // On a fold large screen the action bar is collapsed and not resizable; isMove is true, so
        // the home-as-up setting is left untouched.
        setActionBarStyle(!Application.getInstance().isInFoldLargeScreen(), getAppCompatActionBar(), true)
        initView()
        // Created after initView; initData, first called from onStart after onCreate, depends on
        // it.
        mController = HideAppController(this)
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onStop() {
        super.onStop()
        mListAdapter.dismissDialog()
        // Cancelling drops a load still running, so the adapter is not updated after stop.
        if (mAppsDisposable != null && !mAppsDisposable!!.isDisposed) {
            mAppsDisposable!!.dispose()
        }
    }

    private fun initData() {
        mAppsDisposable = Utilities.subscribeToObservable(
            Observable.fromCallable { mController.loadAndGetHideApps() }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()),
            Consumer<List<AppInfo>> { update: List<AppInfo> -> updateHideAppList(update) },
            "AllHideAppActivity initData")
    }

    private fun initView() {
        // hide_app_recycler
        mListView = findViewById<RecyclerView>(2131362203)
        mListView.setLayoutManager(LinearLayoutManager(this))
        mListAdapter = HideAppAdapter(this)
        mListView.setAdapter(mListAdapter)
        mProgressBar = findViewById<ProgressBar>(R.id.loading_progress)
    }

    /**
     * Only the spinner is hidden here; the list's visibility is left to the layout.
     */
    private fun updateHideAppList(update: List<AppInfo>) {
        mListAdapter.setList(update)
        mProgressBar.setVisibility(View.GONE)
    }

    /**
     * show maps to expand state 1 and a resizable bar, otherwise 0 and fixed; home-as-up changes
     * only when isMove is false.
     */
    fun setActionBarStyle(show: Boolean, actionBar: ActionBar?, isMove: Boolean) {
        if (actionBar != null) {
            if (!isMove) {
                actionBar.setDisplayHomeAsUpEnabled(show)
            }
            actionBar.setExpandState(if (show) 1 else 0)
            actionBar.setResizable(show)
        }
    }
}
