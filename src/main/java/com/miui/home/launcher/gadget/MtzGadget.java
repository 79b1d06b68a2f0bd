package com.miui.home.launcher.gadget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.maml.component.MamlView;

/**
 * A gadget of the theme (an MTZ's MAML package at resPath): the package is shown in a MAML view,
 * runs while its screen shows, and its "start_activity" commands open their target. Taps are
 * counted for the gadget's statistics.
 */
public class MtzGadget extends Gadget {
    private static final int MAX_VERSION = 9;
    private final MamlView mMamlView;
    private final GestureDetector mGestureDetector;
    private final String mName;

    public MtzGadget(Context context, String resPath, String name) {
        super(context, null);
        mName = name;
        mMamlView = new MamlView(context, resPath, MAX_VERSION);
        mMamlView.setId(R.id.gadget_mtz_view);
        mMamlView.setOnExternCommandListener(new MtzGadget$2(this));
        addView(mMamlView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new MtzGadget$1(this));
    }

    /** The package tracks the music only while it runs (its screen shows). */
    static boolean isMusicTrackEnabled(MtzGadget gadget) {
        return gadget.isResumed();
    }

    void trackClick() {
        AnalyticalDataCollector.trackGadgetClick(mName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int iconContainerId() {
        return R.id.gadget_mtz_view;
    }

    @Override
    public int titleViewId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMamlView.onResume();
        AnalyticalDataCollector.trackGadgetView(mName);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMamlView.onPause();
    }
}
