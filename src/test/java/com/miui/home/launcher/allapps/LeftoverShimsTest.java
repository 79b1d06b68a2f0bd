package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;

import android.app.prediction.AppTarget;
import android.app.prediction.AppTargetId;
import android.os.Process;

import com.miui.home.launcher.Launcher;
import com.miui.launcher.appprediction.GoogleRecommendApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
