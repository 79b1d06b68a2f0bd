package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.view.BaseRecyclerViewFastScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerListTest {
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    private static View iconOf(AllAppsRecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((AppInfo) list.getChildAt(i).getTag()).mTitle.toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no icon " + title);
    }

    @Test
    public void theDrawerPageShowsTheMostLaunchedFirstAndTheScrollBarJumpsToASection() {
        Launcher launcher = AllAppsListTest.startWithApps();
        AppsListFragment fragment = new AppsListFragment();
        launcher.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        AllAppsRecyclerView list = fragment.requireView().findViewById(R.id.apps_list_view);
        layout(fragment.requireView(), 150);
        assertEquals("Clock", ((AppInfo) list.getChildAt(0).getTag()).mTitle.toString());

        BaseRecyclerViewFastScroller scrollbar = list.getScrollbar();
        scrollbar.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 140), new Point());
        layout(fragment.requireView(), 150);
        assertEquals("C", scrollbar.getSectionName());
        assertEquals(0, iconOf(list, "calculator").getTop());

        scrollbar.handleTouchEvent(touch(MotionEvent.ACTION_UP, 140), new Point());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(scrollbar.getSectionName());
    }
}
