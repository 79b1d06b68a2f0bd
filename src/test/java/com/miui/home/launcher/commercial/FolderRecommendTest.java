/*
 * Robolectric tests of folder recommendations: the global recommend controller and its small icons
 * screen, the domestic preinstall adapter, and cloud switches chosen by folder kind. Consent is
 * the secure setting "privacy_status_" plus the ads package name. installAdsService makes that
 * package installed and binds NoAdsService, which serves no ads, for its intent. A finished
 * request is observed through getViewExpireTime changing, because no data ever arrives.
 */
package com.miui.home.launcher.commercial;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;

import android.database.Cursor;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.CommercialRemoteShortcutInfo;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.commercial.preinstall.cn.CNFolderPreinstallManager;
import com.miui.home.launcher.commercial.preinstall.cn.CNPreinstallableFolderShortcutsAdapter;
import com.miui.home.launcher.commercial.recommend.RecommendInfo;
import com.miui.home.launcher.commercial.recommend.SmallIconsRecommendScreen;
import com.miui.msa.internal.preinstall.v2.FolderRecommendAdInfo;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsController;
import com.miui.home.launcher.commercial.cloudSettings.global.GlobalCloudSettingsController;
import com.miui.home.launcher.commercial.privacy.PrivacyAuthorizationObserver;
import com.miui.home.launcher.commercial.recommend.RecommendController;
import com.miui.home.launcher.commercial.recommend.global.GlobalRecommendController;
import com.miui.msa.global.guessyoulike.v1.GlobalCloudAdConfig;
import com.miui.msa.global.guessyoulike.v1.GlobalColudControlInfo;
import com.miui.msa.standin.NoAdsService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Folder recommendations of the global build against the system-ads app's stand-in (no ads).
@RunWith(RobolectricTestRunner.class)
public class FolderRecommendTest {
    private static final String MSA = "com.miui.msa.global";
    /**
     * 1 grants consent and 0 withdraws it; PrivacyAuthorizationObserver follows this setting.
     */
    private static final String CONSENT = "privacy_status_" + MSA;

    @Test
    public void aFolderAsksTheAdServiceShowsNothingAndWithdrawnConsentSwitchesItOff() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        installPackage("com.xiaomi.market");
        installAdsService();
        // Consent is written before the launcher is built, so its startup already sees it granted.
        Settings.Secure.putInt(resolver, CONSENT, 1);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PrivacyAuthorizationObserver observer = PrivacyAuthorizationObserver.getInstance();
        // Waits for loading, consent and the app store check together, since the recommendation
        // screen depends on all three.
        waitFor(() -> launcher.isFinishLoading() && observer.getPrivacyPolicyAllow() && DeviceConfig.isAppStoreEnabled());

        FolderInfo tools = launcher.getAllFolders().get(0);
        RecommendController controller = tools.getRecommendController();
        assertTrue(controller instanceof GlobalRecommendController);
        // The row is off until its switch is turned on, even with consent.
        assertFalse(tools.canRecommendAppsScreenShow());
        controller.setRecommendSwitchOn(true);
        assertTrue(tools.canRecommendAppsScreenShow());

        // Showing the row asks the service; it serves nothing, so nothing is held to show.
        controller.onFolderShowRecommends();
        // The expire time stays -1 until the first request has been answered.
        waitFor(() -> controller.getViewExpireTime() != -1);
        assertFalse(controller.haveData());
        assertEquals(0, controller.count());

        // The global header offers refresh, which asks again; it has no x-out.
        assertFalse(CloudSettingsController.getInstance().getCloudSettingsInfo().isShowXOut());
        assertTrue(CloudSettingsController.getInstance().getCloudSettingsInfo().isRequestWhenClickRefresh());
        long firstRequest = controller.getViewExpireTime();
        // The 5 ms pause lets the next request get a time different from the first one.
        Thread.sleep(5);
        controller.requestRecommendImmediately(1);
        waitFor(() -> controller.getViewExpireTime() != firstRequest);
        // The global controller rejects x-out with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, controller::onXOutClick);

