/*
 * Runs the Poco search guide as a full-screen dialog. When the user agrees without ticking the
 * privacy checkbox, it also shows a second, bottom-aligned privacy dialog. The single instance
 * holds the guide view and the privacy dialog, while the guide dialog and the caller's callback
 * are static, so the nested listeners and the lambda reach the current ones.
 * showPocoBranchSearchGuideView must run first: it builds the dialog, wires the close and agree
 * handlers, and shows it. Agreeing, closing or the home key lead to dismissBranchSearchGuide, and
 * the dismiss listener then clears the view and notifies and drops the callback.
 */
package com.mi.globallauncher.poco;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mi.globallauncher.R;
import com.mi.globallauncher.view.BranchSearchGuide;
import com.mi.globallauncher.view.GeneralDialog;
import com.miui.privacy.track.SensorsAnalyticsCollector;

public class PocoBranchSearchGuideDialogUtil implements IPocoBranchSearchGuideManager {

    /**
     * Eagerly created single instance; the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static final PocoBranchSearchGuideDialogUtil instance = new PocoBranchSearchGuideDialogUtil();
    private PocoBranchSearchGuide mBranchSearchGuideView;
    private GeneralDialog mBranchPrivacyDialog;
    /**
     * Static, so updateStatusBar and the nested callbacks all see the current guide dialog. It is
     * null until a guide is shown and is set back to null when a showing dialog is dismissed.
     */
    private static GeneralDialog mGuideDialog;
    /**
     * Static callback for the current guide session. It is replaced on each show and cleared once
     * onDialogDismiss has been delivered.
     */
    private static PocoBranchGuideCallBack mDialogListener;

    private PocoBranchSearchGuideDialogUtil() {
    }

    public static PocoBranchSearchGuideDialogUtil getInstance() {
        return instance;
    }

    public boolean needToShowPocoSearchGuide() {
        return PocoBranchSearchGuide.needToShowPocoSearchGuide();
    }

    @Override
    public boolean needToShowBranchSearchGuideForUsers(Context context) {
        // Gives the same answer as needToShowPocoSearchGuide; the context is not consulted.
        return PocoBranchSearchGuide.needToShowPocoSearchGuide();
    }

