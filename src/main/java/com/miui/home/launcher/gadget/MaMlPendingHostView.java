/*
 * A MAML widget whose package still has to be fetched. The constructor passes a null path for an
 * empty resPath and covers the view with a centred progress text. A click builds the download
 * parameters from the item's MaMlWidgetInfo. It then shows the mobile-data warning dialog, or it
 * starts the download at once, showing 0% first.
 */
package com.miui.home.launcher.gadget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.home.launcher.maml.MaMlHostView;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.widget.WidgetSettingHelper;

/**
 * A MAML widget whose package is not installed yet: a tap fetches it (asking first over mobile
 * data), and the download's progress shows until the widget can be drawn.
 */
public class MaMlPendingHostView extends MaMlHostView {
    private final TextView mProgressView;

    public MaMlPendingHostView(Context context, String resPath) {
        super(context, TextUtils.isEmpty(resPath) ? null : resPath);
        mProgressView = new TextView(context);
        mProgressView.setGravity(Gravity.CENTER);
        addView(mProgressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> onClickPending());
    }

    private void onClickPending() {
        MaMlUtil$MaMlDownloadParams params = getDownloadParams(this);
        ConnectivityManager cm = getContext().getSystemService(ConnectivityManager.class);
        // The warning dialog appears only on a metered network while the setting asks for it.
        // Without a ConnectivityManager the download starts directly.
        if (cm != null && cm.isActiveNetworkMetered() && WidgetSettingHelper.getInstance().shouldWarnMamlDownload()) {
            MaMlUtil.showDownloadMaMlWarningDialog(getContext(), 0, new MaMlPendingHostView$1(this));
        } else {
            startDownload(this, params);
        }
    }

    static MaMlUtil$MaMlDownloadParams getDownloadParams(MaMlPendingHostView view) {
        // The item must be a MaMlWidgetInfo, or the cast throws a ClassCastException.
        MaMlWidgetInfo info = (MaMlWidgetInfo) view.getItemInfo();
        return new MaMlUtil$MaMlDownloadParams(info, info.maMlDownloadUrl);
    }

    static void startDownload(MaMlPendingHostView view, MaMlUtil$MaMlDownloadParams params) {
        view.updateProgress(0);
        MaMlUtil.startMaMlDownload(view.getContext(), params);
    }

    /** The download's progress (percent); below 0 shows nothing. */
    public void updateProgress(int percent) {
        // For example, 45 shows "45%", and -1 clears the text.
        mProgressView.setText(percent < 0 ? "" : percent + "%");
    }

    public CharSequence getProgressText() {
        return mProgressView.getText();
    }
}