        // Withdrawing consent reaches the observer asynchronously, and the screen then can no
        // longer show.
        Settings.Secure.putInt(resolver, CONSENT, 0);
        waitFor(() -> !observer.getPrivacyPolicyAllow());
        assertFalse(tools.canRecommendAppsScreenShow());
    }

    @Test
    public void anOpenFolderShowsItsSmallIconsScreenWhichRefreshesAndTakesBackDroppedApps() throws Exception {
        installPackage("com.xiaomi.market");
        installAdsService();
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), CONSENT, 1);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitFor(() -> launcher.isFinishLoading() && PrivacyAuthorizationObserver.getInstance().getPrivacyPolicyAllow());
        FolderInfo tools = launcher.getAllFolders().get(0);
        RecommendController controller = tools.getRecommendController();
        controller.setRecommendSwitchOn(true);

        // Opening the folder shows the screen and asks the service, which serves no ads.
        launcher.openFolder(tools);
        // The screen belongs to the folder cling, which opening the folder shows.
        SmallIconsRecommendScreen screen = launcher.getFolderCling().getRecommendScreen();
        waitFor(() -> controller.getViewExpireTime() != -1);
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(0, screen.getContent().getScreenCount());
        // Global builds hide the header's x-out.
        assertEquals(View.GONE, screen.findViewById(R.id.recommend_header_x_out).getVisibility());
        long firstRequest = controller.getViewExpireTime();
        Thread.sleep(5);
        // The refresh button makes a new request, seen as a new expire time.
        screen.findViewById(R.id.refresh).performClick();
        waitFor(() -> controller.getViewExpireTime() != firstRequest);

        // A recommended app let go back returns as a small icon, unless its download has started.
        CommercialRemoteShortcutInfo game = new CommercialRemoteShortcutInfo(
                new RecommendInfo(new FolderRecommendAdInfo(7, "com.example.game", "Game", null)), tools.id);
        screen.onDropBack(new DragObject(Collections.singletonList(game)));
        assertEquals(1, screen.getContent().getScreenCount());
        // After a download has started for the package, dropping it back leaves no screen.
        screen.onAppStartDownload("com.example.game");
        screen.onDropBack(new DragObject(Collections.singletonList(game)));
        assertEquals(0, screen.getContent().getScreenCount());

        controller.setRecommendSwitchOn(false);
        // After the switch is turned off, the screen is made invisible, not removed from layout,
        // once one second of animation has run.
        launcher.getFolderCling().updateRecommendScreenVisibility(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, screen.getVisibility());
    }

    // Domestic builds only (the global flag is fixed on): the store's offers fill the folder's last row.
    @Test
    public void preinstallOffersFillTheLastRowAndOneBeingDownloadedJoinsTheFolder() throws Exception {
        // Built without installing the ads package or granting consent.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitFor(launcher::isFinishLoading);
        FolderInfo tools = launcher.getAllFolders().get(0);
        CNFolderPreinstallManager manager = new CNFolderPreinstallManager();
        CNPreinstallableFolderShortcutsAdapter adapter = new CNPreinstallableFolderShortcutsAdapter(launcher, tools);
        manager.setRecommendFolderAdapter(adapter);
        List<RecommendInfo> offers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            offers.add(new RecommendInfo(new FolderRecommendAdInfo(i, "com.example.app" + i, "App " + i, null)));
        }
        manager.setPreinstallData(offers);
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with room for 2 more apps, 2 offers show and the adapter count is the
        // folder's apps plus 2.
        int shown = Math.min(adapter.getRestCapacity(), 4);
        assertEquals(shown, adapter.getShowingPreinstallList().size());
        assertEquals(tools.count() + shown, adapter.getCount());

        // After this call one fewer offer is shown, and a row titled "App 0" is written to the
        // folder with itemType 15.
        manager.onAppStartDownload("0");
        assertEquals(shown - 1, adapter.getShowingPreinstallList().size());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"title"},
                "container=? AND itemType=15", new String[]{String.valueOf(tools.id)}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("App 0", c.getString(0));
        }
    }

    @Test
    public void cloudSwitchesGoByFolderKindAndAnUpdateReplacesThemAll() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitFor(launcher::isFinishLoading);
        FolderInfo tools = launcher.getAllFolders().get(0);
        GlobalCloudSettingsController cloud = GlobalCloudSettingsController.getInstance();
        List<GlobalCloudAdConfig> configs = new ArrayList<>();
        // Each entry names a folder kind followed by two switches and a number; the "user" entry's
        // 2 goes with the assertion below that only two user folders default on.
        configs.add(new GlobalCloudAdConfig("tools", true, false, 0));
        configs.add(new GlobalCloudAdConfig("recommend", false, true, 0));
        configs.add(new GlobalCloudAdConfig("user", true, false, 2));
        ((com.miui.home.launcher.commercial.cloudSettings.global.GlobalCloudSettingsInfo) cloud.getCloudSettingsInfo())
                .updateInfo(new GlobalColudControlInfo(configs));
        assertTrue(cloud.isRecommendSwitchOnAsDefault(tools));
        // The guess you like default is off for a null folder.
        assertFalse(cloud.isGuessYouLikeAdsOnAsDefault(null));
        // Of the folders without a label, only the first two by id have the row on.
        FolderInfo user12 = userFolder(launcher, 12);
        FolderInfo user5 = userFolder(launcher, 5);
        FolderInfo user9 = userFolder(launcher, 9);
        assertTrue(cloud.isRecommendSwitchOnAsDefault(user5));
        assertTrue(cloud.isRecommendSwitchOnAsDefault(user9));
        assertFalse(cloud.isRecommendSwitchOnAsDefault(user12));

        // Without the ads app nothing changes; its answer (no switches at all) replaces them all.
        cloud.requestCloudSettingsInfo();
        // With no ads package installed there is nothing to wait for, so the test sleeps and
        // idles, then checks that nothing changed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cloud.isRecommendSwitchOnAsDefault(tools));
        installAdsService();
        // Once installed, the service answers with no switches, which replaces all of them, so
        // tools turns off.
        cloud.requestCloudSettingsInfo();
        waitFor(() -> !cloud.isRecommendSwitchOnAsDefault(tools));
    }

    /**
     * Puts a folder icon for the given id on screen 0, so the cloud controller can rank it among
     * user folders.
     */
    private static FolderInfo userFolder(Launcher launcher, long id) {
        FolderInfo info = new FolderInfo();
        info.id = id;
        info.mTitle = "Mine " + id;
        launcher.createItemIcon(launcher.getWorkspace().getCellLayout(0), info);
        return info;
    }

    /**
     * An enabled package with matching application info, so the package manager reports it
     * installed.
     */
    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The intent resolves to NoAdsService, and binding returns the service's own binder from
     * onBind.
     */
    private static void installAdsService() {
        installPackage(MSA);
        Intent intent = new Intent(NoAdsService.ACTION_GLOBAL).setPackage(MSA);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = MSA;
        resolve.serviceInfo.name = NoAdsService.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, resolve);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(MSA, NoAdsService.class.getName()),
                Robolectric.buildService(NoAdsService.class).create().get().onBind(intent));
    }

}
