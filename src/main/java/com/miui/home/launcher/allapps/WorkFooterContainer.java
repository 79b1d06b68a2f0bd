/*
 * Footer of the all-apps list for the work profile that switches between a paused panel and a
 * pause button according to whether any profile is in quiet mode. onFinishInflate binds the child
 * views, fills their text from AllAppsCategoryListContainer.STRING_CACHE and sets the first state
 * and colors. A click starts SetQuietModeEnabledAsyncTask; the views are then updated by
 * refreshViewStatus, which rereads the real state when a UserQuietModeChangeMessage arrives. While
 * attached the footer listens on the shared event bus and also recolors its text when the color
 * mode or background alpha setting changes.
 */
package com.miui.home.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.allapps.category.AllAppsCategoryListContainer;
import com.miui.home.launcher.common.messages.AllAppsSettingChangeMessage;
import com.miui.home.launcher.common.messages.UserQuietModeChangeMessage;
import com.miui.home.library.compat.UserManagerCompat;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFooterContainer extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mWorkModeOff;
    private TextView mWorkModeOffDetailText;
    private TextView mWorkModeOffText;
    private LinearLayout mWorkModeToggleOff;
    private TextView mWorkModeToggleOffText;
    private TextView mWorkModeToggleOn;
    private ImageView mIcon;
    /**
     * Mirrors the quiet-mode state: set from UserManagerCompat in refreshViewStatus and flipped by
     * onClick before the async request starts.
     */
    private boolean mIsWorkModeOff;

    public WorkFooterContainer(Context context) {
        super(context);
    }

    public WorkFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkFooterContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fills the string cache from which onFinishInflate takes its labels.
        AllAppsCategoryListContainer.STRING_CACHE.loadStrings(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mIcon = findViewById(16908294);
        this.mWorkModeOff = findViewById(R.id.work_mode_off);
        this.mWorkModeToggleOffText = findViewById(R.id.work_mode_toggle_off_text);
        this.mWorkModeToggleOff = findViewById(R.id.work_mode_toggle_off);
        this.mWorkModeToggleOn = findViewById(R.id.work_mode_toggle_on);
        this.mWorkModeOffText = findViewById(R.id.work_mode_off_text);
        this.mWorkModeOffDetailText = findViewById(R.id.work_mode_off_detail_text);
        // Both toggle views share this view as their click listener, so either one flips the
        // state.
        this.mWorkModeToggleOff.setOnClickListener(this);
        this.mWorkModeToggleOn.setOnClickListener(this);
        this.mWorkModeToggleOffText.setText(AllAppsCategoryListContainer.STRING_CACHE.workProfilePauseButton);
        this.mWorkModeOffText.setText(AllAppsCategoryListContainer.STRING_CACHE.workProfilePausedTitle);
        this.mWorkModeOffDetailText.setText(AllAppsCategoryListContainer.STRING_CACHE.workProfilePausedDescription);
        this.mWorkModeToggleOn.setText(AllAppsCategoryListContainer.STRING_CACHE.workProfileEnableButton);
        refreshViewStatus();
        refreshViewColor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded so that attaching again does not register the same view twice; the view is
        // subscribed only while attached.
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The flipped flag is what gets passed to SetQuietModeEnabledAsyncTask, e.g. false while
        // the paused panel is showing. The task holds this view only through a WeakReference, and
        // no view is changed here.
        boolean z = !this.mIsWorkModeOff;
        this.mIsWorkModeOff = z;
        new SetQuietModeEnabledAsyncTask(z, new WeakReference<>(this)).execute(new Void[0]);
    }

    public void refreshViewStatus() {
        // Overwrites whatever onClick set with the state reported by UserManagerCompat.
        this.mIsWorkModeOff = UserManagerCompat.getInstance(getContext()).isAnyProfileQuietModeEnabled();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Layout params can be absent before the view has a parent, so wrap-content params are
        // created.
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(-2, -2);
        }
        // Paused: the footer fills its parent (MATCH_PARENT) to show the paused panel; otherwise
        // it wraps its content (WRAP_CONTENT).
        lp.height = this.mIsWorkModeOff ? -1 : -2;
        setLayoutParams(lp);
        LinearLayout linearLayout = this.mWorkModeOff;
        // Null checks let this run before onFinishInflate has bound the children, in which case
        // only the height changes.
        if (linearLayout != null) {
            // Exactly one of the paused panel and the pause button is VISIBLE, the other GONE.
            linearLayout.setVisibility(this.mIsWorkModeOff ? 0 : 8);
        }
        LinearLayout linearLayout2 = this.mWorkModeToggleOff;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(this.mIsWorkModeOff ? 8 : 0);
        }
    }

    private void refreshViewColor() {
        // The paused title, its detail text and the enable button all get the same color from the
        // current color mode and background alpha.
        int backgroundAlpha = DeviceConfig.getAllAppsBackgroundAlpha();
        AllAppsColorMode colorMode = DeviceConfig.getAllAppsColorMode();
        this.mWorkModeOffText.setTextColor(colorMode.getAppTextColor(getContext(), backgroundAlpha));
        this.mWorkModeOffDetailText.setTextColor(colorMode.getAppTextColor(getContext(), backgroundAlpha));
        this.mWorkModeToggleOn.setTextColor(colorMode.getAppTextColor(getContext(), backgroundAlpha));
    }

    /**
     * Runs on the main thread, where the views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserQuietModeChangeMessage message) {
        refreshViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllAppsSettingChangeMessage message) {
        // Other setting keys are ignored; only color_mode and background_alpha affect the text
        // colors.
        if (TextUtils.equals(message.getKey(), "color_mode") || TextUtils.equals(message.getKey(), "background_alpha")) {
            refreshViewColor();
        }
    }
}
