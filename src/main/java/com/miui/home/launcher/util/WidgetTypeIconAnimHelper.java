/*
 * Matches an app launch from a widget-like view on the workspace to that view, so opening the app
 * and returning home can animate from it. When an intent carries a Rect under
 * maml_view_location_on_screen, resetStartActivityExtraOptions finds the cell layout and the child
 * containing that rect. It caches the package, class, screen, rect and launch options in
 * mLaunchAppWidgetViewInfo and merges the options into the caller's bundle. getWidgetViewInfo and
 * isOpenAppFromWidget read that cache, and clearWidgetTypeIconCache or a launch without the rect
 * drops it.
 */
package com.miui.home.launcher.util;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget;
import com.miui.home.launcher.anim.WidgetTypeAnimTarget;
import com.miui.home.smallwindow.SmallWindowStateHelper;
import com.miui.launcher.utils.ActivityUtilsCompat;
import com.miui.launcher.utils.LauncherUtils;

import java.util.List;

public class WidgetTypeIconAnimHelper {
    public static final String[] FIT_PARENT_AND_TRANSLUCENT_PACKAGE = {
            "com.miui.player"
    };

    private final Launcher mLauncher;
    /**
     * The single cached launch match; null means no match is held or the last one was rejected.
     */
    private LaunchAppWidgetViewInfo mLaunchAppWidgetViewInfo;

    public WidgetTypeIconAnimHelper(Launcher launcher) {
        mLauncher = launcher;
    }

    private CellLayout findTargetCellLayout(@NonNull Rect rect) {
        // Picks the first listed screen whose horizontal span contains the rect, checking only x.
        // A layout at x=1080 with width 1080 spans 1080 to 2160, so a rect from 1200 to 1400
        // selects it.
        List<Integer> layoutIds = mLauncher.getWorkspace().getCurrentAllScreenIndex();
        if (layoutIds != null && !layoutIds.isEmpty()) {
            int[] xy = new int[2];
            for (int screenId : layoutIds) {
                CellLayout layout = mLauncher.getWorkspace().getCellLayout(screenId);
                if (layout != null) {
                    layout.getLocationOnScreen(xy);
                    int left = xy[0];
                    int right = xy[0] + layout.getWidth();
                    if (rect.left >= left && rect.right <= right) {
                        return layout;
                    }
                }
            }
        }
        // With no screen indices, or no layout containing the rect, the current cell layout is
        // used.
        return mLauncher.getWorkspace().getCurrentCellLayout();
    }

    public void clearWidgetTypeIconCache(boolean clearIcon) {
        if (clearIcon) {
            mLaunchAppWidgetViewInfo = null;
        }
    }

    public Bundle defaultStartActivityAction(Intent intent, Bundle options) {
        Parcelable parcelable = null;
        if (intent != null) {
            parcelable = intent.getParcelableExtra("maml_view_location_on_screen");
        }
        // A Rect extra with a component rewrites the options; a Rect without a component returns
        // the options unchanged and keeps the cache.
        if (parcelable instanceof Rect) {
            if (intent.getComponent() != null) {
                return resetStartActivityExtraOptions(intent, (Rect) parcelable, options);
            }
        } else {
            // Without the Rect extra the cache is cleared unless options sets
            // extra_is_clear_cache_agent to false; null options always clear it.
            boolean clearDefault = options == null || options.getBoolean("extra_is_clear_cache_agent", true);
            clearWidgetTypeIconCache(clearDefault);
        }
        return options;
    }

    public LaunchAppWidgetViewInfo getWidgetViewInfo() {
        if (mLaunchAppWidgetViewInfo != null) {
            LaunchAppAndBackHomeAnimTarget animTarget = mLaunchAppWidgetViewInfo.getStartActivityWidgetView();
            // A cached target that is a View no longer attached to a window is discarded, so
            // callers never get a detached view.
            if (animTarget instanceof View && !((View) animTarget).isAttachedToWindow()) {
                mLaunchAppWidgetViewInfo = null;
            }
        }
        return mLaunchAppWidgetViewInfo;
    }

    public boolean isOpenAppFromWidget(RemoteAnimationTargetCompat[] remoteAnimationTargetCompats) {
        // True only for exactly one remote animation target while a widget match is cached.
        return remoteAnimationTargetCompats != null && remoteAnimationTargetCompats.length == 1 && mLaunchAppWidgetViewInfo != null;
    }

