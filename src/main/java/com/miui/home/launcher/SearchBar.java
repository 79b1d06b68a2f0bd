package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.home.launcher.common.messages.SearchBarChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The search bar at the bottom of the home screens. It shows while DeviceConfig says the home
 * screen shows one (portrait, a theme and mode that support it); the desktop layout inside opens
 * the search.
 */
public class SearchBar extends FrameLayout {
    private SearchBarDesktopLayout mDesktopLayout;
    private View mDrawerLayout;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDesktopLayout = findViewById(R.id.search_bar_desktop_layout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AsyncTaskExecutorHelper.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        AsyncTaskExecutorHelper.getEventBus().unregister(this);
        super.onDetachedFromWindow();
    }

    /** The settings turned the bar on or off: the screen sizes are worked out again with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBarChangeMessage message) {
        DeviceConfig.INSTANCE.get(getContext()).loadScreenSize(getContext(), getResources());
        tryUpdate();
    }

    /** The search bar the app drawer shows (the drawer's own, handed in when the drawer is made). */
    public View getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(View drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    public SearchBarDesktopLayout getDesktopLayout() {
        return mDesktopLayout;
    }

    /** Opens the global search; from names the gesture or place that asked ("home_down"). */
    public void openSearch(String from) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.app.SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        intent.setPackage(DeviceConfig.getSearchBarProvider(getContext()));
        intent.putExtra("from", from);
        launcher.startActivity(intent, null, this);
    }

    /** Shows or hides the bar once the current layout pass is over. */
    public void tryUpdate() {
        post(new SearchBarTryUpdateRunnable(this));
    }

    public void _lambda$tryUpdate$1$SearchBar() {
        boolean show = DeviceConfig.isShowSearchBar();
        if (show != (getVisibility() == VISIBLE)) {
            setVisibility(show ? VISIBLE : GONE);
            if (show) {
                AnalyticalDataCollector.trackSearchBarShow(-1, 1);
            }
        }
    }
}
