package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.prediction.AppTarget;
import android.app.prediction.AppTargetId;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.widget.device.MIUIWidgetDeviceAdapter;

import com.miui.home.launcher.Launcher;
import com.miui.launcher.appprediction.GoogleRecommendApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeftoverShimsTest {
    private Launcher mLauncher;

    @After
    public void reset() {
        if (mLauncher != null) {
            GoogleRecommendApp.getInstance(mLauncher).onTargetsAvailable(Collections.emptyList());
        }
        DrawerListTest.leaveDrawerMode();
        ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "0");
    }

    @Test
    public void aFoldsWidgetEditorPutsTheScreensInEditingUntilTheLauncherIsBack() {
        PackageInfo assistant = new PackageInfo();
        assistant.packageName = "com.miui.personalassistant";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(assistant);
        DeviceConfig.getDeviceType(); // the device's fixed facts stay a phone's
        ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = controller.get();
        MIUIWidgetDeviceAdapter adapter = mLauncher.getMIUIWidgetDeviceAdapter();
        assertEquals("FoldMIUIWidgetDeviceAdapter", adapter.getClass().getSimpleName());

        View widget = new View(mLauncher);
        ((ViewGroup) mLauncher.findViewById(android.R.id.content)).addView(widget);
        adapter.startActivity(widget, new Intent("com.example.EDIT_WIDGET"), 0);
        Intent started = shadowOf(mLauncher).getNextStartedActivity();
        assertFalse(started.getBooleanExtra("isLargeScreenMode", true));
        assertTrue(mLauncher.isInEditing());

        controller.pause().stop().restart().start().resume();
        assertFalse(mLauncher.isInEditing());
    }

    @Test
    public void googlesPredictionUpdateRebuildsTheDrawersRecommendedRow() {
        mLauncher = DrawerListTest.openDrawer();
        BaseAlphabeticalAppsList list = mLauncher.getAppsView().getCategoryContainer().getAllAppsAlphabeticalAppsList();
        AppTarget calculator = new AppTarget.Builder(new AppTargetId("calc"), "com.example.calculator", Process.myUserHandle())
                .setClassName("com.example.calculator.Main").build();
        GoogleRecommendApp.getInstance(mLauncher).onTargetsAvailable(List.of(calculator));
        assertEquals(List.of("calculator", "Clock", "Camera", "2048"), DrawerListTest.labels(list.getAdapterItems()).subList(0, 4));
    }
}
