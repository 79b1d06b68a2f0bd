/*
 * Builds the ordered list of default layout entries for the upgrade layout code: two MaML widgets
 * and a folder first, then desktop app shortcuts, two app widgets, more desktop shortcuts, and
 * last the shortcuts placed inside a folder. App entries come from parallel static arrays read by
 * one shared index, so position i in every array describes the same app. The list is rebuilt on
 * every call and the newest one is also kept in a static field.
 */
package com.miui.home.launcher.upgradelayout;

import java.util.ArrayList;
import java.util.List;

public class UpgradeLayoutItemFactory {
    /**
     * Cell column per app entry; its length bounds the last loop, so the other three favorite
     * arrays must be at least this long or that loop throws ArrayIndexOutOfBoundsException.
     */
    private static int[] favoriteCellXList = new int[]{2, 3, 2, 3, 0, 1, 2, 3, 0, 1, 0, 1, 2, 3, 2, 3, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
    private static int[] favoriteCellYList = new int[]{3, 3, 4, 4, 5, 5, 5, 5, 0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static String[] favoriteClassNameList = new String[]{"com.xiaomi.shop.activity.MainTabActivity", "com.miui.video.HomeActivity", "com.xiaomi.gamecenter.ui.MainTabActivity", "com.xiaomi.market.ui.MarketTabActivity", "com.android.settings.MiuiSettings", "com.miui.gallery.activity.HomePageActivity", "com.miui.securityscan.MainActivity", "com.miui.notes.ui.NotesListActivity", "com.xiaomi.smarthome.SmartHomeMainActivity", "com.duokan.reader.DkReaderActivity", "com.xiaomi.vipaccount.ui.VipAccountActivity", "com.android.thememanager.ThemeResourceTabActivity", "com.mipay.wallet.ui.MipayEntryActivity", "com.xiaomi.youpin.activity.SplashActivity", null, null, "com.miui.calculator.cal.CalculatorActivity", "com.android.fileexplorer.FileExplorerTabActivity", "com.android.calendar.homepage.AllInOneActivity", "com.android.email.activity.Welcome", "com.miui.huanji.MainActivity", "com.android.deskclock.DeskClockTabActivity", "com.android.soundrecorder.SoundRecorder", "com.miui.weather2.ActivityWeatherMain", "com.miui.player.ui.MusicBrowserActivity", "com.mi.health.home.HomeActivity", "cn.com.smartdevices.bracelet.activity.MainActivity", "com.miui.miservice.main.MainActivity", "com.android.contacts.activities.PeopleActivity", "com.miui.compass.CompassActivity", "com.xiaomi.scanner.app.ScanActivity", "com.android.providers.downloads.ui.DownloadList", "com.miui.voiceassist.CTAAlertActivity", "com.miui.virtualsim.ui.MainActivity", "com.miui.bugreport.ui.MainTabActivity", "com.miui.screenrecorder.activity.ScreenRecorderHomeActivity", "com.android.updater.MainActivity", "com.xiaomi.mitv.phone.remotecontroller.HoriWidgetMainActivityV2", "com.mi.misupport.activity.MainActivity", "com.xiaomi.tag.MiTagActivity", "com.mi.vtalk.business.activity.loginActivity"};
    private static String[] favoritePackageNameList = new String[]{"com.xiaomi.shop", "com.miui.video", "com.xiaomi.gamecenter", "com.xiaomi.market", "com.android.settings", "com.miui.gallery", "com.miui.securitycenter", "com.miui.notes", "com.xiaomi.smarthome", "com.duokan.reader", "com.xiaomi.vipaccount", "com.android.thememanager", "com.mipay.wallet", "com.xiaomi.youpin", null, null, "com.miui.calculator", "com.android.fileexplorer", "com.android.calendar", "com.android.email", "com.miui.huanji", "com.android.deskclock", "com.android.soundrecorder", "com.miui.weather2", "com.miui.player", "com.mi.health", "com.xiaomi.hm.health", "com.miui.miservice", "com.android.contacts", "com.miui.compass", "com.xiaomi.scanner", "com.android.providers.downloads.ui", "com.miui.voiceassist", "com.miui.virtualsim", "com.miui.bugreport", "com.miui.screenrecorder", "com.android.updater", "com.duokan.phone.remotecontroller", "com.mi.misupport", "com.xiaomi.tag", "com.mi.vtalk"};
    private static List<UpgradeLayoutNode> layoutItemInfos;
    /**
     * Screen per app entry: indexes 0 to 7 use 0 and 8 to 15 use 1, and from 16 on the value is
     * -1, where the entries become folder favorites whose x counts up from 0 with y 0.
     */
    private static int[] favoriteScreenList = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Split point for desktop favorites: indexes below 12 are added before the two app widgets and
     * indexes 12 up to COUNTS_DESKTOP_FAVORITE after them, so changing either count moves apps
     * across the widgets in list order.
     */
    private static int COUNTS_DESKTOP_FAVORITE_BEFORE_APPWIDGET = 12;
    private static int COUNTS_DESKTOP_FAVORITE = 16;

    public static List<UpgradeLayoutNode> getLayoutItemInfos() {
        // A fresh list on every call; the static field only keeps the latest one and lists
        // returned earlier are left as they were.
        layoutItemInfos = new ArrayList();
        layoutItemInfos.add(new UpgradeMamlItemInfo(0, 0, 4, 2, 0, "com.miui.home:string/gadget_clock_label", "d7b7cf12-29ab-4cd6-afe5-f006d5112d48", "file:///system/media/theme/default/maml/maml_clock_4x2_new.mtz", 12, 160, "ma_0220210813165003011950", null));
        layoutItemInfos.add(new UpgradeMamlItemInfo(0, 3, 2, 2, 0, "com.miui.home:string/gadget_weather_title", "b8006e83-c497-4642-9815-f674b82842b0", "file:///system/media/theme/default/maml/maml_weather_2x2_new.mtz", 1, 160, "ma_0220210813165003011950", "com.miui.weather2"));
        layoutItemInfos.add(new UpgradeFolderItemInfo(0, 2, 2, 2, 1, "com.miui.home:string/new_default_folder_title_tools"));
        // Index 0 yields a shortcut at cell (2,3) on screen 0; indexes 8 to 11 fill (0,0), (1,0),
        // (0,1) and (1,1) of screen 1, the left half of its first two rows.
        for (int i = 0; i < COUNTS_DESKTOP_FAVORITE_BEFORE_APPWIDGET; i++) {
            layoutItemInfos.add(new UpgradeDesktopFavoriteInfo(favoriteCellXList[i], favoriteCellYList[i], favoriteScreenList[i], -100, favoriteClassNameList[i], favoritePackageNameList[i]));
        }
        layoutItemInfos.add(new UpgradeAppwidgetItemInfo(2, 0, 2, 1, 1, -100, null, "com.miui.player.widget.MiuiHomeCapsuleWidget", "com.miui.player", 160, "wd_0216668697221920600085"));
        layoutItemInfos.add(new UpgradeAppwidgetItemInfo(2, 1, 2, 1, 1, -100, null, "com.mi.health.exercise.widget.StepRingWidgetProvider_2_1", "com.mi.health", 160, "wd_0216584106741650601032"));
        // Indexes 12 to 15 fill (2,2), (3,2), (2,3) and (3,3) of screen 1, so columns 2 and 3 of
        // that screen's rows 0 and 1 hold no favorite.
        for (int i2 = COUNTS_DESKTOP_FAVORITE_BEFORE_APPWIDGET; i2 < COUNTS_DESKTOP_FAVORITE; i2++) {
            layoutItemInfos.add(new UpgradeDesktopFavoriteInfo(favoriteCellXList[i2], favoriteCellYList[i2], favoriteScreenList[i2], -100, favoriteClassNameList[i2], favoritePackageNameList[i2]));
        }
        // Every remaining index becomes a folder favorite with container 0 rather than -100, and
        // the loop runs to favoriteCellXList.length, so adding an app means extending all four
        // arrays together.
        for (int i3 = COUNTS_DESKTOP_FAVORITE; i3 < favoriteCellXList.length; i3++) {
            layoutItemInfos.add(new UpgradeFolderFavoriteInfo(favoriteCellXList[i3], favoriteCellYList[i3], favoriteScreenList[i3], 0, favoriteClassNameList[i3], favoritePackageNameList[i3]));
        }
        return layoutItemInfos;
    }
}
