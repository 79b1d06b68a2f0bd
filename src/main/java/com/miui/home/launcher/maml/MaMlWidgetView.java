/*
 * Wraps a MaML host view inside a launcher widget container, keeping the host view, the
 * MaMlWidgetInfo held as the tag and an optional theme in step. The static from() builds the view
 * through create(), which inflates the layout, attaches a host view, sets the tag, applies any
 * theme, fills in the edit link and title, and pushes wallpaper colors. If the resource fails to
 * load, from() rebuilds the view with a pending host view. Lifecycle calls forward to the current
 * host view, while reload() and apply() swap or repath it and keep its resumed state. Touch
 * dispatch refreshes the cached screen bounds first.
 */
package com.miui.home.launcher.maml;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.AutoLayoutAnimation;
import com.miui.home.launcher.HostViewContainer;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherWidgetContainerView;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.TitleTextView;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.WidgetSizeUpdater;
import com.miui.home.launcher.anim.WidgetTypeAnimTarget;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.gadget.ColorUpdatable;
import com.miui.home.launcher.gadget.MaMlPendingHostView;
import com.miui.home.launcher.widget.LauncherAppWidgetHostViewContainer;
import com.miui.home.launcher.widget.MIUIWidgetCompat;
import com.miui.home.recents.GestureSoscController;
import com.miui.maml.widget.edit.MamlutilKt;
import com.miui.maml.widget.edit.WidgetEditSave;
import com.miui.miuiwidget.LargeScreenTouchTarget;

import java.util.Locale;

