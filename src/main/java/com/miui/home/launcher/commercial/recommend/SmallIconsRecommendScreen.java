/*
 * Folder panel that shows recommended apps from the folder's RecommendController: a header with a
 * title and either a refresh or an x-out icon, above a RecommendAppsThumbnailView. bind() takes
 * the controller from a FolderInfo and hands its adapter to the apps view; while no controller is
 * bound, showing, refreshing, drop-back and adapter changes do nothing. showOrHideRecommendScreen
 * tells the controller first, then slides and fades the panel over 200 ms, posting
 * FolderRecommendScreenAnimStateMessage values on the event bus at the start and end. Header and
 * apps-view widths switch between a split and a full-screen dimension on sosc events and on size
 * or configuration changes. As a DragSource it returns dropped-back recommendations to the
 * controller.
 */
package com.miui.home.launcher.commercial.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.sdk.MarketManager;
import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.CommercialRemoteShortcutInfo;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DragSource;
import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsController;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.CancelEmptySpaceLongClickMessage;
import com.miui.home.launcher.common.messages.FolderRecommendScreenAnimStateMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.sosc.interfaces.SoscingView;
import com.miui.launcher.sosc.module.SoscEvent;

public class SmallIconsRecommendScreen extends LinearLayout
        implements View.OnClickListener, RecommendScreen, SoscingView, DragSource {

    private Launcher mLauncher;
    private RecommendAppsThumbnailView mRecommendAppsView;
    /**
     * Null until bind() receives a folder that has a controller; most public actions return early
     * while it is null.
     */
    private RecommendController mRecommendController;
    private LinearLayout mRecommendHeader;
    private TextView mRecommendTitle;
    private ImageView mRefresh;
    private ImageView mXOutImageView;

    public SmallIconsRecommendScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The context must be a Launcher, otherwise inflation fails here with ClassCastException.
        this.mLauncher = (Launcher) context;
    }

    /**
     * Runs only with a bound controller; called before the show animation so the apps view is
     * visible, redrawn and titled when the panel slides in.
     */
    private void init() {
        if (this.mRecommendController != null) {
            this.mRecommendAppsView.setVisibility(View.VISIBLE);
            this.mRecommendAppsView.invalidate();
            this.mRecommendTitle.setText(R.string.commercial_recommend_apps_title);
        }
    }

    /**
     * Layout for a half sosc split in fold large-screen mode: header and apps view both take
     * full_width_of_split_sc, and the header uses the sosc start and end padding. The apps view's
     * fixed gap is recalculated before its new params are applied.
     */
    private void setViewLayoutParamsOfSoscSplit() {
        LayoutParams headerLayoutParams = (LayoutParams) this.mRecommendHeader.getLayoutParams();
        headerLayoutParams.gravity = 1;
        headerLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.full_width_of_split_sc);
        this.mRecommendHeader.setPadding(
                getResources().getDimensionPixelSize(R.dimen.sosc_small_icons_recommend_header_padding_start),
                0,
                getResources().getDimensionPixelSize(R.dimen.sosc_small_icons_recommend_header_padding_end), getResources()
                        .getDimensionPixelSize(R.dimen.small_icons_recommend_screen_padding_bottom));
        this.mRecommendHeader.setLayoutParams(headerLayoutParams);
        LayoutParams appsViewLayoutParams = (LayoutParams) this.mRecommendAppsView.getLayoutParams();
        appsViewLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.full_width_of_split_sc);
        appsViewLayoutParams.gravity = 1;
        this.mRecommendAppsView.calculateFixedGap();
        this.mRecommendAppsView.setLayoutParams(appsViewLayoutParams);
    }

    private void showOrHideRecommendScreenInner(boolean show) {
        // Clearing the listener before cancel keeps the cancelled animation's end callback from
        // running, so a hide that is interrupted by a show cannot set the panel INVISIBLE.
        animate().setListener(null).cancel();
        // State 2 is posted before either direction starts; 1 follows a finished show and 0 a
        // finished hide.
        AsyncTaskExecutorHelper.getEventBus().post(new FolderRecommendScreenAnimStateMessage(2));
        this.mLauncher.getFolderCling().onRecommendScreenVisibilityChanged(show);
        if (show) {
            updateRecommendHeaderRightIcon();
            // Ask for the market user agreement when network access is not yet allowed
            BackgroundThread.getUnsafetyHandler().postAtFrontOfQueue(() -> {
                if (!MarketManager.getManager().allowConnectToNetwork()) {
                    Launcher launcher = Launcher.getLauncher(this);
                    AnalyticalDataCollector.trackShowMarketConnectNetworkDialog();
                    MarketManager.getManager().startUserAgreementActivity(launcher, 1001);
                }
            });
            // The panel starts half its height lower and fully transparent, e.g. height 401 gives
            // 401 / 2 = 200 px, then rises to 0 with alpha 1 over 200 ms.
            setVisibility(View.VISIBLE);
            setTranslationY((float) (getHeight() / 2));
            setAlpha(0.0f);
            animate().translationY(0.0f).alpha(1.0f).setDuration(200).setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AsyncTaskExecutorHelper.getEventBus().post(
                                    new FolderRecommendScreenAnimStateMessage(1));
                        }
                    }).start();
            return;
        }
        // The hide slides down by the same half height and fades out; the start delay is reset to
        // 0, and visibility becomes INVISIBLE only when the animation ends.
        animate().translationY((float) (getHeight() / 2)).alpha(0.0f).setDuration(200).setStartDelay(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.INVISIBLE);
                        AsyncTaskExecutorHelper.getEventBus().post(
                                new FolderRecommendScreenAnimStateMessage(0));
                    }
                }).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Full-screen counterpart of the split layout: the apps view takes split_width_of_full_sc, and
     * its gap is recalculated before the params are set.
     */
    private void updateRecommendAppsViewLayoutParams() {
        LayoutParams appsViewLayoutParams = (LayoutParams) this.mRecommendAppsView.getLayoutParams();
        appsViewLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.split_width_of_full_sc);
        appsViewLayoutParams.gravity = 1;
        this.mRecommendAppsView.calculateFixedGap();
        this.mRecommendAppsView.setLayoutParams(appsViewLayoutParams);
    }

    /**
     * Exactly one of the two header icons is visible, chosen by the cloud isShowXOut flag, which
     * is read again each time the panel is shown.
     */
    private void updateRecommendHeaderRightIcon() {
        if (CloudSettingsController.getInstance().getCloudSettingsInfo().isShowXOut()) {
            this.mXOutImageView.setVisibility(View.VISIBLE);
            this.mRefresh.setVisibility(View.GONE);
            return;
        }
        this.mXOutImageView.setVisibility(View.GONE);
        this.mRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen header layout with the non-sosc padding values; the bottom padding is the same
     * dimension the split layout uses.
     */
    private void updateRecommendHeaderViewLayoutParams() {
        LayoutParams headerLayoutParams = (LayoutParams) this.mRecommendHeader.getLayoutParams();
        headerLayoutParams.gravity = 1;
        headerLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.split_width_of_full_sc);
        this.mRecommendHeader.setPadding(getResources().getDimensionPixelSize(R.dimen.small_icons_recommend_header_padding_start), 0, getResources().getDimensionPixelSize(R.dimen.small_icons_recommend_header_padding_end), getResources().getDimensionPixelSize(R.dimen.small_icons_recommend_screen_padding_bottom));
        this.mRecommendHeader.setLayoutParams(headerLayoutParams);
    }

    /**
     * With a null controller, setContentAdapter(null) returns at once, so the apps view's adapter
     * is left as it was.
     */
    public void bind(FolderInfo folderInfo) {
        this.mRecommendController = folderInfo.getRecommendController();
        if (this.mRecommendController == null) {
            setContentAdapter(null);
        } else {
            setContentAdapter(this.mRecommendController.getAdapter());
        }
    }

    /**
     * Posted for every event of a gesture, not only the first touch, before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //cancel empty space.
        AsyncTaskExecutorHelper.getEventBus().post(new CancelEmptySpaceLongClickMessage());
        return super.dispatchTouchEvent(event);
    }

    /**
     * Chooses one of three actions. With the cloud request flag on, a new request is made whatever
     * the count. Otherwise, with 6 items the view snaps to its next screen, while with 4 or fewer
     * the controller's low-content path runs.
     */
    public void doRefresh() {
        if (this.mRecommendController == null) {
            return;
        }
        if (CloudSettingsController.getInstance().getCloudSettingsInfo().isRequestWhenClickRefresh()) {
            this.mRecommendController.requestRecommendImmediately(1);
        } else if (this.mRecommendController.count() > 4) {
            refreshDisplayContents();
        } else {
            this.mRecommendController.onDoRefreshWhenLowContent();
        }
    }

    @Override
    public long getContainerId() {
        return 0L;
    }

    public RecommendAppsThumbnailView getContent() {
        return this.mRecommendAppsView;
    }

    @Override
    public DragSource getDragSource() {
        return this;
    }

    public TextView getRecommendTitle() {
        return this.mRecommendTitle;
    }

    public View getView() {
        return this;
    }

    public void onAppStartDownload(String packageName) {
        if (this.mRecommendAppsView.getVisibility() == View.VISIBLE) {
            this.mRecommendAppsView.onAppStartDownload(packageName);
        }
    }

    /**
     * For refresh, the rotation is reset and any running spin cancelled, so each tap restarts a
     * full -360 degree turn over 600 ms before tracking and refreshing. X-out goes to the
     * controller only when one is bound; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.refresh) {
            if (id == R.id.recommend_header_x_out && this.mRecommendController != null) {
                this.mRecommendController.onXOutClick();
            }
            return;
        }
        this.mRefresh.setRotation(0.0f);
        this.mRefresh.animate().cancel();
        this.mRefresh.animate().rotation(-360.0f).setDuration(600).setInterpolator(new LinearInterpolator()).start();
        AnalyticalDataCollector.trackFolderRecommend("click_refresh");
        doRefresh();
    }

    /**
     * Any configuration change restores the full-screen widths through onScreenSizeChanged.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenSizeChanged();
    }

    public void onDragCompleted(DropTarget target, DragObject d) {
    }

    /**
     * The drag info is cast to CommercialRemoteShortcutInfo. The item is added back and the
     * controller refreshed, unless the controller reports it as its loading-animation shortcut.
     */
    public void onDropBack(DragObject dragObject) {
        if (this.mRecommendController == null) {
            return;
        }
        if (!this.mRecommendController.isLoadingAnimationShortcutInfo((CommercialRemoteShortcutInfo) dragObject.getDragInfo())) {
            this.mRecommendController.add((CommercialRemoteShortcutInfo) dragObject.getDragInfo());
            this.mRecommendController.refresh();
        }
    }

    /**
     * The header background is made fully transparent once it is found. Before Lollipop, RTL
     * layouts right-align the title by hand. The apps view receives the launcher here, before any
     * adapter is bound.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mRecommendHeader = (LinearLayout) findViewById(R.id.recommend_header);
        this.mRecommendHeader.getBackground().setAlpha(0);
        this.mRecommendTitle = (TextView) findViewById(R.id.title);
        if (DeviceConfig.isLayoutRtl() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.mRecommendTitle.setGravity(Gravity.RIGHT);
        }
        this.mRefresh = (ImageView) findViewById(R.id.refresh);
        this.mRefresh.setOnClickListener(this);
        this.mXOutImageView = (ImageView) findViewById(R.id.recommend_header_x_out);
        this.mXOutImageView.setOnClickListener(this);
        this.mRecommendAppsView = (RecommendAppsThumbnailView) findViewById(R.id.recommend_small_icon_apps);
        this.mRecommendAppsView.setLauncher(this.mLauncher);
    }

    /**
     * Applies the folder's alpha to the whole panel, whereas setContentAlpha changes only the
     * header and the apps view.
     */
    public void onFolderAlphaChange(float folderAlphaProgress) {
        setAlpha(folderAlphaProgress);
    }

    @Override
    public boolean onInterceptSoscEvent(SoscEvent baseSoscEvent, SoscEvent nextSoscEvent) {
        return false;
    }

    /**
     * Only rotatable devices update the bottom padding and the header background by orientation;
     * setHeaderBgRes sets each new background to alpha 0.
     */
    public void onScreenOrientationChanged() {
        if (DeviceConfig.isRotatable()) {
            setPadding(0, 0, 0, DeviceConfig.getRecommendGridPaddingBottom());
            if (DeviceConfig.isScreenOrientationLandscape()) {
                setHeaderBgRes(R.drawable.folder_content_recommend_header_background_land);
            } else {
                setHeaderBgRes(R.drawable.folder_content_recommend_header_background);
            }
        }
    }

    public void onScreenSizeChanged() {
        resetRecommendView();
    }

    /**
     * The split layout needs both a half sosc split as the next event and fold large-screen mode;
     * every other event restores the full-screen widths.
     */
    public void onSoscEvent(SoscEvent baseSoscEvent, SoscEvent nextSoscEvent) {
        if (nextSoscEvent.isHalfSoscSplit() && Application.getInstance().isInFoldLargeScreenMode()) {
            setViewLayoutParamsOfSoscSplit();
        } else {
            resetRecommendView();
        }
    }

    /**
     * Switches the title between the light and dark folder title styles to suit the wallpaper.
     */
    public void onWallpaperColorChanged() {
        Utilities.adaptTitleStyleToWallpaper(this.mLauncher, this.mRecommendTitle,
                R.style.folder_title_text_light_theme, R.style.folder_title_text_dark_theme);
    }

    /**
     * Refresh without a new request: the apps view moves on to its next screen of items.
     */
    public void refreshDisplayContents() {
        this.mRecommendAppsView.snapToNextScreen();
    }

    public void resetRecommendView() {
        updateRecommendHeaderViewLayoutParams();
        updateRecommendAppsViewLayoutParams();
    }

    /**
     * Without a bound controller nothing changes. A non-null adapter gets the launcher before it
     * is attached to the apps view.
     */
    void setContentAdapter(RecommendShortcutsAdapter adapter) {
        if (this.mRecommendController == null) {
            return;
        }
        if (adapter != null) {
            adapter.setLauncher(this.mLauncher);
        }
        this.mRecommendAppsView.setAdapter(adapter);
    }

    public void setContentAlpha(float alpha) {
        this.mRecommendHeader.setAlpha(alpha);
        this.mRecommendAppsView.setAlpha(alpha);
    }

    public void setDragController(DragController dragController) {
    }

    /**
     * A new background drawable starts opaque, so its alpha is set to 0 again, as in
     * onFinishInflate.
     */
    public void setHeaderBgRes(int drawable) {
        this.mRecommendHeader.setBackgroundResource(drawable);
        this.mRecommendHeader.getBackground().setAlpha(0);
    }

    /**
     * The controller is notified before the animation starts; with no controller the panel keeps
     * its current state.
     */
    public void showOrHideRecommendScreen(boolean show) {
        if (this.mRecommendController == null) {
            return;
        }
        if (show) {
            init();
            this.mRecommendController.onFolderShowRecommends();
        } else {
            this.mRecommendController.onFolderHideRecommends();
        }
        showOrHideRecommendScreenInner(show);
    }

    /**
     * Like onAppStartDownload, this forwards only while the apps view is visible.
     */
    public void snapToAppView(String packageName) {
        if (this.mRecommendAppsView.getVisibility() == View.VISIBLE) {
            this.mRecommendAppsView.snapToAppView(packageName);
        }
    }
}
