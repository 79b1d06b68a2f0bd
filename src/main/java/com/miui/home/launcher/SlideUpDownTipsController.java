package com.miui.home.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The one-time tips shown at the first pull down (or slide up) on the home screen: it tells what
 * the gesture opens, and the positive button opens it.
 */
public class SlideUpDownTipsController {
    /** What the positive button of the tips does. */
    public interface ICallBack {
        void positiveButtonClick();
    }

    private final Launcher mLauncher;
    private AlertDialog mDialog;

    public SlideUpDownTipsController(Launcher launcher) {
        this.mLauncher = launcher;
    }

    public AlertDialog showPullDownTips(ICallBack callBack) {
        this.mDialog = createTipsDialog(callBack);
        this.mDialog.setOnKeyListener(new SlideUpDownTipsControllerKeyListener(this, true));
        this.mDialog.show();
        return this.mDialog;
    }

    private AlertDialog createTipsDialog(ICallBack callBack) {
        return new AlertDialog.Builder(this.mLauncher)
                .setTitle(R.string.pull_down_tips_title)
                .setMessage(R.string.pull_down_tips_message)
                .setPositiveButton(R.string.pull_down_tips_open, new SlideUpDownTipsControllerDialogClickListener(callBack))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    static void _lambda$createTipsDialog$0(ICallBack callBack, DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && callBack != null) {
            callBack.positiveButtonClick();
        }
        dialogInterface.dismiss();
    }

    /** Back closes the tips; they count as seen either way (pull down or slide up). */
    boolean _lambda$createInternationalTipsDialog$4$SlideUpDownTipsController(boolean isPullDown, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (isPullDown) {
            InternationalGlobalSearchUtil.setSwipeDownDialogShowed();
        } else {
            InternationalGlobalSearchUtil.setSwipeUpDialogShowed();
        }
        dialogInterface.dismiss();
        return true;
    }
}