public class MaMlWidgetView extends LauncherAppWidgetHostViewContainer
        implements AutoLayoutAnimation.HostView, HostViewContainer, MIUIWidgetBasicInfo.UpgradeListener,
        WallpaperUtils.WallpaperColorChangedListener, WidgetSizeUpdater, WidgetTypeAnimTarget,
        ColorUpdatable, ThemeSupport, LargeScreenTouchTarget {

    /**
     * The MaML view currently shown. setMaMl replaces it, so accessors always read the latest one.
     * It is null until setMaMl runs, which is why several methods check it.
     */
    private MaMlHostView mHostView;
    private boolean mIsEnableAutoLayoutAnimation;
    private LauncherWidgetContainerView mWidgetContainer;
    private boolean mSkipNextAutoLayoutAnimation = false;

    /**
     * Last theme passed to apply(). getTheme exposes it only when mThemeApplied is true, but
     * sendEvent uses it either way.
     */
    private Theme mTheme;
    private boolean mThemeApplied;

    private TitleTextView mTitleTextView;

    /**
     * Auto layout animation starts enabled in every constructor.
     */
    public MaMlWidgetView(Context context) {
        super(context);
        mIsEnableAutoLayoutAnimation = true;
    }

    public MaMlWidgetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mIsEnableAutoLayoutAnimation = true;
    }

    public MaMlWidgetView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mIsEnableAutoLayoutAnimation = true;
    }

    /**
     * Themes are skipped for pending host views. apply() either loads the theme path or falls back
     * to resPath. The isLoaded check afterwards loads resPath and shows the view only when nothing
     * has loaded yet, for example when there is no theme. The tag must already be a MaMlWidgetInfo
     * and mHostView must be set.
     */
    private void applyThemeIfNeed() {
        MaMlWidgetInfo maMlWidgetInfo = getItemInfoFromTag();
        if (supportTheme()) {
            Theme theme = ThemeFactory.getTheme(maMlWidgetInfo);
            if (theme != null) {
                apply(theme);
            }
        }
        if (!mHostView.isLoaded()) {
            mHostView.setPathThenVisible(maMlWidgetInfo.resPath);
        }
    }

    /**
     * Order matters. setMaMl comes before setTag so the tag also reaches the host view. The tag is
     * set before the theme, edit link and title steps, which read it through getItemInfoFromTag.
     * The info's hostView is pointed at this view, and reload later uses it to find the old host
     * view.
     */
    private static MaMlWidgetView create(MaMlWidgetInfo maMlWidgetInfo) {
        Launcher launcher = Application.getLauncher();

        // Inflation runs onFinishInflate, which finds the container and title views that setMaMl
        // and updateTitle depend on.
        MaMlWidgetView widgetView = (MaMlWidgetView) LayoutInflater.from(launcher).inflate(R.layout.maml_widget_view, null);

        MaMlHostView hostView = widgetView.createMaMlHostView(launcher, maMlWidgetInfo);

        maMlWidgetInfo.hostView = widgetView;
        widgetView.setMaMl(hostView);

        widgetView.setTag(maMlWidgetInfo);
        widgetView.setWidgetId(maMlWidgetInfo.gadgetId);

        widgetView.applyThemeIfNeed();

        widgetView.updateEditLinkUri(maMlWidgetInfo);
        widgetView.updateTitle(maMlWidgetInfo);

        widgetView.onWallpaperColorChanged();

        return widgetView;
    }

    /**
     * A null or empty resPath yields a pending host view, which supportTheme treats as
     * unthemeable. Otherwise status is set to 1 before a real host view is built.
     */
    private MaMlHostView createMaMlHostView(Context context, MaMlWidgetInfo maMlWidgetInfo) {
        MaMlHostView hostView;
        if (TextUtils.isEmpty(maMlWidgetInfo.resPath)) {
            hostView = new MaMlPendingHostView(context, maMlWidgetInfo.resPath);
        } else {
            maMlWidgetInfo.status = 1;
            hostView = new MaMlHostView(context, maMlWidgetInfo.resPath);
        }
        hostView.setWidgetId(maMlWidgetInfo.gadgetId);
        return hostView;
    }

    /**
     * If the first build fails to load, resPath is cleared on the shared info, so the second build
     * gets a pending host view. The second build also overwrites info.hostView and the first view
     * is dropped.
     */
    public static MaMlWidgetView from(MaMlWidgetInfo maMlWidgetInfo) {
        MaMlWidgetView widgetView = create(maMlWidgetInfo);
        if (!widgetView.mHostView.isLoaded()) {
            maMlWidgetInfo.resPath = null;
            widgetView = create(maMlWidgetInfo);
        }
        return widgetView;

    }

    private void pauseWidget() {
        mHostView.onPause();
    }

    /**
     * Clocks keep the title view visible but never receive title text.
     */
    private boolean shouldDisplayTitle(MaMlWidgetInfo maMlWidgetInfo) {
        return !MaMlWidgetUtilities.isClock(maMlWidgetInfo);
    }

    /**
     * Fades the old host view out over 200 ms while the new one fades in over the same time. The
     * old view is removed and destroyed only when its fade ends, so both sit in the container
     * briefly, and reloadAction runs after that destroy. The resumed state is read before setMaMl
     * replaces mHostView.
     */
    private void reload(Runnable reloadAction) {
        // clear old hostView
        MaMlWidgetInfo maMlWidgetInfo = getItemInfoFromTag();
        MaMlHostView pendingHostView = maMlWidgetInfo.hostView.getHostView();
        final boolean shouldRestoreState = pendingHostView.isResumed();

        ObjectAnimator animator = ObjectAnimator.ofFloat(pendingHostView, "alpha", 0f).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewParent parent = pendingHostView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(pendingHostView);
                }
                pendingHostView.onDestroy();
                if (reloadAction != null) {
                    reloadAction.run();
                }
            }
        });
        animator.start();
        // inflate new hostView
        MaMlHostView newHostView = createMaMlHostView(getContext(), maMlWidgetInfo);
        newHostView.setTag(maMlWidgetInfo);

        setMaMl(newHostView);

        updateTitle(maMlWidgetInfo);

        newHostView.setAlpha(0f);
        newHostView.animate().alpha(1f).setDuration(200).start();

        applyThemeIfNeed();
        updateEditLinkUri(maMlWidgetInfo);
        updateTitle(maMlWidgetInfo);
        onWallpaperColorChanged();

        // onResume also runs the container's own resume, not only the host view's.
        if (shouldRestoreState) {
            onResume();
        }
    }

    private void resumeWidget() {
        mHostView.onResume();
    }

    private void updateEditLinkUri(MaMlWidgetInfo maMlWidgetInfo) {
        // a moved widget keeps both its PA id and its home id in the local id
        if (maMlWidgetInfo.movement != null && maMlWidgetInfo.movement.paWidgetId > 0) {
            int paId = maMlWidgetInfo.movement.paWidgetId;
            maMlWidgetInfo.movement.homeWidgetId = maMlWidgetInfo.gadgetId;
            int homeId = maMlWidgetInfo.gadgetId;
            // With paWidgetId 7 and gadgetId 42, the local id becomes "7,42" and homeWidgetId is
            // written back onto the movement. Otherwise it is just "42".
            WidgetEditSave.setLocalId(mHostView, String.format(Locale.getDefault(), "%d,%d", paId, homeId));
        } else {
            WidgetEditSave.setLocalId(mHostView, String.valueOf(maMlWidgetInfo.gadgetId));
        }
        // Non-editable widgets keep any old editUri, but getEditUri returns an empty string for
        // them. A custom edit URI always rebuilds editUri from the local id just set. The default
        // path computes a config path once and creates editUri only if none exists yet.
        if (maMlWidgetInfo.isEditable) {
            if (!TextUtils.isEmpty(maMlWidgetInfo.customEditUri)) {
                maMlWidgetInfo.editUri = MamlutilKt.createLink
                        (maMlWidgetInfo.productId, maMlWidgetInfo.type, null,
                                null, true, "home", maMlWidgetInfo.customEditUri, WidgetEditSave.getLocalId(mHostView));
            } else {
                if (TextUtils.isEmpty(maMlWidgetInfo.configPath)) {
                    maMlWidgetInfo.configPath = MIUIWidgetCompat.createConfigPath(getContext(), maMlWidgetInfo.gadgetId);
                }
                if (!TextUtils.isEmpty(maMlWidgetInfo.configPath) && TextUtils.isEmpty(maMlWidgetInfo.editUri)) {
                    maMlWidgetInfo.editUri = MIUIWidgetCompat.createEditUri(getContext(), maMlWidgetInfo);
                }
            }
        }
    }

    /**
     * The content description comes from appName when appPackage is set, otherwise from the title
     * or an empty string. The title view is made visible first, so a style applied by an earlier
     * call is undone. getTheme is null unless a theme path actually loaded, so styles apply only
     * then.
     */
    private void updateTitle(MaMlWidgetInfo maMlWidgetInfo) {
        String contentDescription;
        if (TextUtils.isEmpty(maMlWidgetInfo.appPackage)) {
            contentDescription = TextUtils.isEmpty(maMlWidgetInfo.getTitle()) ? "" : String.valueOf(maMlWidgetInfo.getTitle());
        } else {
            contentDescription = maMlWidgetInfo.appName;
        }
        mHostView.setContentDescription(contentDescription);

        getTitleView().setVisibility(View.VISIBLE);
        if (shouldDisplayTitle(maMlWidgetInfo)) {
            getTitleView().setText(contentDescription);
        }
        Theme theme = getTheme();
        if (theme != null) {
            // title style 1 hides the title keeping its space, 2 removes it
            int titleStyle = theme.getTitleStyle();
            if(titleStyle == 1){
                getTitleView().setVisibility(View.INVISIBLE);
            }else if(titleStyle == 2){
                getTitleView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean apply(Theme theme) {
        mTheme = theme;
        boolean shouldRestoreResume = mHostView.isResumed();
        if (mHostView.isLoaded()) {
            mHostView.onDestroy();
        }
        MaMlWidgetInfo itemInfo = getItemInfoFromTag();
        mThemeApplied = mHostView.applyPath(mTheme.getPath());
        if(mThemeApplied){
            mTheme.handle(this, "THEME_APPLIED");
            Log.d("MaMlWidgetView", "apply theme:" + theme.name() + " to widget id = " + itemInfo.id);
        }else{
            Log.d("MaMlWidgetView", "failure to apply theme:" + theme.name() + " to widget id = " + itemInfo.id);
            mHostView.applyPath(itemInfo.resPath);
        }
        if (shouldRestoreResume) {
            mHostView.onResume();
        }
        return true;
    }

    /**
     * Drops the cached screen location and bounds, so the next getBoundsOnScreen recomputes them.
     */
    public void clear() {
        mLocationOnScreen = null;
        mBoundsOnScreen = null;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Refreshes the cached bounds on each event so they follow the view's current position.
        getBoundsOnScreenInternal(this);
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // swallow touches while launching split screen is forbidden
        boolean isForbid = GestureSoscController.getInstance().isForbidLaunchSplit();
        if (isForbid) {
            Log.d("MaMlWidgetView", "dispatchTouchEvent: isForbidLaunchSplit = " + isForbid);
            // Returning true consumes the event, so children never see it and the bounds are not
            // refreshed.
            return true;
        }
        getBoundsOnScreenInternal(this);
        return super.dispatchTouchEvent(motionEvent);
    }

    public Rect getBoundsOnScreen() {
        if (mBoundsOnScreen == null) {
            getBoundsOnScreenInternal(this);
        }
        // Returns a copy so callers cannot alter the cache.
        return new Rect(mBoundsOnScreen);
    }

    public float getCornerRadius() {
        return mHostView.getCornerRadius();
    }

    public String getEditUri() {
        MaMlWidgetInfo maMlWidgetInfo = getItemInfoFromTag();
        return maMlWidgetInfo.isEditable ? maMlWidgetInfo.editUri : "";
    }

    @Override
    public AutoLayoutAnimation.GhostView getGhostView() {
        // No ghost view is kept, and setGhostView ignores its argument.
        return null;
    }

    @Override
    public MaMlHostView getHostView() {
        return mHostView;
    }

    @Override
    public TitleTextView getTitleView() {
        return mTitleTextView;
    }

    /**
     * The host view is reported as the icon view, and its corner radius as the icon radius.
     */
    public View getIconImageView() {
        return mHostView;
    }

    public float getIconRadius() {
        return getCornerRadius();
    }

    @Override
    public MaMlWidgetInfo getItemInfoFromTag() {
        Object tag = getTag();
        if (tag instanceof MaMlWidgetInfo) {
            return (MaMlWidgetInfo) tag;
        }
        throw new IllegalArgumentException("wrong type of ItemInfo");
    }

    public boolean getSkipNextAutoLayoutAnimation() {
        return mSkipNextAutoLayoutAnimation;
    }

    public View getTargetRootView() {
        return getRootView();
    }

    /**
     * These large-screen touch target hooks claim no rect and supply no options.
     */
    public boolean touchIn(Rect rect) {
        return false;
    }

    public Theme getTheme() {
        return mThemeApplied ? mTheme : null;
    }

    public Bundle getTouchViewOptions(Rect rect) {
        return null;
    }

    /**
     * Returns -1 while no host view is attached.
     */
    public int getWidgetId() {
        return mHostView != null ? mHostView.getWidgetId() : -1;
    }

    public boolean isEnableAutoLayoutAnimation() {
        return mIsEnableAutoLayoutAnimation;
    }

    @Override
    public boolean isUseTransitionAnimation() {
        // A transition animation is used only when a host view exists and round-corner cutting is
        // not disabled for it.
        return mHostView != null && !this.mHostView.disableCutRoundCorner();
    }

    @Override
    public void onDestroy() {
        // The container is torn down first, then the host view.
        super.onDestroy();

        if (mHostView != null) {
            mHostView.onDestroy();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mWidgetContainer = findViewById(R.id.widget_container);

        mTitleTextView = findViewById(R.id.icon_title);
        // 4 is the platform's no-hide-descendants accessibility value, so the title is not
        // announced separately. The host view carries the content description set in updateTitle.
        mTitleTextView.setImportantForAccessibility(4);
    }

    /**
     * Going invisible pauses the host view, the same as onPause.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        pauseWidget();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWidget();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWidget();
    }

    /**
     * The runnable only uninstalls the old MaML version on a background thread, and only when the
     * version changed. With no applied theme, reload is posted with the runnable as its
     * reloadAction, so the uninstall waits until the old host view has faded out and been
     * destroyed. With a theme, the view is not reloaded and the uninstall runs at once. For
     * example, old 3 and new 4 with no theme gives a reload, then version 3 is uninstalled.
     */
    public void onUpgrade(int oldVersion, int newVersion) {
        MaMlWidgetInfo maMlWidgetInfo = getItemInfoFromTag();
        String productId = maMlWidgetInfo.productId;
        Runnable reload = () -> {
            if (oldVersion != newVersion) {
                BackgroundThread.post(() -> {
                    MIUIWidgetCompat.uninstallMaMl(getContext(), productId, oldVersion);
                });
            }
        };
        if(getTheme() == null){
            post(() -> reload(reload));
        } else {
            reload.run();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        resumeWidget();
    }

    @Override
    public void onWallpaperColorChanged() {
        super.onWallpaperColorChanged();
        notifyColorChanged();
    }

    /**
     * true relays out and resumes the host view, then 200 ms later pauses it again if the widget
     * is not visible or the launcher is paused. This gives a hidden widget one brief resume to
     * redraw. false just renders once through doRender.
     */
    public void requestUpdate(boolean z) {
        if (mHostView != null) {
            if (z) {
                mHostView.requestLayout();
                mHostView.onResume();
                postDelayed(() -> {
                    Launcher launcher = Application.getLauncher();
                    if(!mVisible || (launcher!=null&&launcher.isPause())){
                        mHostView.onPause();
                    }
                }, 200);
            } else {
                mHostView.doRender();
            }
        }
    }

    public void sendEvent(String event) {
        // Events reach the theme only when it accepts them. mTheme can be set even after a failed
        // apply.
        if(mTheme!=null && mTheme.accept(event)){
            mTheme.handle(this, event);
        }
    }

    public void setEnableAutoLayoutAnimation(boolean z) {
        mIsEnableAutoLayoutAnimation = z;
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Frame changes are routed through AutoLayoutAnimation, and superSetFrame exposes the
        // plain View frame update.
        return AutoLayoutAnimation.setFrame(this, left, top, right, bottom);
    }

    public void setGhostView(AutoLayoutAnimation.GhostView ghostView) {
        //empty implement
    }

    /**
     * The previous host view is not removed here. reload removes the old one after its fade, and
     * create only ever adds one view.
     */
    public void setMaMl(MaMlHostView hostView) {
        mHostView = hostView;
        mWidgetContainer.addView(mHostView);
    }

    public void setSkipNextAutoLayoutAnimation(boolean skip) {
        mSkipNextAutoLayoutAnimation = skip;
    }

    @Override
    public void setTag(Object maMlWidgetInfo) {
        super.setTag(maMlWidgetInfo);
        if (mHostView != null) {
            mHostView.setTag(maMlWidgetInfo);
        }
        if(maMlWidgetInfo instanceof MaMlWidgetInfo){
            ((MaMlWidgetInfo)maMlWidgetInfo).setUpgradeListener(this);
        }
    }

    public void setWidgetId(int widgetId) {
        if(mHostView != null){
            mHostView.setWidgetId(widgetId);
        }
    }

    public boolean superSetFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left, top, right, bottom);
    }

    /**
     * Pending host views cannot take a theme.
     */
    public boolean supportTheme() {
        return !(mHostView instanceof MaMlPendingHostView);
    }

    @Override
    public void notifyColorChanged() {
        if (mHostView != null) {
            mHostView.notifyColorChanged();
        }
    }

    @Override
    public void updateColor(int color) {
        if (mHostView != null) {
            mHostView.updateColor(color);
        }
    }

    /**
     * A size change triggers the resume-then-maybe-pause refresh of requestUpdate(true).
     */
    public void updateWidgetSize() {
        requestUpdate(true);
    }

}
