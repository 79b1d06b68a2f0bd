/*
 * Base confirmation dialog for hiding or uninstalling launcher shortcuts. On construction it
 * inflates the uninstall layout, sorts the given shortcuts into those needing a second
 * confirmation and the rest, sets up the not-show-again view and titles the cancel button.
 * Subclasses implement onPositiveClick and onNegativeClick, which are attached to the buttons when
 * the dialog is shown, and hand results to the positive and cancel consumers that callers set.
 * While shown, the dialog listens on EventBus and dismisses itself on a color-mode setting change
 * or a close-all-windows message.
 */
package com.miui.home.launcher.uninstall

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.miui.home.R
import com.miui.home.launcher.AnalyticalDataCollector
import com.miui.home.launcher.Application
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.launcher.ThirdApplicationConfig
import com.miui.home.launcher.common.messages.AllAppsSettingChangeMessage
import com.miui.home.launcher.common.messages.CloseAllOverLauncherWindowMessage
import java.util.function.Consumer
import miui.home.lib.dialog.AlertDialog
import miuix.animation.Folme
import miuix.os.Build
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseUninstallDialog : AlertDialog {
    @JvmField
    protected var mAllShortcutInfos: List<ShortcutInfo>? = null
    @JvmField
    protected var mCancelConsumer: Consumer<List<ShortcutInfo>>? = null
    @JvmField
    protected var mCancelShortcutInfos: ArrayList<ShortcutInfo> = ArrayList<ShortcutInfo>()
    @JvmField
    protected var mDialogView: UninstallDialogViewContainer? = null
    /**
     * Read once at construction; when null, the button titles set below resolve to null.
     */
    protected val mLauncher: Launcher? = Application.getLauncher()
    @JvmField
    protected var mPositiveConsumer: Consumer<List<ShortcutInfo>>? = null

    @JvmField
    protected val mSecondShortcutInfos: ArrayList<ShortcutInfo> = ArrayList<ShortcutInfo>()
    @JvmField
    protected var mUninstallShortcutInfos: ArrayList<ShortcutInfo> = ArrayList<ShortcutInfo>()

    protected constructor(context: Context, allShortcutInfos: List<ShortcutInfo>) : super(context) {
        init(context, allShortcutInfos)
    }

    private fun init(context: Context, allShortcutInfos: List<ShortcutInfo>) {
        val view = LayoutInflater.from(context).inflate(R.layout.uninstall_dialog_layout, null)
        this.mDialogView = view as UninstallDialogViewContainer
        this.setView(this.mDialogView)
        this.mAllShortcutInfos = allShortcutInfos
        // Each shortcut goes into exactly one of the two lists, keeping input order.
        for (shortcutInfo in this.mAllShortcutInfos!!) {
            if (UninstallController.isSecondConfirmationDialog(
                    shortcutInfo,
                    mLauncher
                )
            ) {
                this.mSecondShortcutInfos.add(shortcutInfo)
            } else {
                this.mUninstallShortcutInfos.add(shortcutInfo)
            }
        }
        // The buttons are set without listeners; the click handlers decide when the dialog is dismissed.
        setOnShowListener {
            // Registration is guarded because the dialog can be shown more than once; dismiss
            // unregisters, so the subscriptions below only act between show and dismiss.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            positiveButton.setOnClickListener { onPositiveClick(this) }
            negativeButton.setOnClickListener(NegativeClickListener(this))
        }
        setOnDismissListener {
            EventBus.getDefault().unregister(this)
        }
        val textView: TextView? =
            mDialogView?.findViewById(R.id.not_show_again)
        if (textView != null) {
            // The view is active only for exactly one shortcut whose installer is not that one
            // market package, and not on MMETMA builds; otherwise it is hidden (8 is View.GONE).
            if (!Build.IS_MMETMA_LAUNCHER && !allShortcutInfos.isEmpty() && allShortcutInfos.size <= 1 && allShortcutInfos[0].installerPackageName != "com.xiaomi.market") {
                Folme.useAt(textView).touch()
                    .setScale(1.0f)
                    .setBackgroundColor(textView.resources.getColor(R.color.uninstall_dialog_touch_view))
                    .handleTouchOf(textView)
                textView.setOnClickListener(UninstallClickListener(allShortcutInfos, textView, context))
            } else {
                textView.setVisibility(8)
            }
        }
        this.setNegativeButTitle()
    }

    val cancelShortcutInfos: ArrayList<ShortcutInfo>
        get() = mCancelShortcutInfos

    private val negativeButton: Button
        get() = getButton(-2)

    private val positiveButton: Button
        get() = getButton(-1)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AllAppsSettingChangeMessage) {
        // Only a color_mode change closes the dialog; other setting keys are ignored.
        if (TextUtils.equals(event.key, "color_mode")
            && isShowing
        ) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: CloseAllOverLauncherWindowMessage?) {
        if (this.isShowing) {
            this.dismiss()
        }
    }

    abstract fun onNegativeClick(dialog: AlertDialog)

    abstract fun onPositiveClick(dialog: AlertDialog)

    fun reportData(shortcutInfo: ShortcutInfo?, isCancel: Boolean) {
        if (shortcutInfo != null) {
            val packageName: String? = shortcutInfo.getPackageName()
            val className: String? = shortcutInfo.getClassName()
            val thirdApplicationConfig: ThirdApplicationConfig? = shortcutInfo.getThirdApplicationConfig()
            // MMETMA builds read the global hide flag, others the local one; a missing config
            // counts as not hidden.
            val isHideAppItem: Boolean = (if (Build.IS_MMETMA_LAUNCHER) thirdApplicationConfig
                ?.globalHideAppItem else thirdApplicationConfig
                ?.hideAppItem) ?: false
            // Nothing is reported when the package or class name is null or empty.
            if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
                val eventName = if (isCancel) {
                    "click_cancel_when_hide_or_uninstall_app"
                } else {
                    "click_ok_when_hide_or_uninstall_app"
                }
                AnalyticalDataCollector.trackWhenHideOrUninstallApp(
                    packageName,
                    isHideAppItem,
                    className,
                    eventName,
                    "launcher"
                )
            }
        }
    }

    fun setCancelConsumer(cancelConsumer: Consumer<List<ShortcutInfo>>?) {
        this.mCancelConsumer = cancelConsumer
    }

    fun setNegativeButTitle() {
        val mLauncher = this.mLauncher
        // A null listener leaves click handling to the listeners attached on show.
        this.setButton(
            -2,
            mLauncher?.resources?.getString(R.string.cancel_menu_item_title),
            null as DialogInterface.OnClickListener?
        )
    }

    fun setPositiveButTitle(titleId: Int) {
        val mLauncher = this.mLauncher
        this.setButton(
            -1,
            mLauncher?.resources?.getString(titleId),
            null as DialogInterface.OnClickListener?
        )
    }

    fun setPositiveConsumer(positiveConsumer: Consumer<List<ShortcutInfo>>?) {
        this.mPositiveConsumer = positiveConsumer
    }
}
