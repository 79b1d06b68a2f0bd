package com.miui.home.recents.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.FoldScreenModeObserver;

import kotlin.Unit;

/**
 * The Launcher's frame for the recents screen, over the workspace.
 */
public class RecentsContainer extends FrameLayout {
    private final RecentsView mRecentsView;
    /** Hears a fold device switch between its folded and unfolded screen. */
    private final FoldScreenModeObserver mFoldScreenModeObserver = new FoldScreenModeObserver();
    private int mSmallestScreenWidthDp;

    public RecentsContainer(Context context) {
        this(context, null);
    }

    public RecentsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRecentsView = new RecentsView(context);
        addView(this.mRecentsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.mSmallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.smallestScreenWidthDp != this.mSmallestScreenWidthDp) {
            this.mSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
            onSmallestScreenWidthChanged();
        }
    }

    /** A fold or unfold (the screen mode changed with the width) lays the cards out for the new screen. */
    private void onSmallestScreenWidthChanged() {
        this.mFoldScreenModeObserver.runWhenScreenModeChange(new RecentsContainerSmallestWidthFunction(this));
    }

    Unit _lambda$onSmallestScreenWidthChanged$0$RecentsContainer() {
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            this.mRecentsView.getMenuView().dismiss();
            this.mRecentsView.updateTaskStackViewBounds(launcher);
        }
        return Unit.INSTANCE;
    }

    public RecentsView getRecentsView() {
        return this.mRecentsView;
    }

    /** The display turned: the recents screen is laid out again in the new rotation. */
    public void onDisplayRotationChanged(int rotation) {
        requestLayout();
    }

    /** The rotation the recents screen is drawn in: the display's. */
    public int getRecentsRotation() {
        return DeviceConfig.getRotation();
    }
}