    public Bundle resetStartActivityExtraOptions(final Intent intent, @Nullable final Rect mamlIconRect, @Nullable Bundle options) {
        if (mLauncher != null && intent != null) {
            CellLayout layout = findTargetCellLayout(mamlIconRect);
            int[] xy = new int[2];
            mLaunchAppWidgetViewInfo = null;
            if (mamlIconRect != null) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    if (child instanceof WidgetTypeAnimTarget) {
                        WidgetTypeAnimTarget widgetTypeAnimTarget = (WidgetTypeAnimTarget) child;
                        child.getLocationOnScreen(xy);
                        int left = xy[0];
                        int right = left + child.getWidth();
                        int top = xy[1];
                        int bottom = top + child.getHeight();
                        // The icon rect must lie fully inside the child's on-screen bounds on both
                        // axes.
                        if (mamlIconRect.left >= left && mamlIconRect.right <= right && mamlIconRect.top >= top && mamlIconRect.bottom <= bottom) {
                            mLaunchAppWidgetViewInfo = new LaunchAppWidgetViewInfo();
                            mLaunchAppWidgetViewInfo.mAppPackage = widgetTypeAnimTarget.getBindAppPackage();
                            if (intent.getComponent() != null) {
                                // A package bound to the target wins and the intent's component
                                // package is the fallback; the class is recorded whenever a
                                // component is set.
                                if (TextUtils.isEmpty(mLaunchAppWidgetViewInfo.mAppPackage)) {
                                    mLaunchAppWidgetViewInfo.mAppPackage = intent.getComponent().getPackageName();
                                }
                                mLaunchAppWidgetViewInfo.mAppClass = intent.getComponent().getClassName();
                            }
                            // When the bound package is in small-window mode for this user and
                            // SmallWindowConfig reports no shell feature, that app is launched
                            // full screen from freeform here.
                            boolean isNeedBackToSmallWindow = !TextUtils.isEmpty(widgetTypeAnimTarget.getBindAppPackage())
                                    && SmallWindowStateHelper.getInstance().isPkgInSmallWindowMode(widgetTypeAnimTarget.getBindAppPackage(),
                                    LauncherUtils.getUserId(Process.myUserHandle()));
                            if (!SmallWindowConfig.hasShellFeature() && isNeedBackToSmallWindow) {
                                SmallWindowStateHelper.getInstance().launchFullScreenFromFreeform(mLauncher, Display.INVALID_DISPLAY, widgetTypeAnimTarget.getBindAppPackage(),
                                        LauncherUtils.getUserId(Process.myUserHandle()));
                            }
                            // Only a target using the transition animation ends the search. A
                            // matching target without it has its info cleared below, and the loop
                            // keeps looking.
                            if (widgetTypeAnimTarget.isUseTransitionAnimation()) {
                                Rect iconImageViewOriginalLocation = widgetTypeAnimTarget.getIconImageViewOriginalLocation();
                                mLaunchAppWidgetViewInfo.mStartActivityWidgetView = widgetTypeAnimTarget;
                                mLaunchAppWidgetViewInfo.mScreenId = mLauncher.getWorkspace().getCurrentScreenId();
                                mLaunchAppWidgetViewInfo.mStartActivityWidgetRect = iconImageViewOriginalLocation;
                                // A small-window app gets no cached info, so the returned bundle
                                // carries only the caller's options.
                                if (isNeedBackToSmallWindow) {
                                    mLaunchAppWidgetViewInfo = null;
                                    break;
                                }
                                // Options come from the app transition manager when it exists,
                                // anchored on the icon's original location; otherwise generic
                                // launch options use the child's whole on-screen rect.
                                if (mLauncher.getAppTransitionManager() != null) {
                                    mLaunchAppWidgetViewInfo.mOptions = mLauncher.getAppTransitionManager().getActivityLaunchOptions(mLauncher, child, iconImageViewOriginalLocation).toBundle();
                                    break;
                                }
                                mLaunchAppWidgetViewInfo.mOptions = ActivityUtilsCompat.getLaunchActivityOptions(child, getViewLocationRect(child)).toBundle();
                                break;
                            }
                            mLaunchAppWidgetViewInfo = null;
                        }
                    }
                }
            }
            // Caller options are extended in place, or a new bundle is made; matched options
            // overwrite keys of the same name.
            Bundle bundle = options != null ? options : new Bundle();
            if (mLaunchAppWidgetViewInfo != null && mLaunchAppWidgetViewInfo.mOptions != null) {
                bundle.putAll(mLaunchAppWidgetViewInfo.mOptions);
            }
            return bundle;
        }
        return options;
    }

    /**
     * A 200x100 view at (40, 300) gives left 40, top 300, right 240, bottom 400; a null view gives
     * null.
     */
    private static Rect getViewLocationRect(View view) {
        if (view == null) {
            return null;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }
}
