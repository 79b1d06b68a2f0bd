package com.miui.home.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.widget.device.LauncherWidgetLayoutFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetBindTest {
    private static final ComponentName CLOCK = new ComponentName("com.android.deskclock", "com.android.alarmclock.AnalogAppWidgetProvider");

    @Test
    public void defaultLayoutWidgetIsBoundAndItsLayoutScaled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = CLOCK;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        PackageInfo clockPackage = new PackageInfo();
        clockPackage.packageName = CLOCK.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(clockPackage);

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        for (int i = 0; i < 1000 && !launcher.isFinishLoading(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(0);
        assertFalse(widget.appWidgetId == -1);
        AppWidgetHostView hostView = widget.hostView;
        assertEquals(CLOCK, hostView.getAppWidgetInfo().provider);
        assertEquals(widget, hostView.getTag());

        // The clock's own layout is inflated at the library's scaled density; the launcher's is not.
        Context clock = launcher.createPackageContext(CLOCK.getPackageName(), 0);
        float density = clock.getResources().getDisplayMetrics().density;
        LauncherWidgetLayoutFactory factory = new LauncherWidgetLayoutFactory();
        FrameLayout parent = new FrameLayout(clock);
        factory.onCreateView(parent, "TextView", clock, null);
        assertEquals(0.9f, (Float) parent.getTag(R.id.miui_widget_auto_scale_factor_tag), 1e-6f);
        assertEquals(density * 0.9f, clock.getResources().getDisplayMetrics().density, 1e-4f);
        View own = new FrameLayout(launcher);
        assertNull(factory.onCreateView(own, "TextView", launcher, null));
        assertNull(own.getTag(R.id.miui_widget_auto_scale_factor_tag));
        assertNotNull(launcher.getWorkspace().getCellLayoutById(widget.screenId));
    }
}
