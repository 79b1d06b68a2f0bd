/*
 * Checks that tapping a disabled preference row in PreferenceListView shows a toast only after the
 * preference has a tip set. TipPreference forwards showDisableTips to its own DisableTipsDelegate,
 * so the test can give it a tip later through mDelegate. The list is measured and laid out by hand
 * so that its first row exists, and tap sends a down and up pair at that row's centre.
 */
package com.miui.home.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miui.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceListViewTest {
    /**
     * Takes part in the disabled-tip path by implementing DisableTips; it holds no tip until the
     * test sets one on mDelegate.
     */
    public static class TipPreference extends Preference implements DisableTips {
        final DisableTipsDelegate mDelegate = new DisableTipsDelegate();

        public TipPreference(Context context) {
            super(context);
        }

        @Override
        public void showDisableTips() {
            mDelegate.showDisableTips();
        }
    }

    /**
     * Both events share one down time and the up comes 10 ms later, so the view sees one short tap
     * at (x, y) rather than a held or moved press.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingADisabledPreferenceShowsWhyOnlyOnceItHasATip() {
        Context context = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        context.setTheme(R.style.SettingsTheme);
        PreferenceScreen screen = new PreferenceManager(context).createPreferenceScreen(context);
        TipPreference preference = new TipPreference(context);
        preference.setTitle("Desktop mode");
        preference.setEnabled(false);
        screen.addPreference(preference);
        PreferenceListView list = new PreferenceListView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new PreferenceGroupAdapter(screen));
        // An exact 1000 by 1000 measure followed by layout makes the RecyclerView create its row
        // views, so that getChildAt(0) has a row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        // The vertical centre of the first row; x = 10 stays inside it near the left edge.
        float y = row.getTop() + row.getHeight() / 2f;

        // No tip is set yet, so this tap must produce no toast.
        tap(list, 10, y);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The same tap now finds a tip, and its string becomes the latest toast.
        preference.mDelegate.setDisableTips(R.string.all_hide_app_title);
        tap(list, 10, y);
        assertEquals(context.getString(R.string.all_hide_app_title), ShadowToast.getTextOfLatestToast());
    }
}
