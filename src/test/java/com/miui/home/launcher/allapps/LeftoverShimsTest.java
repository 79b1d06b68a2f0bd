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
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.allapps.recommend.RecommendAppProviderManager;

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

import java.util.ArrayList;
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
    public void googlesPredictionUpdateRebuildsTheDrawersRecommendedRow() throws Exception {
        mLauncher = DrawerListTest.openDrawer();
        BaseAlphabeticalAppsList list = mLauncher.getAppsView().getCategoryContainer().getAllAppsAlphabeticalAppsList();
        GoogleRecommendApp.getInstance(mLauncher).onTargetsAvailable(List.of(calculator()));
        assertEquals(List.of("calculator", "Clock", "Camera", "2048"), DrawerListTest.labels(list.getAdapterItems()).subList(0, 4));
    }

    private static AppTarget calculator() {
        return new AppTarget.Builder(new AppTargetId("calc"), "com.example.calculator", Process.myUserHandle())
                .setClassName("com.example.calculator.Main").build();
    }

    private static void maskApps(View view, List<String> titles) {
        if (view instanceof TextView && view.getTag() instanceof AppInfo) {
            titles.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            maskApps(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    @Test
    public void theSearchMaskSuggestsGooglesPredictedAppsBeforeTheMostLaunched() throws Exception {
        mLauncher = DrawerListTest.openDrawer();
        GoogleRecommendApp.getInstance(mLauncher).onTargetsAvailable(List.of(calculator()));
        List<AppInfo> apps = mLauncher.getAllAppsStore().getApps();
        // The manager is handed Google's prediction off the main thread once it is made.
        LauncherTestSupport.waitFor(() -> "calculator".equals(RecommendAppProviderManager.getInstance().getRecommendApps(apps).get(0).mTitle.toString()));
        DrawerListTest.tapSearchBox(mLauncher);
        List<String> titles = new ArrayList<>();
        maskApps(mLauncher.getAppsView().findViewById(R.id.search_mask), titles);
        assertEquals(List.of("calculator", "Clock", "Camera"), titles.subList(0, 3));
    }
}