    /**
     * Sets decor flags on mGuideDialog, so it must run after the dialog is created. The layout
     * always goes full screen. In light mode the status bar icons turn dark, and from API 26 the
     * navigation bar icons do too, because that flag exists only from that level.
     */
    private static void updateStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (lightStatusBar) {
                mGuideDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                mGuideDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (lightStatusBar) {
                mGuideDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                mGuideDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Builds and shows a new guide dialog, replacing the static dialog and callback references.
     * The view gets its click handlers and link setup before it becomes the content, and the
     * listeners and status bar flags are in place before show.
     */
    public void showPocoBranchSearchGuideView(Activity mLauncher,  boolean mIsLightMode, final PocoBranchGuideCallBack mDialogListener) {
        mGuideDialog = new GeneralDialog.Builder(mLauncher).create();
        // The parameter shadows the static field, so the class name is needed to store it.
        PocoBranchSearchGuideDialogUtil.mDialogListener = mDialogListener;
        mBranchSearchGuideView = PocoBranchSearchGuide.getPocoBranchSearchGuideView(mLauncher);
        mBranchSearchGuideView.initPocoBranchSearchGuideView(mIsLightMode, new PocoBranchSearchGuide.BranchGuideViewClickListener() {
            @Override
            public void onCloseBtnClicked() {
                dismissBranchSearchGuide();
                if (PocoBranchSearchGuideDialogUtil.mDialogListener != null) {
                    PocoBranchSearchGuideDialogUtil.mDialogListener.onCloseBtnClicked();
                }
                SensorsAnalyticsCollector.trackBranchSearchGuideClose();
            }

            @Override
            public void onAgreeBtnClicked() {
                if (mBranchSearchGuideView != null) {
                    if (mBranchSearchGuideView.isPrivacyCheckBoxChecked()) {
                        branchGuideAgreed();
                    } else {
                        showSearchGuidePrivacyDialog(mLauncher, mBranchSearchGuideView.getPrivacyCheckBox(), mIsLightMode);
                    }
                }
            }
        }, true);

        PocoBranchSearchGuide.setTextLinkOpenWithWebView(mLauncher, mBranchSearchGuideView.getPrivacyTextView(), mIsLightMode);
        mGuideDialog.setContentView(mBranchSearchGuideView);
        mGuideDialog.setOnDismissListener(
                new PocoBranchSearchGuideDialogUtil.GuideDialogDismissListener(this));
        
        // A home key press on the guide dismisses it, which also fires the dismiss listener set
        // above.
        mGuideDialog.addNaviCallbackListener(new PocoBranchSearchGuideDialogUtil.GuideDialogNaviCallback(this));
        updateStatusBar(mIsLightMode);
        mGuideDialog.show();
        SensorsAnalyticsCollector.trackBranchSearchGuideShow();
        // -1 is MATCH_PARENT in both dimensions, applied after show so the window fills the
        // screen; the caller's onDialogShow fires last.
        mGuideDialog.getWindow().setLayout(-1, -1);
        if (PocoBranchSearchGuideDialogUtil.mDialogListener != null) {
            PocoBranchSearchGuideDialogUtil.mDialogListener.onDialogShow();
        }
    }

    /**
     * Acts only on a showing dialog. A null or already hidden dialog is left as it is, and the
     * reference is cleared only in the showing case.
     */
    public void dismissBranchSearchGuide() {
        if (mGuideDialog == null) {
            return;
        } else if(mGuideDialog.isShowing()) {
            mGuideDialog.dismiss();
            mGuideDialog = null;
        }
    }

    /**
     * Completes agreement in this order: caller callback, the guide view's own agree step while
     * the view is still referenced, dismissal, and then the analytics event.
     */
    private void branchGuideAgreed() {
        if (mDialogListener != null) {
            mDialogListener.onAgreeBtnClicked();
        }
        mBranchSearchGuideView.onAgreeBtnClicked();
        dismissBranchSearchGuide();
        SensorsAnalyticsCollector.trackBranchSearchGuideOpen();
    }

    /**
     * Runs on every dismissal of the guide dialog. It hides and drops the view, then delivers
     * onDialogDismiss and drops the callback, so a later dismissal cannot notify it again.
     */
    public void onGuideDialogDismissed(DialogInterface dialog) {
        if (mBranchSearchGuideView != null) {
            mBranchSearchGuideView.onHide();
            mBranchSearchGuideView = null;
        }

        if (mDialogListener != null) {
            mDialogListener.onDialogDismiss();
            mDialogListener = null;
        }
    }

    /**
     * Closes the privacy dialog only if it is showing; the home key callback of that dialog calls
     * this.
     */
    public void hideBranchPrivacyDialogOnReset() {
        if (mBranchPrivacyDialog != null && mBranchPrivacyDialog.isShowing()) {
            mBranchPrivacyDialog.dismiss();
            mBranchPrivacyDialog = null;
        }
    }

    /**
     * Creates a bottom-aligned dialog with 0.6 dimming. The agree lambda captures the guide's
     * checkbox, so agreeing here ticks that box before completing.
     */
    private void showSearchGuidePrivacyDialog(final Activity mLauncher, CheckBox mCheckPrivacy, final boolean mIsLightMode) {
        mBranchPrivacyDialog = new GeneralDialog.Builder(mLauncher)
                .setTitle(R.string.guide_privacy_dialog_title)
                .setContentText(R.string.branch_search_guide_privacy)
                .setDisAmount(0.6f)
                .setGravity(Gravity.BOTTOM)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_agree,
                        view -> onPrivacyDialogAgreeClicked(mCheckPrivacy, view)).create();

        mBranchPrivacyDialog.addNaviCallbackListener(new PocoBranchSearchGuideDialogUtil.PrivacyDialogNaviCallback(this));
        mBranchPrivacyDialog.show();
        // The content text is looked up after show, and LinkMovementMethod makes the link spans in
        // it respond to taps.
        TextView txt_content = mBranchPrivacyDialog.getContentView().findViewById(R.id.txt_content);
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Uses BranchSearchGuide's link setup here, unlike the PocoBranchSearchGuide variant
        // applied to the guide view.
        BranchSearchGuide.setTextLinkOpenWithWebView(mLauncher, txt_content, mIsLightMode);
    }

    public void onPrivacyDialogAgreeClicked(CheckBox mCheckPrivacy, View view) {
        // The box is ticked first so the guide view reflects the agreement before
        // branchGuideAgreed runs its agree step.
        mCheckPrivacy.setChecked(true);
        branchGuideAgreed();
    }

    /**
     * 搜索引导弹窗关闭监听器
     */
    private final static class GuideDialogDismissListener implements DialogInterface.OnDismissListener {

        private final PocoBranchSearchGuideDialogUtil bizObj;

        public GuideDialogDismissListener(PocoBranchSearchGuideDialogUtil bizObj) {
            this.bizObj = bizObj;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Every dismissal, whether from close, agree or the home key, reaches
            // onGuideDialogDismissed here.
            bizObj.onGuideDialogDismissed(dialog);
        }
    }

    /**
     * 引导弹窗导航回调监听器
     */
    private final static class GuideDialogNaviCallback implements GeneralDialog.GeneralDialogCallBack {

        private final PocoBranchSearchGuideDialogUtil bizObj;

        public GuideDialogNaviCallback(PocoBranchSearchGuideDialogUtil bizObj) {
            this.bizObj = bizObj;
        }

        @Override
        public void onHomeKeyPressed() {
            // Home key on the guide dismisses it as the close button does, but without calling
            // onCloseBtnClicked or tracking the close event.
            bizObj.dismissBranchSearchGuide();
        }
    }

    /**
     * 隐私弹窗导航回调监听器
     */
    private final static class PrivacyDialogNaviCallback implements GeneralDialog.GeneralDialogCallBack {

        private final PocoBranchSearchGuideDialogUtil bizObj;

        public PrivacyDialogNaviCallback(PocoBranchSearchGuideDialogUtil bizObj) {
            this.bizObj = bizObj;
        }

        @Override
        public void onHomeKeyPressed() {
            // Home key on the privacy dialog closes only that dialog; the guide stays open.
            bizObj.hideBranchPrivacyDialogOnReset();
        }
    }
}
