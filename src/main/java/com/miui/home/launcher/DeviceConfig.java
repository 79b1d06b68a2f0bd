/*
 * Holds the launcher's device-wide layout and capability state in static fields, computed from
 * resources, system settings, system properties and the display. Init is the main entry: it loads
 * theme overrides and cell-count limits, builds a portrait and a landscape DeviceProfile, and then
 * loadScreenSize picks the active profile and recomputes the hotseat and search-bar margins.
 * calcGridSize then derives the cell working area, cell counts, database name and indicator sizes
 * from those values. Most getters only read static fields that start at -1, so they report -1 or
 * stale values until Init has run. Database helpers keep one SQLite file per grid size, such as
 * "launcher4x6.db", and copy, back up, migrate or delete those files. Several checks run on
 * BackgroundThread and set static flags later.
 */
package com.miui.home.launcher;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.MiuiResources;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.HardwareRenderer;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.core.content.res.ResourcesCompat;

import com.github.promeg.pinyinhelper.Pinyin;
import com.market.sdk.MarketManager;
import com.mi.mibridge.DeviceLevel;
import com.miui.home.LauncherDecoupleHelper;
import com.miui.home.R;
import com.miui.home.launcher.allapps.AllAppsColorMode;
import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.ChangeableValue;
import com.miui.home.launcher.common.LauncherIconSizeProvider;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.StorageContextGetter;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.DrawerCellsColumnsChanged;
import com.miui.home.launcher.compat.LauncherCellCount;
import com.miui.home.launcher.compat.LauncherCellCountCompatNoWord;
import com.miui.home.launcher.compat.LauncherThemeCompat;
import com.miui.home.launcher.graphics.MonochromeUtils;
import com.miui.home.launcher.util.CoordinateTransforms;
import com.miui.home.launcher.util.DimenUtils1X;
import com.miui.home.launcher.util.MainThreadInitializedObject;
import com.miui.home.launcher.util.SmallWindowConfig;
import com.miui.home.launcher.util.SoscUtils;
import com.miui.home.launcher.util.noword.NoWordSettingHelper;
import com.miui.home.launcher.util.noword.NoWordSettingHelperKt;
import com.miui.home.launcher.widget.MIUIWidgetCompat;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.library.utils.CustomPinyinDict;
import com.miui.home.library.utils.Preconditions;
import com.miui.home.recents.GestureSoscController;
import com.miui.home.recents.SpecialFDeviceGestureHelper;
import com.miui.home.recents.messages.IsSupportMultiWindowChangedEvent;
import com.miui.home.recents.util.RotationHelper;
import com.miui.home.recents.util.WindowCornerRadiusUtil;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.settings.LauncherGestureController;
import com.miui.launcher.utils.ConnectivityHelper;
import com.miui.launcher.utils.LauncherUtils;
import com.miui.launcher.utils.MiuiSettingsUtils;
import com.miui.launcher.utils.MiuiWindowManagerUtils;
import com.miui.launcher.utils.ReflectUtils;
import com.miui.launcher.utils.SystemProperties;
import com.mmetma.mods;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import miui.app.MultiWindowCallBackUtils;
import miui.content.res.ThemeResourcesPackage;
import miui.content.res.ThemeValues;
import miui.os.Build;
import miui.os.UserHandle;
import miui.util.FeatureParser;

import miuix.core.util.FileUtils;
import miuix.device.DeviceUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Nearly all state is static; the instance owns only the two DeviceProfile objects and the methods
 * that rebuild them. Static and instance methods therefore read and write the same fields, and
 * loadCellsCountConfig reaches the profiles through INSTANCE.
 */
public class DeviceConfig {
    public static final String BUILD_REGION;
    public static final String CURRENT_REGION;
    public static final DeviceType DEVICE;
    private static List<String> HIGH_CONTEXT_PRIORITY_DEVICE_LIST;
    public static final float ICON_SCALE_MAX_SCALE;
    public static final float ICON_SCALE_MIN_SCALE;
    public static final MainThreadInitializedObject<DeviceConfig> INSTANCE = new MainThreadInitializedObject<>(DeviceConfigObjectProvider.INSTANCE);
    /**
     * Sentinel for "no designed default screen found". getDesignedDefaultScreenId compares its
     * cache with it to decide whether the layout XML must be parsed again.
     */
    public static long INVALIDATE_DEFAULT_SCREEN_ID;
    public static final boolean IS_AMX_BUILD;
    public static final boolean IS_BUILD_CANNONG;
    public static final boolean IS_BUILD_CETUS;
    public static final boolean IS_BUILD_HOUJI;
    public static final boolean IS_BUILD_SHENNONG;
    public static final boolean IS_CAMERA_IN_CORNER;
    public static final boolean IS_FK_BUILD;
    public static final boolean IS_FOLD_DEVICE;
    public static final boolean IS_FOLD_DEVICE2;
    public static final boolean IS_FOLD_DEVICE_WITH_SHELL;
    public static boolean IS_K8_PHONE;
    public static final boolean IS_KDDI_BUILD;
    public static final boolean IS_M19_DEVICE;
    public static boolean IS_MEITU;
    public static final boolean IS_MIUI_LITE_DEVICE;
    public static final boolean IS_MTK;
    public static final boolean IS_ORANGE_BUILD;
    public static final boolean IS_SB_BUILD;
    public static final boolean IS_SPECIAL_DEVICE_USING_LOW_LEVEL_ANIM;
    public static final boolean IS_SUPPORT_MAGIC_WINDOW;
    public static final boolean IS_SURRPORT_FORCE_TOUCH;
    private static List<String> LOW_MEMORY_MACHINE;
    public static int TEMP_SHARE_MODE_FOR_WORLD_READABLE;
    public static int TEMP_SHARE_MODE_FOR_WORLD_WRITEABLE;
    public static final String VENDOR_NAME;
    private static boolean cacheIsGlobalSearchSupportSearchBar;
    public static final boolean isID;
    public static final boolean isIN;
    public static final boolean isL12AOrL12U;
    public static final boolean isL12AOrL12UOTA;
    private static boolean isThemeCoverCellConfig;
    public static final boolean isVDF;
    private static boolean isWestCoast;
    /**
     * Profile in use now. Every size getter, such as getCellWidth or getScreenHeight, reads it,
     * and loadScreenSize replaces it whenever orientation or split state selects another profile.
     */
    private static DeviceProfile mActiveProfile;
    public static volatile boolean needRefresh;
    private static int sAllAppsBackgroundAlpha;
    private static int sAllAppsCellHeight;
    private static AllAppsColorMode sAllAppsColorMode;
    private static int sAllAppsDividerBottom;
    private static int sAllAppsDividerTop;
    private static int sApplicationIconContainerHeight;
    private static int sApplicationIconContainerWidth;
    private static int sCellCountX;
    private static int sCellCountXDef;
    private static int sCellCountXDrawerMode;
    private static int sCellCountXMax;
    private static int sCellCountXMin;
    private static int sCellCountY;
    private static int sCellCountYDef;
    private static int sCellCountYMax;
    private static int sCellCountYMin;
    private static int sCellHorizontalSpacing;
    private static int sCellVerticalSpacing;
    /**
     * Column count of the database copied in by tryToMigrateDefaultDatabase, or -1 when no
     * migration is pending. isMigratingDBFromOthers needs both this and the row field set, and
     * finishMigratingDB clears both.
     */
    private static int sCellXMigratedFrom;
    private static int sCellYMigratedFrom;
    private static Runnable sCheckTitleRunnable;
    private static String sCurrentScreenCells;
    private static long sDesignedDefaultScreenId;
    public static float sDragIconScaleRatio;
    private static int sFolderCellHeight;
    private static int sFolderCellMaxWidth;
    private static int sFolderRecommendGridPaddingBottom;
    private static int sFolderWorkingHeight;
    private static boolean sHasNavigationBar;
    private static boolean sHideNotch;
    /**
     * The ChangeableValue fields start at -1. Their setValue reports whether the stored value
     * changed, and loadScreenSize ORs those reports into sScreenSizeChanged.
     */
    private static ChangeableValue<Integer> sHotSeatsHeight;
    private static ChangeableValue<Integer> sHotSeatsMarginBottom;
    private static ChangeableValue<Integer> sHotSeatsMarginTop;
    private static int sHotseatIconContainerWidth;
    private static int sHotseatMaxCount;
    private static int sIconHeight;
    private static int sIconImageViewPadding;
    private static int sIconWidth;
    private static boolean sIs720Mode;
    private static boolean sIsAccessibilityEnabled;
    private static boolean sIsAppStoreEnabled;
    private static boolean sIsDarkMode;
    private static boolean sIsDefaultIcon;
    private static boolean sIsFoldDevice2;
    private static boolean sIsGestureEnable;
    private static boolean sIsHotseatsAppTitleHided;
    private static boolean sIsImmersiveNavigationBar;
    /**
     * Set only through setIsInMultiWindowModes. While it is true, calcGridSize and several padding
     * getters switch to multi-window heights and margins.
     */
    @Deprecated
    private static boolean sIsInMultiWindowMode;
    private static boolean sIsInSnapShotMode;
    private static boolean sIsLayoutRtl;
    private static boolean sIsNetWorkConnected;
    private static boolean sIsSearchBarChanged;
    private static boolean sIsShowGestureLine;
    private static boolean sIsShowNotification;
    private static boolean sIsSpecialFDevice;
    private static boolean sIsSupportConfigurationFoldScreenType;
    private static boolean sIsSupportHandleGesture;
    public static boolean sIsSupportLaunchPairApp;
    private static boolean sIsSupportMultiWindow;
    private static boolean sIsSupportSearchBar;
    private static boolean sIsTetheringSupported;
    /**
     * Configuration seen by the previous full Init. Its diff with the new configuration decides
     * whether Init may return early and whether the theme changed.
     */
    private static Configuration sLastConfiguration;
    private static int sLastRotation;
    private static String sLauncherDatabaseName;
    private static int sMiuiWidgetPaddingTop;
    private static int sMultiWindowModeLauncherHeight;
    private static boolean sNeedRecalculateWidgetSpan;
    private static boolean sNeedShowMisplacedTips;
    private static int sNotchEditModePaddingTopDelta;
    private static int sQuickCallCellVerticalSpacing;
    public static float sQuickEditScreenRatio;
    private static int sRecommendAppsCount;
    public static int sRecommendBannerHeight;
    public static int sRecommendBannerWidth;
    public static String sRecommendLoadingTitle;
    public static boolean sRotatable;
    private static int sRotation;
    /**
     * Set by setScreenCells and cleared near the end of Init. While it is true, Init cannot take
     * its early return, migration shows no misplaced-tips prompt, and tryToMigrateDefaultDatabase
     * leaves other grids' databases on disk.
     */
    private static boolean sScreenCellsChangedTemporary;
    private static float sScreenDensity;
    private static int sScreenDensityDpi;
    private static boolean sScreenOrientationChanged;
    public static float sScreenScaleRatio;
    private static boolean sScreenSizeChanged;
    private static int sScreenSmallestWidth;
    private static float sSearchBarLightThreshold;
    private static ChangeableValue<Integer> sSearchBarMarginBottom;
    private static int sSearchBarWidth;
    private static int sSearchBarWidthDelta;
    /**
     * Settings-app title cached per locale. loadSettingTitle fills it on BackgroundThread, so
     * getSettingTitle returns null until that work has run for the current locale.
     */
    private static ConcurrentHashMap<Locale, String> sSettingTitle;
    private static int sShortcutMenuDisappearThreshold;
    private static ChangeableValue<Boolean> sShowSearchBar;
    private static int sStatusBarHeight;
    private static boolean sSupportDarkenWallpaper;
    private static boolean sSysUiStatusBarHiddenFlagChanged;
    /**
     * Written on BackgroundThread and read from UI code, which is why the value sits in an atomic
     * holder. It stays 0 until checkSystemUIFsgVersion has run.
     */
    private static AtomicInteger sSystemuiFsgVersion;
    private static boolean sThemeChanged;
    private static ThemeValues sThemeValues;
    private static boolean sUnstableDialogShowed;
    private static boolean sUpdateIconPositionForMiui11Upgrade;
    private static boolean sUseHighContextPriority;
    private static boolean sUseOldVersionIcons;
    private static boolean sUseThemeOrOldmanCellCount;
    private static int sWidgetCellDefaultHeight;
    private static int sWidgetCellDefaultWidth;
    private static int sWidgetCellMeasureHeight;
    private static int sWidgetCellMeasureWidth;
    static int sWidgetCellMinHeight;
    static int sWidgetCellMinWidth;
    static int sWidgetCellPaddingBottom;
    static int sWidgetCellPaddingTop;
    private static ChangeableValue<Integer> sWorkspaceCellPaddingBottom;
    private static int sWorkspaceCellPaddingSide;
    private static int sWorkspaceCellPaddingTop;
    private static int sWorkspaceCellPaddingTopMultiWindow;
    private static int sWorkspaceCellPaddingTopNotch;
    private static int sWorkspaceIndicatorMarginBottom;
    private static int sWorkspaceIndicatorMarginBottomInEditMode;
    private static int sWorkspaceIndicatorThumbnailHeight;
    private static int sWorkspaceInvalidateEdgeWidth;
    private static boolean securityCenterIsSupportShareAPK;
    /**
     * Both profiles are built together in buildProfile from the display's real size.
     * getDeviceProfile picks one of them, and loadCellsCountConfig recalculates cell sizes in
     * both.
     */
    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;

    static {
        // Boxed -1, used as the initial "not computed" value of every ChangeableValue field below.
        Integer invalidValue = -1;
        sScreenSmallestWidth = -1;
        sIs720Mode = false;
        sScreenDensity = -1.0f;
        sScreenDensityDpi = -1;
        sScreenOrientationChanged = false;
        sIsLayoutRtl = false;
        sScreenSizeChanged = false;
        sIsSearchBarChanged = false;
        sScreenCellsChangedTemporary = false;
        sNeedRecalculateWidgetSpan = false;
        sNeedShowMisplacedTips = false;
        sThemeChanged = false;
        sCellXMigratedFrom = -1;
        sCellYMigratedFrom = -1;
        sStatusBarHeight = -1;
        sSearchBarWidth = -1;
        sSearchBarWidthDelta = -1;
        sSearchBarMarginBottom = new ChangeableValue<>(invalidValue);
        sHotSeatsMarginBottom = new ChangeableValue<>(invalidValue);
        sHotSeatsMarginTop = new ChangeableValue<>(invalidValue);
        sHotSeatsHeight = new ChangeableValue<>(invalidValue);
        sWorkspaceCellPaddingSide = -1;
        sWorkspaceCellPaddingTop = -1;
        sWorkspaceCellPaddingTopNotch = -1;
        sWorkspaceCellPaddingTopMultiWindow = -1;
        sWorkspaceCellPaddingBottom = new ChangeableValue<>(invalidValue);
        sWorkspaceIndicatorMarginBottom = -1;
        sWorkspaceIndicatorMarginBottomInEditMode = -1;
        sWorkspaceIndicatorThumbnailHeight = -1;
        sFolderRecommendGridPaddingBottom = -1;
        sMiuiWidgetPaddingTop = -1;
        sIconWidth = -1;
        sApplicationIconContainerWidth = -1;
        sHotseatIconContainerWidth = -1;
        sNotchEditModePaddingTopDelta = -1;
        sIconHeight = -1;
        sApplicationIconContainerHeight = -1;
        sCellCountXDrawerMode = -1;
        sRecommendAppsCount = -1;
        sCellCountX = -1;
        sCellCountY = -1;
        sCellCountXDef = -1;
        sCellCountXMin = -1;
        sCellCountXMax = -1;
        sCellCountYDef = -1;
        sCellCountYMin = -1;
        sCellCountYMax = -1;
        sAllAppsCellHeight = -1;
        sAllAppsDividerTop = -1;
        sAllAppsDividerBottom = -1;
        sFolderCellHeight = -1;
        sCellVerticalSpacing = -1;
        sCellHorizontalSpacing = -1;
        sQuickCallCellVerticalSpacing = -1;
        sFolderWorkingHeight = -1;
        sHotseatMaxCount = -1;
        sIconImageViewPadding = -1;
        sIsInSnapShotMode = false;
        sLastConfiguration = null;
        IS_SURRPORT_FORCE_TOUCH = MiuiSettingsUtils.getBooleanFromFeatureParse("support_force_touch", false);
        sIsShowNotification = true;
        sIsAppStoreEnabled = false;
        sHasNavigationBar = false;
        sIsGestureEnable = false;
        sIsShowGestureLine = false;
        sIsImmersiveNavigationBar = false;
        sIsHotseatsAppTitleHided = true;
        sIsNetWorkConnected = false;
        sIsAccessibilityEnabled = false;
        sIsTetheringSupported = false;
        sIsDarkMode = false;
        sLastRotation = 0;
        sRotation = 0;
        sSearchBarLightThreshold = 0.1f;
        // IS_MTK is true when the "ro.hardware" name starts with "mt". The "unknown" default for a
        // missing property gives false.
        VENDOR_NAME = MiuiSettingsUtils.getStringFromSystemProperites("ro.hardware", "unknown");
        IS_MTK = VENDOR_NAME.startsWith("mt");
        CURRENT_REGION = MiuiSettingsUtils.getStringFromSystemProperites("ro.miui.customized.region", "");
        BUILD_REGION = MiuiSettingsUtils.getStringFromSystemProperites("ro.miui.build.region", "");
        isL12AOrL12U = Build.DEVICE.equalsIgnoreCase("diting") || Build.DEVICE.equalsIgnoreCase("plato");
        isID = BUILD_REGION.equalsIgnoreCase("id");
        isIN = BUILD_REGION.equalsIgnoreCase("in");
        // This variant also requires a non-empty current personal assistant, on top of the two
        // device names above.
        isL12AOrL12UOTA = isL12AOrL12U && !TextUtils.isEmpty(Utilities.getCurrentPersonalAssistant());
        isVDF = CURRENT_REGION.equalsIgnoreCase("es_vodafone");
        IS_ORANGE_BUILD = "fr_orange".equalsIgnoreCase(CURRENT_REGION);
        IS_KDDI_BUILD = "jp_kd".equalsIgnoreCase(CURRENT_REGION);
        IS_SB_BUILD = "jp_sb".equalsIgnoreCase(CURRENT_REGION);
        IS_FK_BUILD = "in_fk".equalsIgnoreCase(CURRENT_REGION);
        IS_AMX_BUILD = "lm_cr".equalsIgnoreCase(CURRENT_REGION) || "mx_telcel".equalsIgnoreCase(CURRENT_REGION);
        IS_MIUI_LITE_DEVICE = isMiuiLiteVersion();
        // DEVICE must be set before IS_FOLD_DEVICE. Both, and sIsSpecialFDevice further down, must
        // be set before ICON_SCALE_MIN_SCALE and ICON_SCALE_MAX_SCALE, because isUseMinScaleIcon
        // reads them while this static block runs.
        DEVICE = getDeviceType();
        IS_FOLD_DEVICE = DEVICE == DeviceType.FOLDABLE_DEVICE;
        IS_BUILD_CETUS = Build.DEVICE.equalsIgnoreCase("cetus");
        IS_BUILD_SHENNONG = Build.DEVICE.equalsIgnoreCase("shennong");
        IS_BUILD_HOUJI = Build.DEVICE.equalsIgnoreCase("houji");
        IS_BUILD_CANNONG = Build.DEVICE.equalsIgnoreCase("cannong");
        // Many device checks compare the MD5 hex digest of Build.DEVICE with fixed digests instead
        // of the name itself. The digest is recomputed for each comparison.
        IS_CAMERA_IN_CORNER = "970a3145a0df5dc97e909223299d49b9".equals(Utilities.getMd5(Build.DEVICE.getBytes()))
                || "bef27466a245ce3ec692bd25409c2549".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        // Also true when isSpecialFDevice matches. That method hashes Build.DEVICE itself rather
        // than reading sIsSpecialFDevice, which is assigned later in this block.
        IS_FOLD_DEVICE_WITH_SHELL = Build.DEVICE.equalsIgnoreCase("zizhan")
                || "970a3145a0df5dc97e909223299d49b9".equals(Utilities.getMd5(Build.DEVICE.getBytes()))
                || "bef27466a245ce3ec692bd25409c2549".equals(Utilities.getMd5(Build.DEVICE.getBytes()))
                || isSpecialFDevice();
        IS_FOLD_DEVICE2 = "bef27466a245ce3ec692bd25409c2549".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        IS_M19_DEVICE = Build.DEVICE.equalsIgnoreCase("river") || Build.DEVICE.equalsIgnoreCase("sky");
        IS_SUPPORT_MAGIC_WINDOW = MiuiSettingsUtils.getBooleanFromSystemProperties("ro.config.miui_magic_window_enable", false);
        IS_MEITU = "Meitu".equalsIgnoreCase(Build.BRAND);
        isWestCoast = MiuiSettingsUtils.getStringFromSystemProperites("ro.boot.product.theme_customize", "").equals("WestCoast-II");
        // Old icon dimensions are used whenever the icons_version_1 marker file is absent from the
        // system theme directory.
        sUseOldVersionIcons = !new File("/system/media/theme/icons_version_1").exists();
        isThemeCoverCellConfig = false;
        IS_K8_PHONE = "e44985980c9d3c5d70b6a548b14d773a".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        sIsSupportLaunchPairApp = isSupportLaunchPairApp();
        sIsSupportConfigurationFoldScreenType = false;
        sIsSpecialFDevice = "1cacf8ccb61cb3325bf40e6ecbe919e3".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        // isLowMemoryMachine compares the "ro.build.product" property with these product names,
        // reading the property on each call.
        LOW_MEMORY_MACHINE = new ArrayList<>();
        LOW_MEMORY_MACHINE.add("dandelion");
        LOW_MEMORY_MACHINE.add("angelica");
        LOW_MEMORY_MACHINE.add("angelicain");
        LOW_MEMORY_MACHINE.add("angelican");
        LOW_MEMORY_MACHINE.add("cattail");
        sSettingTitle = new ConcurrentHashMap<>();
        // A single shared Runnable, so checkSettingTitle can remove a pending copy before posting
        // again.
        sCheckTitleRunnable = DeviceConfig::loadSettingTitle;
        needRefresh = true;
        cacheIsGlobalSearchSupportSearchBar = false;
        sThemeValues = new ThemeValues();
        sShowSearchBar = new ChangeableValue<>(false);
        sUseThemeOrOldmanCellCount = false;
        // On fold or special devices the icon scale may vary by 6% (0.94 to 1.06); on other
        // devices it may vary by 20% (0.8 to 1.2).
        ICON_SCALE_MIN_SCALE = isUseMinScaleIcon() ? 0.94f : 0.8f;
        ICON_SCALE_MAX_SCALE = isUseMinScaleIcon() ? 1.06f : 1.2f;
        INVALIDATE_DEFAULT_SCREEN_ID = -1;
        sDesignedDefaultScreenId = INVALIDATE_DEFAULT_SCREEN_ID;
        // From SDK 24 on, both share modes are 0; below that they are 1 and 2.
        TEMP_SHARE_MODE_FOR_WORLD_READABLE = VERSION.SDK_INT >= 24 ? 0 : 1;
        TEMP_SHARE_MODE_FOR_WORLD_WRITEABLE = VERSION.SDK_INT >= 24 ? 0 : 2;
        sSystemuiFsgVersion = new AtomicInteger();
        sHideNotch = false;
        sUpdateIconPositionForMiui11Upgrade = false;
        IS_SPECIAL_DEVICE_USING_LOW_LEVEL_ANIM = "bd9059497b4af2bb913a8522747af2de".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        sIsFoldDevice2 = "bef27466a245ce3ec692bd25409c2549".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
        sUnstableDialogShowed = false;
        // Build.DEVICE digests for which setContextPriorityHigh raises the render context
        // priority. sUseHighContextPriority is decided once, at the end of this block.
        HIGH_CONTEXT_PRIORITY_DEVICE_LIST = new ArrayList<>();
        HIGH_CONTEXT_PRIORITY_DEVICE_LIST.add("d2cd6fefd08f4b7220218cc694982d1b");
        HIGH_CONTEXT_PRIORITY_DEVICE_LIST.add("94149db1c5119712284864d32439cba4");
        HIGH_CONTEXT_PRIORITY_DEVICE_LIST.add("a184a9cb7bc303842df1af906c224c34");
        sUseHighContextPriority = HIGH_CONTEXT_PRIORITY_DEVICE_LIST.contains(Utilities.getMd5(Build.DEVICE.getBytes()));
    }

    /**
     * Instances come only from createInstance. Both profiles stay null until initDeviceProfile
     * runs from Init.
     */
    private DeviceConfig() {
    }

    /**
     * buildProfile must run first, because getDeviceProfile returns one of the two fields it sets.
     */
    private void initDeviceProfile(Context context) {
        Log.d("Launcher.DeviceConfig", "initDeviceProfile: buildProfile");
        buildProfile(context);
        mActiveProfile = getDeviceProfile(context, false);
    }

    /**
     * getRealMetrics gives sizes that include the system bars. For a 1080x2400 display the
     * landscape profile gets 2400x1080 and the portrait profile 1080x2400. One builder serves both
     * builds, each taking the sizes set just before it, and the short side is also stored in
     * sScreenSmallestWidth.
     */
    private void buildProfile(Context context) {
        DeviceProfile.Builder builder = new DeviceProfile.Builder(context);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
        int smallestWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int largestWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        sScreenSmallestWidth = smallestWidth;
        this.landscapeProfile = builder.setScreenSize(largestWidth, smallestWidth).setDeviceSize(largestWidth, smallestWidth).setDeviceConfig(this).build();
        this.portraitProfile = builder.setScreenSize(smallestWidth, largestWidth).setDeviceSize(smallestWidth, largestWidth).setDeviceConfig(this).build();
    }

    public static String getDatabaseName() {
        return sLauncherDatabaseName;
    }

    /**
     * A copy-on-write list, so listeners may add or remove themselves while loadScreenSize
     * iterates over it.
     */
    private static final java.util.List<OnDeviceProfileChangeListener> sProfileChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Told, with the active profile, each time the screen's orientation has changed. */
    public static void addOnDeviceProfileChangeListener(OnDeviceProfileChangeListener listener) {
        sProfileChangeListeners.add(listener);
    }

    public static void removeOnDeviceProfileChangeListener(OnDeviceProfileChangeListener listener) {
        sProfileChangeListeners.remove(listener);
    }

    public static final boolean isScreenOrientationChanged() {
        return sScreenOrientationChanged;
    }

    /**
     * Reads the live application configuration, where orientation 2 means landscape.
     * isScreenOrientationChanged instead reports the result of the last loadScreenSize.
     */
    public static final boolean isScreenOrientationLandscape() {
        return Application.getInstance().getResources().getConfiguration().orientation == 2;
    }

    public static boolean isLayoutRtl() {
        return sIsLayoutRtl;
    }

    /**
     * Step for walking cells in visual order. Going forward it is 1 in LTR and -1 in RTL; reverse
     * gives the opposite, so callers add it to an index.
     */
    public static int getIterateDirection(boolean reverse) {
        if (reverse) {
            if (sIsLayoutRtl) {
                return 1;
            }
            return -1;
        } else if (sIsLayoutRtl) {
            return -1;
        } else {
            return 1;
        }
    }

    public static boolean isScreenSizeChanged() {
        return sScreenSizeChanged;
    }

    public static boolean isSearchBarVisibleChanged() {
        return sIsSearchBarChanged;
    }

    public static boolean isRotatable() {
        return sRotatable;
    }

    public static boolean isShowSearchBar() {
        return sShowSearchBar.getValue().booleanValue();
    }

    @Deprecated
    public static boolean isInMultiWindowMode() {
        return sIsInMultiWindowMode;
    }

    public static final boolean isInHalfSoscSplitMode() {
        return LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit();
    }

    /**
     * The grid is recomputed only when the flag actually changes; res is not read.
     */
    public static void setIsInMultiWindowModes(Context context, Resources res, boolean isInMultiWindowMode) {
        if (sIsInMultiWindowMode != isInMultiWindowMode) {
            sIsInMultiWindowMode = isInMultiWindowMode;
            calcGridSize(context, true);
        }
    }

    public static final boolean needRecalculateWidgetSpan() {
        return sNeedRecalculateWidgetSpan;
    }

    public static final boolean needShowMisplacedTips() {
        return sNeedShowMisplacedTips;
    }

    public static final void finishMigratingDB() {
        sCellXMigratedFrom = -1;
        sCellYMigratedFrom = -1;
    }

    /**
     * True only while both migrated-from counts are set, which is from tryToMigrateDefaultDatabase
     * copying another grid's database until finishMigratingDB runs.
     */
    public static final boolean isMigratingDBFromOthers() {
        return (sCellXMigratedFrom == -1 || sCellYMigratedFrom == -1) ? false : true;
    }

    /**
     * A span is invalid when its far edge passes the grid. On a 4x6 grid, cellX 3 with spanX 2
     * reaches 5 > 4, so it is invalid; cellX 2 with spanX 2 reaches 4, which is still valid.
     */
    public static final boolean isInvalidateCellPosition(int cellX, int cellY, int spanX, int spanY) {
        return cellX + spanX > getCellCountX() || cellY + spanY > getCellCountY();
    }

    public static final int getStatusBarHeight() {
        return sStatusBarHeight;
    }

    public static final int getMiuiWidgetPaddingTop() {
        return sMiuiWidgetPaddingTop;
    }

    public static final boolean isSupportCompleteAnimation() {
        return true;
    }

    public static final boolean needHideThemeManager(Context c) {
        return false;
    }

    public static final boolean needHideLockProvider(Context c) {
        return false;
    }

    public static final boolean isRecommendServerEnable() {
        return !Utilities.isPadDevice();
    }

    /**
     * Only a grid of exactly 3 columns and 4 rows counts as extra-large mode.
     */
    public static final boolean isXLargeMode() {
        return sCellCountX == 3 && sCellCountY == 4;
    }

    public static final float getScreenDensity() {
        return sScreenDensity;
    }

    public static final int getDeviceWidth() {
        return mActiveProfile.getDeviceWidth();
    }

    public static final int getDeviceHeight() {
        return mActiveProfile.getDeviceHeight();
    }

    public static final int getScreenWidth() {
        return mActiveProfile.getScreenWidth();
    }

    public static final int getScreenHeight() {
        return mActiveProfile.getScreenHeight();
    }

    private static int getCellWorkingWidth() {
        return mActiveProfile.getCellWorkingWidth();
    }

    private static int getCellWorkingHeight() {
        return mActiveProfile.getCellWorkingHeight();
    }

    /**
     * When mods reports 0 for "workspace_indicator", returns one of two drawable ids, chosen by
     * device group and by whether this is the current page. For any other value, the plain 1 or 0
     * set in the first line is returned.
     */
    public static int getSeekPointRes(boolean isCurrentIndicator) {
        int res = isCurrentIndicator ? 1 : 0;
        if (mods.getInt("workspace_indicator") == 0) {
            if (!isSpecialDevice() && !IS_FOLD_DEVICE2) {
                return isCurrentIndicator ? 2131232523 : 2131232521;
            }
            res = isCurrentIndicator ? 2131232524 : 2131232522;
        }
        return res;
    }

    /**
     * Chooses the drawable by device group (special or second fold versus all others) and by
     * checked state.
     */
    public static int getAssistPointRes(boolean isChecked) {
        if (isSpecialDevice() || IS_FOLD_DEVICE2) {
            return isChecked ? 2131232518 : 2131232516;
        }
        return isChecked ? 2131232517 : 2131232515;
    }

    public static Rect getClosingAppDefaultDisappearRect(int windowingMode) {
        return getClosingAppDefaultDisappearRect(windowingMode, 0);
    }

    /**
     * Example: a 1080x2400 default rect gives iconSize 72 and a centre of (540, 800), so the rect
     * is (504, 764, 576, 836). The rect is then mapped from the stored rotation to the display's
     * current rotation.
     */
    public static Rect getClosingAppDefaultDisappearRect(int windowingMode, int tmpStackId) {
        StringBuilder sb = new StringBuilder();
        sb.append("getClosingAppDefaultDisappearRect, Rotation=");
        sb.append(getRotation());
        Log.d("Launcher.DeviceConfig", sb.toString());
        Rect tmpRect = getDefaultRect(windowingMode, tmpStackId);
        Rect rect = new Rect();
        float iconSize = ((float) tmpRect.width()) / 15.0f;
        float centerX = ((float) tmpRect.left) + (((float) tmpRect.width()) / 2.0f);
        float centerY = ((float) tmpRect.top) + (((float) tmpRect.height()) / 3.0f);
        rect.left = (int) (centerX - (iconSize / 2.0f));
        rect.top = (int) (centerY - (iconSize / 2.0f));
        rect.right = (int) (centerX + (iconSize / 2.0f));
        rect.bottom = (int) (centerY + (iconSize / 2.0f));
        return CoordinateTransforms.transformCoordinate(getRotation(), ((WindowManager) Application.getInstance().getSystemService("window")).getDefaultDisplay().getRotation(), rect);
    }

    /**
     * windowingMode 0 or stack 1 takes the first split bounds, and mode 1 or stack 2 takes the
     * second. Any other case gives a full-device rect oriented by the stored rotation. Mode is
     * tested before stack, so mode 0 with stack 2 still gets the first bounds.
     */
    private static Rect getDefaultRect(int windowingMode, int tmpStackId) {
        Rect tmpRect = new Rect(0, 0, 0, 0);
        if (windowingMode == 0 || tmpStackId == 1) {
            tmpRect.set(GestureSoscController.getInstance().getLeftOrTopBounds());
        } else if (windowingMode == 1 || tmpStackId == 2) {
            tmpRect.set(GestureSoscController.getInstance().getRightOrBottomBounds());
        } else if (RotationHelper.isLandscapeRotation(getRotation())) {
            int width = getDeviceMaxSize();
            int height = getDeviceMinSize();
            tmpRect = new Rect(0, 0, width, height);
        } else {
            int width2 = getDeviceMinSize();
            int height2 = getDeviceMaxSize();
            tmpRect = new Rect(0, 0, width2, height2);
        }
        return tmpRect;
    }

    public static final int getDeviceMaxSize() {
        return mActiveProfile.getDeviceMaxSize();
    }

    public static final int getDeviceMinSize() {
        return mActiveProfile.getDeviceMinSize();
    }

    public static int getScreenShortSize() {
        return mActiveProfile.getScreenShortSize();
    }

    public static int getScreenLongSize() {
        return mActiveProfile.getScreenLongSize();
    }

    public static int getRealScreenHeight() {
        return mActiveProfile.getRealScreenHeight();
    }

    public static final int getCellHeight() {
        return mActiveProfile.getCellHeight();
    }

    public static int getWidgetCellDefaultWidth() {
        return sWidgetCellDefaultWidth;
    }

    public static int getWidgetCellDefaultHeight() {
        return sWidgetCellDefaultHeight;
    }

    public static final int getCellWidth() {
        return mActiveProfile.getCellWidth();
    }

    public static final int getWorkspaceCellPaddingSide() {
        return sWorkspaceCellPaddingSide;
    }

    /**
     * Precedence: multi-window outside fold large-screen mode first, then half SOSC split outside
     * that mode, then the normal notch-aware padding.
     */
    public static final int getWorkspaceCellPaddingTop(Context context) {
        if (sIsInMultiWindowMode && !Application.getInstance().isInFoldLargeScreenMode()) {
            return sWorkspaceCellPaddingTopMultiWindow;
        }
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit() && !Application.getInstance().isInFoldLargeScreenMode()) {
            return Application.getInstance().getResources().getDimensionPixelSize(isSpecialDevice() ? 2131167167 : 2131167177);
        }
        return getWorkspaceNormalModeCellPaddingTop(context);
    }

    /**
     * The notch value is sWorkspaceCellPaddingTop plus the extra notch padding;
     * setWorkspaceCellPadding sets both together.
     */
    private static final int getWorkspaceNormalModeCellPaddingTop(Context context) {
        if (isShowNotch()) {
            return getWorkspaceCellPaddingTopFoldDevice(context, sWorkspaceCellPaddingTopNotch);
        }
        return getWorkspaceCellPaddingTopFoldDevice(context, sWorkspaceCellPaddingTop);
    }

    /**
     * On non-fold devices, three device digests each read their own dimension name, and every
     * other device keeps defaultValue. On fold devices defaultValue is ignored: the plain top
     * padding is used when a search bar shows or the large screen is active, and a no-search-bar
     * dimension otherwise.
     */
    private static int getWorkspaceCellPaddingTopFoldDevice(Context context, int defaultValue) {
        if (!isFoldDevice()) {
            if ("da7b4db15be94a4c597a34f9cf902b01".equals(Utilities.getMd5(Build.DEVICE.getBytes()))) {
                return DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_top_n9");
            }
            if ("0dea01b7432c5b4be76665766053393b".equals(Utilities.getMd5(Build.DEVICE.getBytes()))) {
                return DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_top_n16");
            }
            if ("d873154f067233434b64c0b8b2348cdb".equals(Utilities.getMd5(Build.DEVICE.getBytes()))) {
                return DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_top_c3n");
            }
            return defaultValue;
        } else if (isShowSearchBar() || isInFoldDeviceLargeScreen(context)) {
            return sWorkspaceCellPaddingTop;
        } else {
            return DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_top_no_search_bar");
        }
    }

    /**
     * Multi-window on the fold large screen adds an extra dimension. Any other multi-window case,
     * and the bottom SOSC layout, drop the padding to 0.
     */
    public static float getWorkspacePaddingTop(Context context) {
        Resources res = context.getResources();
        float pt = res.getDimension(2131167016);
        if (sIsInMultiWindowMode && Application.getInstance().isInFoldLargeScreenMode()) {
            return pt + res.getDimension(2131167233);
        }
        if (sIsInMultiWindowMode || SoscUtils.isBottomLayout()) {
            pt = 0.0f;
        }
        return pt;
    }

    public static int getAllAppRecommendDividerPaddingTop() {
        return sAllAppsDividerTop;
    }

    public static int getAllAppRecommendDividerPaddingBottom() {
        return sAllAppsDividerBottom;
    }

    public static final int getRecommendGridPaddingBottom() {
        return isScreenOrientationLandscape() ? 0 : sFolderRecommendGridPaddingBottom;
    }

    public static final int getWorkspaceCellPaddingBottom() {
        return sWorkspaceCellPaddingBottom.getValue().intValue();
    }

    public static final int getWorkspaceInvalidateEdgeWidth() {
        return sWorkspaceInvalidateEdgeWidth;
    }

    public static final int getCellCountXDef(Context context) {
        return sCellCountXDef;
    }

    public static final int getCellCountYDef(Context context) {
        return sCellCountYDef;
    }

    public static final int getCellCountX() {
        return sCellCountX;
    }

    public static final int getCellCountY() {
        return sCellCountY;
    }

    public static int getCellHorizontalSpacing() {
        return sCellHorizontalSpacing;
    }

    public static int getCellVerticalSpacing() {
        return sCellVerticalSpacing;
    }

    public static int getQuickCallCellVerticalSpacing() {
        return sQuickCallCellVerticalSpacing;
    }

    public static int getFolderCellHeight() {
        return sFolderCellHeight;
    }

    public static int getFolderCellMaxWidth() {
        return sFolderCellMaxWidth;
    }

    /**
     * Derives the cell working area from the active profile, then the cell counts and everything
     * that depends on them. Paddings and mActiveProfile must already be current from
     * loadScreenSize. Example: status bar 80, top padding 40 and bottom padding 300 give
     * topPadding 420, so a 2400 px screen leaves 1980 px of working height.
     */
    private static final void calcGridSize(Context context, boolean fragmentFirst) {
        int topPadding = sStatusBarHeight + getWorkspaceCellPaddingTop(context) + getWorkspaceCellPaddingBottom();
        // In the bottom SOSC layout the status bar is not above the workspace, so it is taken back
        // out of topPadding.
        if (SoscUtils.isBottomLayout()) {
            topPadding -= sStatusBarHeight;
        }
        // On the fold large screen the grid uses only half of the screen width.
        if (isInFoldDeviceLargeScreen(context)) {
            mActiveProfile.setCellWorkingWidth((mActiveProfile.getScreenWidth() / 2) - (getWorkspaceCellPaddingSide() * 2));
        } else {
            mActiveProfile.setCellWorkingWidth(mActiveProfile.getScreenWidth() - (getWorkspaceCellPaddingSide() * 2));
        }
        if (!sIsInMultiWindowMode) {
            mActiveProfile.setCellWorkingHeight(getScreenHeight() - topPadding);
        } else {
            // Multi-window uses the height from calcLauncherHeightWhenMultiWindow instead of the
            // profile's screen height.
            mActiveProfile.setCellWorkingHeight(sMultiWindowModeLauncherHeight - topPadding);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("calcGridSize setCellWorkingHeight ");
        sb.append(getCellWorkingHeight());
        sb.append(" screenh = ");
        sb.append(getScreenHeight());
        sb.append(" padding bottom = ");
        sb.append(getWorkspaceCellPaddingBottom());
        sb.append(" padding top =");
        sb.append(getWorkspaceCellPaddingTop(context));
        // The throwable is attached only so that the log entry carries the caller's stack.
        Log.d("Launcher.DeviceConfig", sb.toString(), new RuntimeException());
        // Folder working height is the cell area plus the hotseat bottom margin, minus the extra
        // height hotseats take without a search bar compared with one.
        sFolderWorkingHeight = getCellWorkingHeight() + sHotSeatsMarginBottom.getValue().intValue() - (calcHotSeatsHeight(context, false) - calcHotSeatsHeight(context, true));
        // Cell counts must load before the database name is built from them, and the name must
        // exist before tryToMigrateDefaultDatabase checks for that file. The hotseat maximum and
        // the indicator heights also read the new counts.
        loadCellsCountConfig(context, fragmentFirst);
        sWorkspaceIndicatorMarginBottomInEditMode = calcWorkspaceIndicatorMarginBottomInEditMode(context);
        sLauncherDatabaseName = getDatabaseNameBySuffix(getCellSizeVal(sCellCountX, sCellCountY));
        tryToMigrateDefaultDatabase(context);
        setHotseatMaxCount(calculateHotseatMaxCount());
        loadWorkspaceIndicatorThumbnailHeight(context);
        sSearchBarWidth = calcSearchBarWidth(context);
    }

    /**
     * Edit-mode indicator margin plus an integer resource multiplied by a per-step dimension.
     */
    public static void loadWorkspaceIndicatorThumbnailHeight(Context context) {
        sWorkspaceIndicatorThumbnailHeight = calcWorkspaceIndicatorMarginBottomInEditMode(context) + (context.getResources().getInteger(2131427454) * DimenUtils1X.getDimensionPixelSize(context, "edit_mode_workspace_indicator_diff_height"));
    }

    /**
     * Pads keep at least the cell bottom padding, and the margin grows with how much the screen
     * shrinks in edit mode. Fold devices and other devices use their own helpers.
     */
    private static int calcWorkspaceIndicatorMarginBottomInEditMode(Context context) {
        if (Utilities.isPadDevice()) {
            int paddingBottom = sWorkspaceCellPaddingBottom.getValue().intValue();
            return Math.max(paddingBottom, (int) (((float) getScreenHeight()) * (1.0f - sScreenScaleRatio) * (1.0f - CellScreen.getEditimgAnimPivotyRatio())));
        } else if (isFoldDevice()) {
            return calcFoldIndicatorMarginBottomInEditMode(context);
        } else {
            return calcIndicatorMarginBottomInEditMode(context);
        }
    }

    /**
     * Shifts the bottom padding by half of the edit-mode shrink, down in portrait and up in
     * landscape, then takes a point halfway toward the hotseat cell centre plus a fixed diff.
     * Example: padding 400, working height 2000, scale 0.8, fold fraction 0.5 give a shrink of
     * 200, so portrait padding is 300. With cell height 200, hotseats 300 and margin top 40 the
     * centre is 230, and a diff of 20 yields 300 - (300 - 230 + 20)/2 = 255.
     */
    private static int calcFoldIndicatorMarginBottomInEditMode(Context context) {
        float screenScaleRatioForFold = Application.getInstance().getResources().getFraction(2131296258, 1, 1);
        int paddingBottom2 = sWorkspaceCellPaddingBottom.getValue().intValue();
        int shrinkDelta = (int) (((float) getCellWorkingHeight()) * (1.0f - sScreenScaleRatio) * (1.0f - screenScaleRatioForFold));
        int halfShrinkDelta = shrinkDelta / 2;
        int paddingBottom;
        if (!isScreenOrientationLandscape()) {
            paddingBottom = paddingBottom2 - halfShrinkDelta;
        } else {
            paddingBottom = paddingBottom2 + halfShrinkDelta;
        }
        int hotSeatCellCenter = getHotSeatsCellHeight() + (calcHotSeatsHeight(context, isShowSearchBar()) - getHotSeatsCellHeight() - calcHotSeatsMarginTop(context, isShowSearchBar())) / 2;
        int indicatorAndHotSeatDiff = DimenUtils1X.getDimensionPixelSize(context, "edit_mode_indicator_diff");
        return paddingBottom - (paddingBottom - hotSeatCellCenter + indicatorAndHotSeatDiff) / 2;
    }

    /**
     * The result is clamped. It is at least sWorkspaceIndicatorMarginBottom, and at most the
     * hotseat height plus 20 dp unless that floor already lies above the cap.
     */
    private static int calcIndicatorMarginBottomInEditMode(Context context) {
        int additionalDeltaLand = (int) ((((float) getCellWorkingHeight()) * (1.0f - sScreenScaleRatio)) * (1.0f - CellScreen.getEditimgAnimPivotyRatio()));
        int hotSeatHeight = context.getResources().getDimensionPixelSize(2131165553);
        int indicatorDiffBottom = Utilities.getDipPixelSize(20.0f);
        return Math.max(sWorkspaceIndicatorMarginBottom, Math.min(sWorkspaceIndicatorMarginBottom + additionalDeltaLand, hotSeatHeight + indicatorDiffBottom));
    }

    /**
     * Uses the long side of the real display minus the status bar and a top margin. The short side
     * is never used, so the height assumes portrait length.
     */
    private static final void calcLauncherHeightWhenMultiWindow(Context context, Resources res) {
        int statusBarHeight = Utilities.getStatusBarHeight(context);
        int marginTopMultiWindow = res.getDimensionPixelSize(2131167036);
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(metrics);
        sMultiWindowModeLauncherHeight = Math.max(metrics.widthPixels, metrics.heightPixels) - (statusBarHeight + marginTopMultiWindow);
    }

    /**
     * Must run off the UI thread. Returns false when the current database file is missing or the
     * copy fails; on success it records the time and notifies IconReorganizeMonitor.
     */
    public static boolean backupDB(Context context, String suffix) {
        LauncherMode mode = LauncherModeController.getCurrentMode();
        Preconditions.assertNonUiThread();
        File db = mode.getLauncherDatabasePath(context, sLauncherDatabaseName);
        if (!db.exists()) {
            return false;
        }
        long lastTime = PreferenceUtils.getLong(context, "pref_key_auto_backup_time", -1L);
        StringBuilder sb = new StringBuilder();
        sb.append(sLauncherDatabaseName);
        sb.append(suffix);
        File backup = mode.getLauncherDatabasePath(context, sb.toString());
        if (backup.exists()) {
            // a backup made within the last two hours is kept
            if (lastTime != -1L && System.currentTimeMillis() - lastTime < 7200000L) {
                return true;
            }
            // An older backup is deleted before copying, so a failed copy leaves no backup at all.
            backup.delete();
        }
        if (!FileUtils.copyFile(db.getAbsoluteFile(), backup.getAbsoluteFile())) {
            return false;
        }
        PreferenceUtils.putLong(context, "pref_key_auto_backup_time", System.currentTimeMillis());
        IconReorganizeMonitor.onDBBackupFinishedForReorgnize(context);
        return true;
    }

    public static void clearBackupDB(Context context, String suffix) {
        LauncherMode mode = LauncherModeController.getCurrentMode();
        StringBuilder sb = new StringBuilder();
        sb.append(sLauncherDatabaseName);
        sb.append(suffix);
        File backup = mode.getLauncherDatabasePath(context, sb.toString());
        if (backup.exists()) {
            backup.delete();
        }
    }

    /**
     * Must run off the UI thread. Copies the backup over the current database and deletes the
     * backup only after a successful copy, so a failed copy leaves it in place. Returns false when
     * no backup exists.
     */
    public static boolean restoreBackupDB(Context context, String suffix) {
        LauncherMode mode = LauncherModeController.getCurrentMode();
        Preconditions.assertNonUiThread();
        File db = mode.getLauncherDatabasePath(context, sLauncherDatabaseName);
        StringBuilder sb = new StringBuilder();
        sb.append(sLauncherDatabaseName);
        sb.append(suffix);
        File backup = mode.getLauncherDatabasePath(context, sb.toString());
        if (backup.exists()) {
            if (!FileUtils.copyFile(backup.getAbsoluteFile(), db.getAbsoluteFile())) {
                return false;
            }
            backup.delete();
            return true;
        }
        return false;
    }

    /**
     * Lists only ".db" files in the current mode's directory and reduces them pairwise through
     * getBetterDBForMigrate, starting from null. Any exception is logged and gives null.
     */
    public static final File getOptimalDB(Context c, LauncherMode mode) {
        try {
            String[] files = mode.getLauncherDatabaseDir(c).list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".db");
                }
            });
            if (files == null || files.length == 0) {
                return null;
            }
            String opt = null;
            for (String s : files) {
                opt = getBetterDBForMigrate(opt, s);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("find optimal db ");
            sb.append(opt);
            Log.i("Launcher.DeviceConfig", sb.toString());
            if (!TextUtils.isEmpty(opt)) {
                return mode.getLauncherDatabasePath(c, opt);
            }
            return null;
        } catch (Exception e) {
            Log.d("Launcher.DeviceConfig", "find db fail", e);
            return null;
        }
    }

    /**
     * Keeps whichever name's grid is closer to the current grid, comparing columns first and rows
     * only when the columns match. With sCellCountX 4, "launcher4x6.db" beats "launcher5x5.db"
     * (distance 0 against 1). On equal distance the grid below the target wins: with target 5, 4
     * beats 6. A name whose suffix parses beats one that does not, and if neither parses the
     * result is null.
     */
    private static final String getBetterDBForMigrate(String oldName, String newName) {
        String oldSuffix = getCellCountSuffix(oldName);
        String newSuffix = getCellCountSuffix(newName);
        int[] oldCells = new int[2];
        int[] newCells = new int[2];
        boolean oldValid = ScreenUtils.parseCellsSize(oldSuffix, oldCells);
        boolean newValid = ScreenUtils.parseCellsSize(newSuffix, newCells);
        if (oldValid || newValid) {
            if (!oldValid && newValid) {
                return newName;
            }
            if (oldValid && !newValid) {
                return oldName;
            }
            if (oldCells[0] != newCells[0]) {
                if (Math.abs(oldCells[0] - sCellCountX) < Math.abs(newCells[0] - sCellCountX)) {
                    return oldName;
                }
                if (Math.abs(oldCells[0] - sCellCountX) <= Math.abs(newCells[0] - sCellCountX)) {
                    return oldCells[0] >= sCellCountX ? newName : oldName;
                }
                return newName;
            } else if (Math.abs(oldCells[1] - sCellCountY) < Math.abs(newCells[1] - sCellCountY)) {
                return oldName;
            } else {
                if (Math.abs(oldCells[1] - sCellCountY) <= Math.abs(newCells[1] - sCellCountY)) {
                    return oldCells[1] >= sCellCountY ? newName : oldName;
                }
                return newName;
            }
        } else {
            return null;
        }
    }

    public static boolean isGlobalSearchEnable(Context context) {
        return "global_search".equals(LauncherGestureController.getSlideUpGesture(context));
    }

    public static boolean isGlobalSearchSupportSearchBar(Context context) {
        return true;
    }

    public static boolean isGlobalSearchBottomEffectEnable(Context context) {
        return true;
    }

    /**
     * Writes only when enabling, or when the slide-up gesture is currently global search.
     * Disabling while another gesture is stored, such as "no_action", writes nothing.
     */
    public static void setGlobalSearchEnable(Context context, boolean enable) {
        String value;
        if (enable || "global_search".equals(LauncherGestureController.getSystemString(context, "launcher_slideup_gesture", "no_action"))) {
            if (enable) {
                value = "global_search";
            } else {
                value = "no_action";
            }
            LauncherGestureController.putSystemString(context, "launcher_slideup_gesture", value);
        }
    }

    public static final long getMiuiWidgetSizeSpec(int x, int y, boolean useActualCountY) {
        return getMiuiWidgetSizeSpec(mActiveProfile, x, y, useActualCountY);
    }

    /**
     * Returns the widget width in the upper 32 bits and the height in the lower 32 bits.
     */
    public static final long getMiuiWidgetSizeSpec(DeviceProfile dp, int x, int y, boolean useActualCountY) {
        // Example: cell 200x250, spacing 20 and 30, icon 150x150, widget padding top 10, x=2, y=2
        // with actual rows. Height is 1 x 280 + 150 + 10 = 440. Overflow is max(0, 2 x 220 - 430)
        // = 10, widthMore is 70, and the margin of 60 is capped at 42. Width is 440 - 28 = 412.
        LauncherIconSizeProvider iconSizeProvider = LauncherIconSizeProvider.getInstance();
        int cellWidthWithMargin = dp.getCellWidth() + getCellHorizontalSpacing();
        int cellHeightWithMargin = dp.getCellHeight() + getCellVerticalSpacing();
        long height = (y - 1) * cellHeightWithMargin + iconSizeProvider.getLauncherIconHeight();
        // A one-row widget wider than one cell uses only the icon height, whatever its row count.
        if (y == 1 && x != 1) {
            height = iconSizeProvider.getLauncherIconHeight();
        }
        height += sMiuiWidgetPaddingTop;
        // Compares two cell widths with one cell pitch plus the icon height; any excess is taken
        // from the side margin inside the widget.
        int heightOverflow = Math.max(0, (cellWidthWithMargin * 2) - (dp.getCellHeight() + getCellVerticalSpacing() + iconSizeProvider.getLauncherIconHeight()));
        int widthMore = cellWidthWithMargin - iconSizeProvider.getLauncherIconWidth();
        int marginInWidth = widthMore - heightOverflow;
        // The side margin kept inside the widget never exceeds 60% of the space beside the icon.
        float maxMarginInWidth = ((float) widthMore) * 0.6f;
        if (((float) marginInWidth) > maxMarginInWidth) {
            marginInWidth = (int) maxMarginInWidth;
        }
        long width = (cellWidthWithMargin * x) - (widthMore - marginInWidth);
        // Without actual rows, the height is y full cell pitches minus twice the widget top
        // padding, replacing the value computed above.
        if (!useActualCountY) {
            height = (cellHeightWithMargin * y) - (sMiuiWidgetPaddingTop * 2);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getMiuiWidgetSizeSpec(");
        sb.append(x);
        sb.append(", ");
        sb.append(y);
        sb.append(", ");
        sb.append(useActualCountY);
        sb.append(") = (");
        sb.append(width);
        sb.append(", ");
        sb.append(height);
        sb.append(")");
        Log.i("Launcher.DeviceConfig", sb.toString());
        return (width << 32) | height;
    }

    public static boolean setCurrentThemeSupportSearchBar(Context context, boolean enable) {
        return Settings.System.putInt(context.getContentResolver(), "key_home_screen_search_bar", enable ? 1 : 0);
    }

    public static boolean setSearchBarSource(Context context, String source) {
        return Settings.System.putString(context.getContentResolver(), "key_home_screen_search_bar_source", source);
    }

    public static String getSearchBarStyle(Context context) {
        return Settings.System.getString(context.getContentResolver(), "key_home_screen_search_bar_style");
    }

    public static String getSearchBarSource(Context context) {
        return Settings.System.getString(context.getContentResolver(), "key_home_screen_search_bar_source");
    }

    /**
     * An unset setting reads as 1, so the search bar counts as supported unless the setting is
     * explicitly 0.
     */
    public static boolean isCurrentThemeSupportSearchBar(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "key_home_screen_search_bar", 1) == 1;
    }

    public static boolean isHomeSupportSearchBar(Context context) {
        return LauncherModeController.getCurrentMode().isHomeSupportSearchBar(context);
    }

    public static boolean isHomeSupportIconSearchBar(Context context) {
        return LauncherModeController.getCurrentMode().isHomeSupportIconSearchBar(context);
    }

    public static boolean isSupportSearchBar() {
        return sIsSupportSearchBar;
    }

    public static boolean isSupportSearchBarTransfer(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "key_home_screen_search_bar_transfer", 0) == 1;
    }

    public static boolean isSupportSearchBarLongPress(Context context) {
        return false;
    }

    public static int getSearchBarWidth() {
        return sSearchBarWidth;
    }

    public static int getSearchBarWidthDelta() {
        return sSearchBarWidthDelta;
    }

    public static int getSearchBarMarginBottom() {
        return sSearchBarMarginBottom.getValue().intValue();
    }

    public static int getHotSeatsMarginBottom() {
        return sHotSeatsMarginBottom.getValue().intValue();
    }

    public static int getHotSeatsHeight() {
        return sHotSeatsHeight.getValue().intValue();
    }

    public static void removeDownloadInstallInfo(Context context) {
        File installInfo = new File(LauncherSettings.getDownloadInstallInfoPath(context));
        if (installInfo.exists()) {
            installInfo.delete();
        }
    }

    /**
     * With removeOnly false, every file in the directory is deleted, except mistat.db on staging
     * builds. With removeOnly true, only other grids' ".db" files go, and shared databases are
     * kept. The method returns at once when the path is null or, in removeOnly mode, when the
     * current grid's file does not exist yet.
     */
    public static final void removeInvalidateDatabase(Context context, boolean removeOnly) {
        LauncherMode mode = LauncherModeController.getCurrentMode();
        Context c = StorageContextGetter.getContext(context);
        String curDatabase = getDatabaseName();
        try {
            if (mode.getLauncherDatabasePath(c, sLauncherDatabaseName) == null || (removeOnly && !mode.getLauncherDatabasePath(c, sLauncherDatabaseName).exists())) {
                return;
            }
            File databaseDir = mode.getLauncherDatabaseDir(c);
            for (String name : databaseDir.list()) {
                // when only removing, the current database and the shared databases are kept
                if (removeOnly && !TextUtils.isEmpty(name) && (!name.endsWith(".db") || name.startsWith(curDatabase) || name.startsWith("app_category_new.db") || name.startsWith("app_status.db") || name.startsWith("assistant") || name.startsWith("apps_data.db"))) {
                    continue;
                }
                if (!Utilities.isStaging() || !name.equals("mistat.db")) {
                    new File(databaseDir, name).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes other grids' databases, then publishes the grid in the system setting as "XxY", for
     * example "4x6".
     */
    public static void confirmCellsCount(Context context) {
        removeInvalidateDatabase(context, true);
        MiuiSettingsUtils.putStringToSystem(context.getContentResolver(), "miui_home_screen_cells_size", getCellCountX() + "x" + getCellCountY());
    }

    /**
     * Normal icon containers add the horizontal padding dimension on both sides, while hotseat
     * containers add it once. Container height adds one vertical dimension to the icon height.
     */
    public static void calcIconSize(Resources res) {
        sIconWidth = useOldVersionIcons() ? res.getDimensionPixelSize(2131165365) : LauncherIconSizeProvider.getInstance().getLauncherIconWidth();
        sIconHeight = useOldVersionIcons() ? res.getDimensionPixelSize(2131165360) : LauncherIconSizeProvider.getInstance().getLauncherIconHeight();
        sApplicationIconContainerWidth = sIconWidth + (res.getDimensionPixelSize(2131165790) * 2);
        sHotseatIconContainerWidth = sIconWidth + res.getDimensionPixelSize(2131165790);
        sApplicationIconContainerHeight = sIconHeight + res.getDimensionPixelSize(2131165791);
        sIconImageViewPadding = getIconImageViewPadding(res, sIconHeight);
    }

    /**
     * Splits the long screen side, less the status bar and fixed all-apps chrome, evenly across
     * sCellCountY rows. The two divider values add up to the title top margin, give or take
     * integer rounding, and the free space left in a cell sets how that margin is shared.
     */
    public static void calcAllAppsCellSize(Context context) {
        int titleMarginTop = context.getResources().getDimensionPixelSize(2131165276);
        int statusBarHeight = Utilities.getStatusBarHeight(context);
        // In half split the status bar is not above the drawer, so it is left out.
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit()) {
            statusBarHeight = 0;
        }
        sAllAppsCellHeight = Math.round((mActiveProfile.getScreenLongSize() - statusBarHeight - context.getResources().getDimensionPixelSize(2131165299) - context.getResources().getDimensionPixelSize(2131165298) - context.getResources().getDimensionPixelSize(2131166870) - getSearchBarHolderVerticalPadding(context) * 2 - context.getResources().getDimensionPixelSize(2131165280) - titleMarginTop) * 1.0f / sCellCountY);
        int defaultIconHeightWithTitle = context.getResources().getDimensionPixelOffset(2131165791);
        TextPaint paint = new TextPaint();
        paint.setTextSize((float) DimenUtils1X.getDimensionPixelSize(context, "workspace_icon_text_size"));
        int freeSpace = getAllAppsCellHeight() - defaultIconHeightWithTitle - LauncherThemeCompat.getInstance(context).getLauncherIconHeight() - LauncherThemeCompat.getInstance(context).getTitleMarginTop() - paint.getFontMetricsInt(null);
        sAllAppsDividerTop = (titleMarginTop + defaultIconHeightWithTitle - freeSpace) / 2;
        sAllAppsDividerBottom = (titleMarginTop + freeSpace - defaultIconHeightWithTitle) / 2;
    }

    /**
     * Passes the launcher's multi-window state as the restart flag, or false when no launcher
     * exists yet.
     */
    public void loadScreenSize(Context context, Resources res) {
        if (Application.getLauncher() != null) {
            loadScreenSize(context, res, Application.getLauncher().isInMultiWindowMode());
        } else {
            loadScreenSize(context, res, false);
        }
    }

    public void loadScreenSize(Context context, Resources res, boolean restart) {
        loadScreenSize(context, res, restart, false);
    }

    /**
     * Forces SOSC recalculation, so getDeviceProfile may return the split profile before loading
     * finishes and the grid is always recomputed.
     */
    public void loadScreenSizeSosc(Context context, Resources res) {
        if (Application.getLauncher() != null) {
            loadScreenSize(context, res, Application.getLauncher().isInMultiWindowMode(), true);
        } else {
            loadScreenSize(context, res, false, true);
        }
    }

    /**
     * Refreshes margins and the active profile, and recomputes the grid only when one of the
     * tracked values changed.
     */
    private void loadScreenSize(Context context, Resources res, boolean restart, boolean soscRecalculate) {
        // Must be compared before mActiveProfile is replaced on the next line; in the other order
        // it would always report no change.
        sScreenOrientationChanged = checkIfIsOrientationChanged(context);
        mActiveProfile = getDeviceProfile(context, soscRecalculate);
        setWorkspaceCellPadding(res, context);
        sScreenScaleRatio = ResourcesCompat.getFloat(res, 2131166769);
        updateGestureEnable(context);
        checkSearchBarSupport(context);
        // The notch counts as hidden when either global setting is 1.
        sHideNotch = Settings.Global.getInt(Application.getInstance().getContentResolver(), "force_black", 0) == 1 || Settings.Global.getInt(Application.getInstance().getContentResolver(), "force_black_v2", 0) == 1;
        // The search bar shows only when supported, in portrait (orientation 1), and outside
        // multi-window and half split.
        boolean showSearchBar = sIsSupportSearchBar && context.getResources().getConfiguration().orientation == 1 && !isInMultiWindowMode() && !LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit();
        boolean searchBarChanged = sShowSearchBar.setValue(showSearchBar);
        sIsSearchBarChanged = searchBarChanged;
        int slideBarHeight = DimenUtils1X.getDimensionPixelSize(context, "slide_bar_height");
        int slideBarMarginTop = calcSlideBarMarginTop(context);
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit() && !Application.getInstance().isInFoldLargeScreenMode()) {
            slideBarMarginTop = 0;
        }
        // In multi-window on the fold large screen, device size comes from resource display
        // metrics; in every other case it comes from window or SOSC bounds.
        boolean deviceSizeChanged;
        if (isInMultiWindowMode() && Application.getInstance().isInFoldLargeScreenMode()) {
            deviceSizeChanged = updateDeviceProfileSizMultiWindow(context, res);
        } else {
            deviceSizeChanged = updateDeviceProfileSize(context);
        }
        // The hotseat values below read sShowSearchBar, so its setValue above must run first.
        boolean searchBarMarginBottomChanged = sSearchBarMarginBottom.setValue(calcSearchBarMarginBottom(context, sIsShowGestureLine));
        boolean hotSeatsMarginBottomChanged = sHotSeatsMarginBottom.setValue(calcHotSeatsMarginBottom(context, sShowSearchBar.getValue().booleanValue(), sIsShowGestureLine));
        boolean hotSeatsMarginTopChanged = sHotSeatsMarginTop.setValue(calcHotSeatsMarginTop(context, sShowSearchBar.getValue().booleanValue()));
        boolean hotSeatsHeightChanged = sHotSeatsHeight.setValue(calcHotSeatsHeight(context, sShowSearchBar.getValue().booleanValue()));
        // The indicator sits above the hotseat bottom margin, height and top margin, and the
        // workspace bottom padding adds the slide bar and its margin. Example: 200 + 250 + 30 =
        // 480, and with a slide bar of 10 and margin 20 the padding is 510.
        sWorkspaceIndicatorMarginBottom = sHotSeatsMarginBottom.getValue().intValue() + sHotSeatsHeight.getValue().intValue() + sHotSeatsMarginTop.getValue().intValue();
        boolean paddingBottomChanged = sWorkspaceCellPaddingBottom.setValue(sWorkspaceIndicatorMarginBottom + slideBarHeight + slideBarMarginTop);
        sSearchBarWidth = calcSearchBarWidth(context);
        // ORs flags that are already computed. A device size change counts only when orientation
        // did not change, because an orientation change already triggers recalculation through
        // sScreenOrientationChanged.
        sScreenSizeChanged = (searchBarMarginBottomChanged | searchBarChanged | hotSeatsMarginBottomChanged | hotSeatsMarginTopChanged | hotSeatsHeightChanged | paddingBottomChanged) || (deviceSizeChanged && !sScreenOrientationChanged);
        // The navigation bar height is subtracted from the profile except in the top SOSC layout.
        if (!SoscUtils.isTopLayout(context)) {
            mActiveProfile.subNavigationBarHeight(context);
        }
        // A cell width that is still negative also forces calcGridSize and calcIconSize.
        if (isScreenOrientationChanged() || isScreenSizeChanged() || soscRecalculate || mActiveProfile.getCellWidth() < 0) {
            calcGridSize(context, restart);
            calcIconSize(context.getResources());
        }
        // Listeners hear only about orientation changes, and only after the grid has been
        // recalculated.
        if (sScreenOrientationChanged) {
            for (OnDeviceProfileChangeListener listener : sProfileChangeListeners) {
                listener.onDeviceProfileChanged(mActiveProfile);
            }
        }
    }

    /**
     * Stores "pref_key_use_theme_cells_size" as true when the default grid differs from the
     * comparison target; for example, a default of 4x6 against a 4x6 target stores false. For
     * no-word cell counts it turns resource-based cell config on when the theme covers cell config
     * or the sizes differ, and reloads the limits only when that switch flips. Returns the theme
     * flag alone.
     */
    private boolean isCellSizeChangedByTheme(Context context, LauncherCellCount lcc) {
        boolean z;
        boolean z2;
        int cellCountXDef = getCellCountXDef(context);
        int cellCountXMax = getCellCountXMax(context);
        int cellCountXMin = getCellCountXMin(context);
        int cellCountYDef = getCellCountYDef(context);
        int cellCountYMin = getCellCountYMin(context);
        int cellCountYMax = getCellCountYMax(context);
        int cellCountCompareX = getCellCompareTargetX(cellCountXMax, cellCountXMin);
        int cellCountCompareY = getCellCompareTargetY(cellCountYMax, cellCountYMin);
        if (cellCountXDef == cellCountCompareX && cellCountYDef == cellCountCompareY) {
            PreferenceUtils.putBoolean(context, "pref_key_use_theme_cells_size", false);
            z = false;
        } else {
            PreferenceUtils.putBoolean(context, "pref_key_use_theme_cells_size", true);
            z = true;
        }
        if (lcc instanceof LauncherCellCountCompatNoWord) {
            if (isThemeCoverCellConfig) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z || z2) {
                z2 = true;
            }
            LauncherCellCountCompatNoWord compatNoWord = (LauncherCellCountCompatNoWord) lcc;
            if (compatNoWord.getLoadResCellConfig() != z2) {
                compatNoWord.setLoadResCellConfig(z2);
                loadCellConfigFromController(lcc, context);
            }
        }
        return z;
    }

    /**
     * Poco launchers compare with the minimum for no-word cells and the maximum otherwise; SB and
     * KDDI builds use the maximum; every other build uses the minimum.
     */
    private int getCellCompareTargetX(int max, int min) {
        if (Utilities.isPocoLauncher()) {
            return Utilities.isNoWordCell() ? min : max;
        }
        if (IS_SB_BUILD) {
            return max;
        }
        if (IS_KDDI_BUILD) {
            return max;
        }
        return min;
    }

    /**
     * The maximum is used only for no-word cells without theme cell overrides.
     */
    private int getCellCompareTargetY(int max, int min) {
        if (!Utilities.isNoWordCell() || isThemeCoverCellConfig) {
            return min;
        }
        return max;
    }

    private void loadDensity(Context context) {
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        sScreenDensity = metrics.density;
        sScreenDensityDpi = metrics.densityDpi;
    }

    /**
     * sThemeValues is replaced before merging, so an exception leaves it empty or partly filled
     * while isThemeCoverCellConfig keeps its earlier value. The flag becomes true when the theme
     * overrides any of six integer resources.
     */
    private static void loadThemeResource(Context context) {
        try {
            sThemeValues = new ThemeValues();
            ThemeResourcesPackage.getThemeResources((MiuiResources) context.getResources(), context.getPackageName()).mergeThemeValues(context.getPackageName(), sThemeValues);
            isThemeCoverCellConfig = sThemeValues.mIntegers.containsKey(2131427357) || sThemeValues.mIntegers.containsKey(2131427363) || sThemeValues.mIntegers.containsKey(2131427361) || sThemeValues.mIntegers.containsKey(2131427365) || sThemeValues.mIntegers.containsKey(2131427360) || sThemeValues.mIntegers.containsKey(2131427364);
        } catch (Exception e) {
            Log.e("Launcher.DeviceConfig", "loadThemeResource error", e);
        }
    }

    /**
     * The first call always runs the full setup. Later calls return false without recomputing when
     * the configuration diff has none of the mask bits and nothing forces a refresh; otherwise
     * they rerun everything and return true. Order of steps: theme values before cell config, cell
     * config before the theme-size check, profiles before loadScreenSize, and loadScreenSize
     * before calcGridSize.
     */
    public boolean Init(Context context, boolean restart) {
        WindowCornerRadiusUtil.setWindowRadius(context);
        // The rotatable state must be known before any profile is chosen.
        updateRotate(Application.getInstance());
        loadThemeResource(context);
        MonochromeUtils.init(context);
        boolean iconStyleChanged = LauncherModeController.enableAndResetCache();
        sIsSupportConfigurationFoldScreenType = isSupportConfigurationFoldScreenType(context);
        forceExitNoWordMode(context);
        NoWordSettingHelperKt.checkNoWordSettings(context);
        LauncherCellCount lcc = LauncherModeController.getCurrentLauncherCellCountInstance();
        // The no-word controller reads its cell limits from resources only when the theme
        // overrides cell config.
        if (lcc instanceof LauncherCellCountCompatNoWord) {
            ((LauncherCellCountCompatNoWord) lcc).setLoadResCellConfig(isThemeCoverCellConfig);
        }
        loadCellConfigFromController(lcc, context);
        transformScreenCell(context);
        LauncherThemeCompat.getInstance(context).enableAndResetCache();
        LauncherIconSizeProvider.getInstance().enableAndResetCache();
        MIUIWidgetUtil.resetCache();
        checkSearchBarSupport(context);
        loadDensity(context);
        Configuration newConfig = context.getResources().getConfiguration();
        if (newConfig.getLayoutDirection() == 1) {
            sIsLayoutRtl = true;
        } else {
            sIsLayoutRtl = false;
        }
        // The first call stores a copy of the configuration; later calls compare against it.
        if (sLastConfiguration == null) {
            sLastConfiguration = new Configuration(newConfig);
        } else {
            int diff = sLastConfiguration.diff(newConfig);
            if (hasThemeChanged(diff)) {
                WallpaperUtils.clearWallpaperSrc();
            }
            if (hasThemeChanged(diff)) {
                sThemeChanged = true;
            } else {
                sThemeChanged = false;
            }
            // A restart, a pending setScreenCells change or a changed icon style forces the full
            // path even when the masked diff is 0.
            if ((diff & 0xc0401f84) == 0 && !restart && !sScreenCellsChangedTemporary && !iconStyleChanged) {
                return false;
            }
            // Updated only on the full path; after an early return the old snapshot stays for the
            // next comparison.
            sLastConfiguration.setTo(newConfig);
        }
        boolean isCellSizeChangedByTheme = isCellSizeChangedByTheme(context, lcc);
        Resources res = context.getResources();
        Point initialSize = MiuiWindowManagerUtils.getInitialDisplaySize();
        // 720 mode needs an initial display width above 720 px while the natural width is exactly
        // 720.
        sIs720Mode = initialSize != null && initialSize.x > 720 && isNaturalWidth720p(context);
        LauncherDecoupleHelper.INSTANCE.migrateData();
        calcIconSize(res);
        sNotchEditModePaddingTopDelta = context.getResources().getDimensionPixelOffset(2131165511);
        sWorkspaceInvalidateEdgeWidth = res.getDimensionPixelSize(2131167232);
        sStatusBarHeight = DimenUtils1X.getDimensionPixelSize(context, "status_bar_height");
        setWorkspaceCellPadding(res, context);
        sFolderRecommendGridPaddingBottom = res.getDimensionPixelSize(2131166857);
        sWidgetCellMeasureWidth = res.getDimensionPixelSize(2131167236);
        sWidgetCellMeasureHeight = res.getDimensionPixelSize(2131167235);
        sWidgetCellMinWidth = res.getDimensionPixelSize(2131167239);
        sWidgetCellMinHeight = res.getDimensionPixelSize(2131167238);
        sWidgetCellPaddingTop = res.getDimensionPixelSize(2131167242);
        sWidgetCellPaddingBottom = res.getDimensionPixelSize(isRotatable() ? 2131167241 : 2131167240);
        sMiuiWidgetPaddingTop = res.getDimensionPixelSize(2131166051);
        calcLauncherHeightWhenMultiWindow(context, res);
        sNeedRecalculateWidgetSpan = false;
        sNeedShowMisplacedTips = false;
        sHasNavigationBar = hasNavigationBar();
        sIsHotseatsAppTitleHided = context.getResources().getBoolean(2131034123);
        sScreenScaleRatio = ResourcesCompat.getFloat(res, 2131166769);
        // Rebuilds both profiles from the current display and reselects the active one before
        // loadScreenSize reads it.
        initDeviceProfile(context);
        loadScreenSize(context, res);
        // Runs with fromCreate false, so cell counts are read from preferences again even when
        // loadScreenSize already computed the grid.
        calcGridSize(context, false);
        sRecommendLoadingTitle = context.getResources().getResourceName(2131821603);
        sRecommendBannerWidth = (int) (context.getResources().getDimensionPixelSize(2131165627) * 0.8f);
        sRecommendBannerHeight = (int) (((float) getCellHeight()) * 0.8f);
        sScreenCellsChangedTemporary = false;
        // The grid is published on a non-restart start, when the theme changed the grid, or while
        // the no-word model is switching.
        if (!restart || isCellSizeChangedByTheme || NoWordSettingHelper.INSTANCE.getSwitchingNoWordModel()) {
            confirmCellsCount(context);
        }
        checkIsTetheringSupported();
        checkSettingTitle();
        sWidgetCellDefaultWidth = Utilities.getDipPixelSize(80 - Utilities.getDipPixelSize(1.0f));
        sWidgetCellDefaultHeight = Utilities.getDipPixelSize(74 - Utilities.getDipPixelSize(1.0f));
        // Bit 32 of uiMode is the night flag of Configuration.
        sIsDarkMode = (newConfig.uiMode & 32) == 32;
        sShortcutMenuDisappearThreshold = context.getResources().getDimensionPixelOffset(2131166942);
        sSearchBarLightThreshold = context.getResources().getFraction(2131296262, 1, 1);
        sQuickEditScreenRatio = res.getFraction(Utilities.isNoWordCell() ? 2131296261 : 2131296260, 1, 1);
        sDragIconScaleRatio = res.getFraction(2131296256, 1, 1);
        setAllAppsColorMode(AllAppsSettingHelper.getInstance().getSavedColorMode());
        setAllAppsBackgroundAlpha(AllAppsSettingHelper.getInstance().getBackgroundAlpha());
        // Pinyin uses the custom dictionary only for simplified Chinese; every other locale is
        // initialised with no config.
        if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
            Pinyin.init(Pinyin.newConfig().with(CustomPinyinDict.getInstance()));
        } else {
            Pinyin.init((Pinyin.Config) null);
        }
        sSupportDarkenWallpaper = checkDarkenWallpaperSupport(context);
        updateIsDefaultIcon(context);
        PathDataIconUtil.initDataPathFroClipIcon();
        sIsSupportMultiWindow = checkIsSupportSplitWindow();
        checkSysUiStatusBarHiddenFlagChanged(context);
        checkQuickSearchVersion(context);
        SmallWindowConfig.init();
        // Copies the large-screen mode into a static flag of the shared recents utilities.
        com.android.systemui.shared.recents.utilities.Utilities.sIsLargeScreenMode = isInFoldDeviceLargeScreenMode(context);
        // Registered on each full Init. The callback updates sIsSupportMultiWindow and posts an
        // event, so listeners read isSupportMultiWindow again.
        MultiWindowCallBackUtils.addIsSupportSplitScreenChangedImpl(new MultiWindowCallBackUtils.IsSupportSplitScreenChanged() {
            public void isSupportSplitScreenChanged(boolean isSupport) {
                StringBuilder sb = new StringBuilder();
                sb.append("isSupportSplitScreenChanged: isSupport = ");
                sb.append(isSupport);
                Log.d("Launcher.DeviceConfig", sb.toString());
                DeviceConfig.sIsSupportMultiWindow = isSupport;
                AsyncTaskExecutorHelper.getEventBus().post(new IsSupportMultiWindowChangedEvent());
            }
        });
        return true;
    }

    /**
     * A reference comparison: true when the profile getDeviceProfile would choose now is a
     * different object from the active one.
     */
    public boolean checkIfIsOrientationChanged(Context context) {
        return mActiveProfile != getDeviceProfile(context, false);
    }

    /**
     * Returns portrait unless the device is rotatable and in landscape. In half SOSC split it
     * returns the split profile derived from that choice, once the launcher has finished loading
     * or when recalculation is forced. As a side effect it refreshes sRotatable.
     */
    public DeviceProfile getDeviceProfile(Context context, boolean soscRecalculate) {
        DeviceProfile tmpActiveProfile = this.portraitProfile;
        updateRotate(context);
        if (isRotatable()) {
            if (context.getResources().getConfiguration().orientation == 2) {
                tmpActiveProfile = this.landscapeProfile;
            } else {
                tmpActiveProfile = this.portraitProfile;
            }
        }
        Launcher launcher = Application.getLauncher();
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit() && launcher != null && (launcher.isFinishLoading() || soscRecalculate)) {
            tmpActiveProfile = tmpActiveProfile.getSoscSplitProfile(context, LauncherSoscController.getInstance().getSoscEvent());
        }
        return tmpActiveProfile;
    }

    /**
     * Screen width minus twice the side padding, minus the gap between cell width and default bar
     * width, minus two padding units, plus 1 dp. Example: 1080 - 80 - (200 - 150) - 40 + 3 = 913.
     */
    private static int calcSearchBarWidth(Context context) {
        Resources resources = context.getResources();
        int searchBarDefault = resources.getDimensionPixelSize(isSpecialDevice() ? 2131165364 : 2131165362);
        return getScreenWidth() - (getWorkspaceCellPaddingSide() * 2) - (getCellWidth() - searchBarDefault) - (resources.getDimensionPixelSize(2131165784) * 2) + Utilities.getDipPixelSize(1.0f);
    }

    private static int calcSlideBarMarginTop(Context context) {
        if (isShowSearchBar() && IS_FOLD_DEVICE2) {
            return DimenUtils1X.getDimensionPixelSize(context, "slide_bar_margin_top_searchbar");
        }
        return DimenUtils1X.getDimensionPixelSize(context, "slide_bar_margin_top");
    }

    /**
     * With the gesture line, the margin is the default minus the navigation bar height, clamped
     * between the navigation value and the default. Example with default 60 and navigation 30: a
     * bar of 20 gives 40, while a bar of 50 gives 10, which is clamped to 30 and logged. The
     * result is then scaled by the icon size provider.
     */
    private static int calcSearchBarMarginBottom(Context context, boolean isShowGestureLine) {
        int searchBarMarginBottom;
        context.getResources();
        if (isShowGestureLine) {
            int navigationBarHeight = Utilities.getNavigationBarHeight(context);
            int searchBarMarginBottomNavigation = DimenUtils1X.getDimensionPixelSize(context, "search_bar_margin_bottom_navigation");
            int searchBarMarginBottomDefault = DimenUtils1X.getDimensionPixelSize(context, "search_bar_margin_bottom");
            int searchBarMarginBottomRaw = searchBarMarginBottomDefault - navigationBarHeight;
            searchBarMarginBottom = Utilities.boundToRange(searchBarMarginBottomRaw, searchBarMarginBottomNavigation, searchBarMarginBottomDefault);
            if (searchBarMarginBottomRaw < searchBarMarginBottomNavigation) {
                StringBuilder sb = new StringBuilder();
                sb.append("please check navigationBar height:");
                sb.append(navigationBarHeight);
                Log.e("Launcher.DeviceConfig", sb.toString());
            }
        } else if (isShowNavigationBar()) {
            searchBarMarginBottom = DimenUtils1X.getDimensionPixelSize(context, "search_bar_margin_bottom_navigation");
        } else {
            searchBarMarginBottom = DimenUtils1X.getDimensionPixelSize(context, "search_bar_margin_bottom");
        }
        return (int) (((float) searchBarMarginBottom) * LauncherIconSizeProvider.getInstance().getSearchBarMarginScale());
    }

    private static int calcSearchBarMarginTop(Context context) {
        return (int) (((float) DimenUtils1X.getDimensionPixelSize(context, "search_bar_margin_top")) * LauncherIconSizeProvider.getInstance().getSearchBarMarginScale());
    }

    /**
     * In half split outside fold large-screen mode the margin is 0, and the dimension read first
     * is discarded.
     */
    private static int calcHotSeatsMarginTop(Context context, boolean isSearchBarOrIconSearchBarShowed) {
        int hotSeatsMarginTop;
        context.getResources();
        if (isSearchBarOrIconSearchBarShowed) {
            hotSeatsMarginTop = DimenUtils1X.getDimensionPixelSize(context, "hotseats_margin_top_search_bar");
        } else {
            hotSeatsMarginTop = DimenUtils1X.getDimensionPixelSize(context, "hotseats_margin_top");
        }
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit() && !Application.getInstance().isInFoldLargeScreenMode()) {
            return 0;
        }
        return (int) (((float) hotSeatsMarginTop) * LauncherIconSizeProvider.getInstance().getHotSeatMarginScale());
    }

    /**
     * With a search bar, the hotseat bottom margin spans the bar height plus its top and bottom
     * margins. Half split replaces either result with a fixed dimension.
     */
    private static int calcHotSeatsMarginBottom(Context context, boolean isSearchBarOrIconSearchBarShowed, boolean isShowGestureLine) {
        int hotSeatsMarginBottom;
        Resources res = context.getResources();
        if (isSearchBarOrIconSearchBarShowed) {
            hotSeatsMarginBottom = res.getDimensionPixelSize(2131166870) + calcSearchBarMarginTop(context) + calcSearchBarMarginBottom(context, isShowGestureLine);
        } else {
            hotSeatsMarginBottom = DimenUtils1X.getDimensionPixelSize(context, "hotseat_margin_bottom");
        }
        if (LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit()) {
            return res.getDimensionPixelSize(2131165734);
        }
        return hotSeatsMarginBottom;
    }

    /**
     * With a search bar or in half split, returns icon height plus title height, unscaled.
     * Otherwise it picks an orientation and navigation-bar variant and scales it by the provider.
     */
    private static int calcHotSeatsHeight(Context context, boolean isSearchBarOrIconSearchBarShowed) {
        int hotSeatsHeight;
        Resources res = context.getResources();
        if (isSearchBarOrIconSearchBarShowed || LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit()) {
            return LauncherIconSizeProvider.getInstance().getLauncherIconHeight() + res.getDimensionPixelSize(2131165791);
        }
        if (isScreenOrientationLandscape()) {
            if (useNavigationBarLayoutMode()) {
                hotSeatsHeight = res.getDimensionPixelSize(2131165743);
            } else {
                hotSeatsHeight = res.getDimensionPixelSize(2131165742);
            }
        } else if (useNavigationBarLayoutMode()) {
            hotSeatsHeight = DimenUtils1X.getDimensionPixelSize(context, "hotseats_height_navigation");
        } else {
            hotSeatsHeight = DimenUtils1X.getDimensionPixelSize(context, "hotseats_height");
        }
        return (int) (((float) hotSeatsHeight) * LauncherIconSizeProvider.getInstance().getHotSeatHeightScaleWithoutSearchBar());
    }

    /**
     * Requires the system user, split-screen support and, on cetus builds, fold large-screen mode.
     */
    public static boolean supportsMultiWindowAndNotInSecuritySpace() {
        return UserHandle.myUserId() == LauncherUtils.getUserSystemId() && isSupportMultiWindow() && enableMultiWindow();
    }

    private static boolean enableMultiWindow() {
        return !IS_BUILD_CETUS || Application.getInstance().isInFoldLargeScreenMode();
    }

    /**
     * The notch padding is derived from the top padding, so the two must be set together.
     */
    private void setWorkspaceCellPadding(Resources res, Context context) {
        sWorkspaceCellPaddingSide = calcWorkspaceCellPaddingSide(res, context);
        sWorkspaceCellPaddingTop = DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_top");
        sWorkspaceCellPaddingTopNotch = sWorkspaceCellPaddingTop + DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_additional_padding_top_notch");
        sWidgetCellPaddingBottom = res.getDimensionPixelSize(isRotatable() ? 2131167241 : 2131167240);
    }

    /**
     * Rotatable devices take precedence over the no-word model, and the default dimension applies
     * otherwise.
     */
    private int calcWorkspaceCellPaddingSide(Resources res, Context context) {
        if (isRotatable()) {
            return res.getDimensionPixelSize(2131167143);
        }
        if (Utilities.isNoWordModel()) {
            return res.getDimensionPixelSize(2131167142);
        }
        return DimenUtils1X.getDimensionPixelSize(context, "workspace_cell_padding_side");
    }

    public static int getSearchBarHolderVerticalPadding(Context context) {
        Resources res = context.getResources();
        if (isShowNavigationBar()) {
            return res.getDimensionPixelSize(2131165284);
        }
        return res.getDimensionPixelSize(2131165283);
    }

    /**
     * Copies the best database of another grid to the current name, but only when the current file
     * is missing. It records the source grid and marks widget spans for recalculation. Example:
     * with launcher4x6.db missing and launcher5x5.db present, the copy is made and both
     * migrated-from counts become 5.
     */
    private static final void tryToMigrateDefaultDatabase(Context c) {
        LauncherMode mode = LauncherModeController.getCurrentMode();
        Context context = StorageContextGetter.getContext(c);
        File cur = mode.getLauncherDatabasePath(context, sLauncherDatabaseName);
        if (!cur.exists()) {
            File old = getOptimalDB(context, mode);
            if (old != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Migrate db ");
                sb.append(old.getName());
                sb.append(" to ");
                sb.append(cur.getName());
                Log.i("Launcher.DeviceConfig", sb.toString());
                FileUtils.copyFile(old.getAbsoluteFile(), cur.getAbsoluteFile());
                sNeedRecalculateWidgetSpan = true;
                String cellCount = getCellCountSuffix(old.getName());
                int[] cells = new int[2];
                ScreenUtils.parseCellsSize(cellCount, cells);
                sCellXMigratedFrom = cells[0];
                sCellYMigratedFrom = cells[1];
                // Misplaced tips are offered only for migrations not caused by a pending grid
                // change or a theme change, and not while the no-word model is switching.
                if (!sScreenCellsChangedTemporary && !sThemeChanged) {
                    sNeedShowMisplacedTips = !NoWordSettingHelper.INSTANCE.getSwitchingNoWordModel();
                }
            }
        }
        // Cleanup is skipped while a setScreenCells change is pending, so the previous grid's
        // database stays on disk.
        if (!sScreenCellsChangedTemporary) {
            removeInvalidateDatabase(context, true);
        }
    }

    /**
     * The experience default layout forces 4x6 in both the preferences and the static fields.
     */
    private static void transformScreenCell(Context context) {
        if (Utilities.isExperienceDefaultLayout(context)) {
            PreferenceUtils.putInt(context, getCellConfigXSpKey(), 4);
            PreferenceUtils.putInt(context, getCellConfigYSpKey(), 6);
            sCellCountX = 4;
            sCellCountY = 6;
        }
    }

    /**
     * Theme size or elderly mode takes the default counts. Otherwise, when rotatable, in portrait,
     * still unset or coming from theme counts, the counts are read from preferences, unless
     * fromCreate is true and counts already exist. Landscape on a non-rotatable device with counts
     * already set keeps them.
     */
    private static final void loadCellsCountConfig(Context context, boolean fromCreate) {
        boolean useThemeCellsSize = PreferenceUtils.getBoolean(context, "pref_key_use_theme_cells_size", false);
        if (useThemeCellsSize || LauncherModeController.isElderlyManMode()) {
            sCellCountX = getCellCountXDef(context);
            sCellCountY = getCellCountYDef(context);
            sUseThemeOrOldmanCellCount = true;
        } else if (isRotatable() || context.getResources().getConfiguration().orientation == 1 || sCellCountX == -1 || sCellCountY == -1 || sUseThemeOrOldmanCellCount) {
            if (!fromCreate || sCellCountX == -1 || sCellCountY == -1) {
                int cellX = PreferenceUtils.getInt(context, getCellConfigXSpKey(), getCellCountXDef(context));
                int cellY = PreferenceUtils.getInt(context, getCellConfigYSpKey(), getCellCountYDef(context));
                // Clamped to between the minimum and 8 columns, and between the minimum and 12
                // rows. The maximum comes from getCellCountXMax and getCellCountYMax, not from the
                // controller's max fields. Example: a stored 9 columns becomes 8.
                sCellCountX = Math.min(getCellCountXMax(context), Math.max(getCellCountXMin(context), cellX));
                sCellCountY = Math.min(getCellCountYMax(context), Math.max(getCellCountYMin(context), cellY));
                sUseThemeOrOldmanCellCount = false;
            }
        }
        // "by_theme" is reported only for theme size; elderly mode still reports the numeric grid.
        if (useThemeCellsSize) {
            sCurrentScreenCells = "by_theme";
        } else {
            sCurrentScreenCells = sCellCountX + "x" + sCellCountY;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("loadCellsCountConfig ignoreCellCount = ");
        sb.append(fromCreate);
        sb.append(" useThemeCellsSize = ");
        sb.append(useThemeCellsSize);
        Log.i("Launcher.DeviceConfig", sb.toString());
        // A wider widget measure width applies when there are more columns than the default.
        if (sCellCountX > getCellCountXDef(context)) {
            sWidgetCellMeasureWidth = context.getResources().getDimensionPixelSize(2131167237);
        } else {
            sWidgetCellMeasureWidth = context.getResources().getDimensionPixelSize(2131167236);
        }
        sCellHorizontalSpacing = context.getResources().getDimensionPixelSize(2131167139);
        sCellVerticalSpacing = calcCellVerticalSpacing(context);
        sQuickCallCellVerticalSpacing = context.getResources().getDimensionPixelSize(2131166805);
        // Cell sizes are refreshed in both stored profiles and in the active one, which may be a
        // separate split profile.
        DeviceConfig deviceConfig = INSTANCE.get(Application.getInstance());
        deviceConfig.portraitProfile.calculateCellSize(context);
        deviceConfig.landscapeProfile.calculateCellSize(context);
        mActiveProfile.calculateCellSize(context);
        sSearchBarWidthDelta = getCellWidth() - context.getResources().getDimensionPixelSize(isSpecialDevice() ? 2131165364 : 2131165362);
        // Example: a folder working height of 1980 over 6 rows gives 330.
        sFolderCellHeight = Math.round(((float) sFolderWorkingHeight) * 1.0f / ((float) sCellCountY));
        sFolderCellMaxWidth = Math.round((context.getResources().getDimension(2131165627) - context.getResources().getDimension(2131165623) - context.getResources().getDimension(2131165625)) / ((float) context.getResources().getInteger(2131427371)));
        // On non-rotatable devices the widget measure cell is capped at the cell pitch. Example:
        // working width 1000, cell 200 and 4 columns give (1000 - 800)/3 + 200 = 266.
        if (!isRotatable()) {
            sWidgetCellMeasureWidth = Math.min(sWidgetCellMeasureWidth, ((getCellWorkingWidth() - (getCellWidth() * sCellCountX)) / (sCellCountX - 1)) + getCellWidth());
            sWidgetCellMeasureHeight = Math.min(sWidgetCellMeasureHeight, ((getCellWorkingHeight() - (getCellHeight() * sCellCountY)) / (sCellCountY - 1)) + getCellHeight());
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("widgetCellMeasureWidth = ");
        sb2.append(sWidgetCellMeasureWidth);
        sb2.append(" widgetCellMeasureHeight = ");
        sb2.append(sWidgetCellMeasureHeight);
        Log.d("Launcher.DeviceConfig", sb2.toString(), new RuntimeException());
        // The all-apps sizes read sCellCountY and the refreshed profile, so they are computed
        // last.
        calcAllAppsCellSize(context);
        loadAllAppsCellCountX(context);
    }

    /**
     * Builds the dimension name from suffixes, for example
     * "workspace_cell_vertical_spacing_navigation_searchbar".
     */
    private static int calcCellVerticalSpacing(Context context) {
        StringBuffer sb = new StringBuffer("workspace_cell_vertical_spacing");
        if (useNavigationBarLayoutMode()) {
            sb.append("_navigation");
        }
        if (isShowSearchBar() && IS_FOLD_DEVICE2) {
            sb.append("_searchbar");
        }
        return DimenUtils1X.getDimensionPixelSize(context, sb.toString());
    }

    /**
     * Fixed limits of 8 columns here and 12 rows below; both ignore the context and the stored max
     * fields.
     */
    public static int getCellCountXMax(Context context) {
        return 8;
    }

    public static int getCellCountYMax(Context context) {
        return 12;
    }

    public static int getCellCountXMin(Context context) {
        return sCellCountXMin;
    }

    public static int getCellCountXDrawerMode() {
        return sCellCountXDrawerMode;
    }

    public static int getAllAppsRecommendCount() {
        return sRecommendAppsCount;
    }

    public static int getCellCountYMin(Context context) {
        return sCellCountYMin;
    }

    /**
     * Fold devices read one of two integer resources, depending on whether the large screen is
     * active; other devices mirror the workspace column count.
     */
    public static int getAllAppCellCountX(Context context) {
        if (isFoldDevice()) {
            return Application.getInstance().isInFoldLargeScreen() ? context.getResources().getInteger(2131427358) : context.getResources().getInteger(2131427359);
        }
        return getCellCountX();
    }

    /**
     * The event is posted only when the column count changes. The recommended count covers two
     * rows; for example, 5 columns give 10.
     */
    public static void loadAllAppsCellCountX(Context context) {
        int cellCountX = getAllAppCellCountX(context);
        if (cellCountX != sCellCountXDrawerMode) {
            sCellCountXDrawerMode = cellCountX;
            sRecommendAppsCount = cellCountX * 2;
            AsyncTaskExecutorHelper.getEventBus().post(new DrawerCellsColumnsChanged());
        }
    }

    public static boolean needShowUnstableDialog() {
        return false;
    }

    /**
     * True unless configuration screen types are supported and the configuration reports a
     * non-zero type.
     */
    public static boolean isDefaultScreenType(Configuration configuration) {
        Integer screenTypeFromConfiguration;
        if (!sIsSupportConfigurationFoldScreenType || (screenTypeFromConfiguration = getScreenTypeFromConfiguration(configuration)) == null || screenTypeFromConfiguration.intValue() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isSupportMultiWindow() {
        return sIsSupportMultiWindow;
    }

    /**
     * The method name called by reflection depends on whether the build is at least T. Any
     * reflection failure is logged and yields false.
     */
    private static boolean reflectSystemSupportSplitWindow() {
        boolean isReflectSystemSupportSplitWindow = false;
        try {
            if (Utilities.ATLEAST_T) {
                isReflectSystemSupportSplitWindow = ((Boolean) ReflectUtils.callStaticMethod(Class.forName("android.util.MiuiMultiWindowUtils"), Boolean.TYPE, "isSupportSplitScreenFeature", (Class[]) null, new Object[0])).booleanValue();
            } else {
                isReflectSystemSupportSplitWindow = ((Boolean) ReflectUtils.callStaticMethod(Class.forName("android.util.MiuiMultiWindowUtils"), Boolean.TYPE, "supportSplitScreen", (Class[]) null, new Object[0])).booleanValue();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("reflectSystemSupportSplitWindow: isReflectSystemSupportSplitWindow = ");
            sb.append(isReflectSystemSupportSplitWindow);
            Log.d("Launcher.DeviceConfig", sb.toString());
        } catch (Exception e) {
            Log.e("Launcher.DeviceConfig", "reflectSystemSupportSplitWindow: reflect error", e);
        }
        return isReflectSystemSupportSplitWindow;
    }

    /**
     * From T on, and on non-phones, the system is asked by reflection; phones before T allow split
     * windows unless they are low-memory devices.
     */
    public static boolean checkIsSupportSplitWindow() {
        if (Utilities.ATLEAST_T) {
            return reflectSystemSupportSplitWindow();
        }
        if (!isPhone()) {
            return reflectSystemSupportSplitWindow();
        }
        return !Utilities.isLowMemoryDevices();
    }

    /**
     * Every bit of feedbackType must be present in the service's type; a null info gives false.
     */
    private static boolean hasFeedbackType(int feedbackType, AccessibilityServiceInfo info) {
        return info != null && (info.feedbackType & feedbackType) == feedbackType;
    }

    /**
     * Any exception while reading the process name gives an empty string.
     */
    private static String getProcessNameLower(AccessibilityServiceInfo info) {
        try {
            return info.getResolveInfo().serviceInfo.processName.toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    public static void checkIsAccessibilityEnabledAsync() {
        BackgroundThread.post(DeviceConfig::refreshAccessibilityEnabled);
    }

    /**
     * Resets the flag to false first, so a missing setting or manager leaves it false and any
     * single match turns it true. The setting is a colon-separated list of enabled services.
     */
    private static void refreshAccessibilityEnabled() {
        setIsAccessibilityEnabled(false);
        String settingValue = Settings.Secure.getString(Application.getInstance().getContentResolver(), "enabled_accessibility_services");
        if (settingValue == null) {
            return;
        }
        Object oAccessibilityManager = Application.getInstance().getSystemService("accessibility");
        if (oAccessibilityManager == null) {
            return;
        }
        List<AccessibilityServiceInfo> list = ((AccessibilityManager) oAccessibilityManager).getInstalledAccessibilityServiceList();
        // an enabled service entry that contains the process name of an installed spoken-feedback service counts as enabled
        Utilities.stream(Arrays.asList(settingValue.split(":")))
                .map(DeviceConfig::toLowerCaseOrEmpty)
                .forEach(enabledService -> Utilities.stream(list)
                        .filter(info -> hasFeedbackType(7, info))
                        .map(DeviceConfig::getProcessNameLower)
                        .forEach(processName -> enableIfContainsProcess(enabledService, processName)));
    }

    private static String toLowerCaseOrEmpty(String name) {
        return name != null ? name.toLowerCase() : "";
    }

    /**
     * Creates an instance with no profiles yet.
     */
    private static DeviceConfig createInstance(Context context) {
        return new DeviceConfig();
    }

    static DeviceConfig _lambda$static$0(Context context) {
        return createInstance(context);
    }

    /**
     * Flag value 128 requests metadata. A missing package or missing metadata leaves the flag at
     * its current value.
     */
    private static void checkSysUiStatusBarHiddenFlagChanged(Context context) {
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                PackageInfo pkg;
                try {
                    pkg = context.getPackageManager().getPackageInfo("com.android.systemui", 128);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("Launcher.DeviceConfig", "checkSysUiStatusBarHiddenFlagChanged fail", e);
                    pkg = null;
                }
                if (pkg != null && pkg.applicationInfo != null) {
                    Bundle metaData = pkg.applicationInfo.metaData;
                    if (metaData != null) {
                        DeviceConfig.sSysUiStatusBarHiddenFlagChanged = metaData.getInt("miui.systemui.status_bar_version", 0) == 1;
                        StringBuilder sb = new StringBuilder();
                        sb.append("checkSysUiStatusBarHiddenFlagChanged  ");
                        sb.append(DeviceConfig.sSysUiStatusBarHiddenFlagChanged);
                        Log.d("Launcher.DeviceConfig", sb.toString());
                    }
                }
            }
        });
    }

    static void checkIsNetworkConnectedAsync() {
        BackgroundThread.post(DeviceConfig::refreshNetworkConnected);
    }

    /**
     * Counts as connected only when an active network exists and reports itself available.
     */
    private static void refreshNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) Application.getInstance().getSystemService("connectivity")).getActiveNetworkInfo();
        boolean z = false;
        if (info != null && info.isAvailable()) {
            z = true;
        }
        setIsNetWorkConnected(z);
    }

    public static String getNetWorkConnectedString() {
        return isNetWorkConnected() ? "connected" : "no_connected";
    }

    public static void checkIsTetheringSupported() {
        BackgroundThread.post(DeviceConfig::refreshTetheringSupported);
    }

    private static void refreshTetheringSupported() {
        sIsTetheringSupported = ConnectivityHelper.isTetheringSupported(Application.getInstance());
    }

    /**
     * Posts work only when the current locale has no cached title, and removes any pending post
     * first so that at most one is queued.
     */
    public static void checkSettingTitle() {
        if (!sSettingTitle.containsKey(Locale.getDefault())) {
            BackgroundThread.removeCallbacks(sCheckTitleRunnable);
            BackgroundThread.post(sCheckTitleRunnable);
        }
    }

    /**
     * An empty title is not cached, so a later checkSettingTitle tries again.
     */
    private static void loadSettingTitle() {
        String settingTitle = getSettingTitle(Application.getInstance());
        if (!TextUtils.isEmpty(settingTitle)) {
            sSettingTitle.put(Locale.getDefault(), settingTitle);
        }
    }

    public static String getSettingTitle() {
        return sSettingTitle.get(Locale.getDefault());
    }

    /**
     * Reads "home_title" from the Settings app's resources. An id of 0 or less, or a missing
     * package, gives null.
     */
    private static String getSettingTitle(Context context) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication("com.android.settings");
            int titleId = res.getIdentifier("home_title", "string", "com.android.settings");
            if (titleId <= 0) {
                return null;
            }
            return res.getString(titleId);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Launcher.DeviceConfig", "getSettingTitle failed", e);
            return null;
        }
    }

    private static void refreshSystemUIFsgVersion() {
        Context context = Application.getInstance();
        sSystemuiFsgVersion.set(Settings.Global.getInt(context.getContentResolver(), "systemui_fsg_version", 0));
    }

    public static int getGlobalSwipeUpPackage(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "launchMiBrowserWhileSwipe", 0);
    }

    public static boolean isScreenPinningEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "lock_to_app_enabled", 0) != 0;
    }

    public static boolean isPhone() {
        return DEVICE == DeviceType.PHONE;
    }

    /**
     * An unset setting counts as 0, which makes sIsDefaultIcon true.
     */
    public static void updateIsDefaultIcon(Context context) {
        boolean z;
        if (Settings.Global.getInt(context.getContentResolver(), "is_default_icon", 0) == 0) {
            z = true;
        } else {
            z = false;
        }
        sIsDefaultIcon = z;
    }

    /**
     * Writes 0 only when the setting is absent (read as -1); an existing value is left unchanged.
     */
    public static void updateSearchBarTransferEnable(Context context) {
        boolean z = true;
        if (Settings.System.getInt(context.getContentResolver(), "key_home_screen_search_bar_transfer", -1) == -1) {
            z = false;
        }
        if (!z) {
            Settings.System.putInt(context.getContentResolver(), "key_home_screen_search_bar_transfer", 0);
        }
    }

    /**
     * Returns the build flag rather than sIsDefaultIcon.
     */
    public static boolean isDefaultIcon() {
        return miuix.os.Build.IS_MMETMA_LAUNCHER;
    }

    public static boolean isNewIcons() {
        return isDefaultIcon() && !Utilities.isPocoLauncher();
    }

    public static boolean isUseMinScaleIcon() {
        return IS_FOLD_DEVICE || isSpecialDevice();
    }

    public static boolean useOldVersionIcons() {
        return sUseOldVersionIcons;
    }

    public static int getIconImageViewPadding() {
        return sIconImageViewPadding;
    }

    /**
     * Scales the padding by the ratio of icon height to a reference height. Example: padding 12,
     * reference 150, icon 180 gives 14.4, truncated to 14.
     */
    public static int getIconImageViewPadding(Resources res, int mIconHeight) {
        return (int) (((float) res.getDimensionPixelSize(2131165805)) * (((float) mIconHeight) / ((float) res.getDimensionPixelSize(2131165380))));
    }

    /**
     * Grids with fewer than 5 columns allow one extra hotseat slot: 4 columns give 5, while 5 give
     * 5 and 6 give 6.
     */
    private static int calculateHotseatMaxCount() {
        if (sCellCountX < 5) {
            return sCellCountX + 1;
        }
        return sCellCountX;
    }

    public static void setHotseatMaxCount(int hotseatsMaxCount) {
        sHotseatMaxCount = hotseatsMaxCount;
    }

    public static int getHotseatMaxCount() {
        return sHotseatMaxCount;
    }

    public static boolean usingFsGesture() {
        return sIsGestureEnable;
    }

    /**
     * A navigation bar exists but is not shown in immersive mode.
     */
    public static boolean isShowNavigationBar() {
        return sHasNavigationBar && !sIsImmersiveNavigationBar;
    }

    public static boolean isShowGestureLine() {
        return sIsShowGestureLine;
    }

    /**
     * Also requires hotseat titles to be hidden and full-screen gestures to be off.
     */
    public static boolean useNavigationBarLayoutMode() {
        return isShowNavigationBar() && !usingFsGesture() && isHotseatsAppTitleHided();
    }

    public static boolean isHotseatsAppTitleHided() {
        return sIsHotseatsAppTitleHided;
    }

    public static void requestIsAppStoreEnabled() {
        sIsAppStoreEnabled = MarketManager.getManager().isAppStoreEnabled();
    }

    public static boolean isAppStoreEnabled() {
        return sIsAppStoreEnabled;
    }

    /**
     * Synchronized on the class, matching the setter, because background threads write this flag.
     */
    public static boolean isAccessibilityEnabled() {
        boolean z;
        synchronized (DeviceConfig.class) {
            z = sIsAccessibilityEnabled;
        }
        return z;
    }

    public static boolean isNetWorkConnected() {
        boolean z;
        synchronized (DeviceConfig.class) {
            z = sIsNetWorkConnected;
        }
        return z;
    }

    public static boolean isTetheringSupported() {
        return sIsTetheringSupported;
    }

    public static void setIsAccessibilityEnabled(boolean isEnabled) {
        synchronized (DeviceConfig.class) {
            sIsAccessibilityEnabled = isEnabled;
        }
    }

    private static void setIsNetWorkConnected(boolean isConnected) {
        synchronized (DeviceConfig.class) {
            sIsNetWorkConnected = isConnected;
        }
    }

    public static boolean isFoldDevice2() {
        return sIsFoldDevice2;
    }

    public static boolean isThemeCoverCellConfig() {
        return isThemeCoverCellConfig;
    }

    public static boolean isSupportRecentsAndFsGesture() {
        return RecentsAndFSGestureUtils.isSupportRecentsAndFsGesture();
    }

    public static boolean isKeepRecentsViewPortrait() {
        return isUseFixedRotationTransform() && !isRotatable();
    }

    /**
     * The fixed rotation transform is used from Android R on, outside multi-window.
     */
    public static boolean isUseFixedRotationTransform() {
        return com.android.systemui.shared.recents.utilities.Utilities.atLeastAndroidR() && !isInMultiWindowMode();
    }

    public static void setUseLauncherRecentsAndFsGesture(Context context, boolean useLauncherRecentsAndFsGesture) {
        if (context != null) {
            MiuiSettingsUtils.putBooleanToGlobal(context.getContentResolver(), "use_gesture_version_three", useLauncherRecentsAndFsGesture);
        }
    }

    public static boolean isDisableOldQuickSwitch() {
        return isSupportRecentsAndFsGesture();
    }

    /**
     * Stores the new state, so after one change two calls return true and then false.
     */
    public static boolean isDarkModeChanged() {
        boolean nowIsDarkMode = (((Context) Application.getInstance()).getResources().getConfiguration().uiMode & 32) == 32;
        boolean isDarkModeChanged = nowIsDarkMode != sIsDarkMode;
        StringBuilder sb = new StringBuilder();
        sb.append("isDarkModeChanged , nowIsDarkMode = ");
        sb.append(nowIsDarkMode);
        sb.append(", sIsDarkMode = ");
        sb.append(sIsDarkMode);
        Log.d("Launcher.DeviceConfig", sb.toString());
        sIsDarkMode = nowIsDarkMode;
        return isDarkModeChanged;
    }

    public static boolean isDarkMode() {
        return sIsDarkMode;
    }

    public static boolean isLargeRtlLayout() {
        return isLayoutRtl() && Application.getInstance().isInFoldLargeScreen();
    }

    /**
     * True only for a non-system user whose id equals the second space id.
     */
    public static boolean isInSecondSpace() {
        return UserHandle.myUserId() != LauncherUtils.getUserSystemId() && UserHandle.myUserId() == LauncherUtils.getSecondSpaceId();
    }

    public static boolean isMiuiLiteOrMiddleVersion() {
        return IS_MIUI_LITE_DEVICE || DeviceUtils.isMiuiMiddle();
    }

    public static boolean isMiuiLiteOrMiddleVersionOrSpecialDevice() {
        return isMiuiLiteOrMiddleVersion() || isSpecialDeviceUsingLowLevelAnim();
    }

    private static Integer getScreenTypeFromConfiguration(Configuration configuration) {
        return (Integer) ReflectUtils.invokeObject(configuration.getClass(), configuration, "getScreenType", Integer.class, null, new Object[0]);
    }

    private static boolean isSupportConfigurationFoldScreenType(Context context) {
        return obtainConfigurationFoldScreenType(context) != null;
    }

    private static Integer obtainConfigurationFoldScreenType(Context context) {
        return getScreenTypeFromConfiguration(context.getResources().getConfiguration());
    }

    /**
     * Uses the configuration screen type when it is supported. Otherwise the result is true for a
     * fold device whose screenLayout size bits (mask 15) equal 3, the "large" size.
     */
    public static boolean isInFoldLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        if (sIsSupportConfigurationFoldScreenType) {
            return isInFoldDeviceLargeScreen(context);
        }
        if (!isFoldDevice() || (context.getResources().getConfiguration().screenLayout & 15) != 3) {
            return false;
        }
        return true;
    }

    /**
     * With configuration screen types, type 0 counts as large unless a half split is active. When
     * no type is available, the Application's own state decides.
     */
    public static boolean isInFoldDeviceLargeScreen(Context context) {
        if (!(context == null || !isFoldDevice())) {
            if (sIsSupportConfigurationFoldScreenType) {
                Integer screenType = obtainConfigurationFoldScreenType(context);
                if (screenType != null) {
                    boolean z = true;
                    if (!(screenType.intValue() == 0 && !LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit())) {
                        z = false;
                    }
                    return z;
                }
            }
            return Application.getInstance().isInFoldLargeScreen();
        }
        return false;
    }

    /**
     * Like isInFoldDeviceLargeScreen, but a half split does not change the result.
     */
    public static boolean isInFoldDeviceLargeScreenMode(Context context) {
        if (!(context == null || !isFoldDevice())) {
            if (sIsSupportConfigurationFoldScreenType) {
                Integer screenType = obtainConfigurationFoldScreenType(context);
                if (screenType != null) {
                    return screenType.intValue() == 0;
                }
            }
            return Application.getInstance().isInFoldLargeScreenMode();
        }
        return false;
    }

    /**
     * Special devices are excluded even when the device type is foldable.
     */
    public static boolean isFoldDevice() {
        return IS_FOLD_DEVICE && !isSpecialDevice();
    }

    public static boolean isLowMemoryMachine() {
        return LOW_MEMORY_MACHINE.contains(MiuiSettingsUtils.getStringFromSystemProperites("ro.build.product", ""));
    }

    public static boolean needShowCellsEntry(Context context) {
        return false;
    }

    /**
     * Rotatable only in fold large-screen mode, and never on cetus.
     */
    public static void updateRotate(Context context) {
        boolean z;
        if (!isInFoldDeviceLargeScreenMode(context) || Build.DEVICE.equalsIgnoreCase("cetus")) {
            z = false;
        } else {
            z = true;
        }
        sRotatable = z;
    }

    /**
     * Hashes Build.DEVICE on every call; isSpecialDevice returns the cached result of the same
     * check.
     */
    public static boolean isSpecialFDevice() {
        return "1cacf8ccb61cb3325bf40e6ecbe919e3".equals(Utilities.getMd5(Build.DEVICE.getBytes()));
    }

    public static boolean isSpecialDevice() {
        return sIsSpecialFDevice;
    }

    public static boolean isSpecialDeviceUsingLowLevelAnim() {
        return IS_SPECIAL_DEVICE_USING_LOW_LEVEL_ANIM;
    }

    /**
     * Removal is needed on Poco-default, pad, fold or Poco launchers, and on low-memory machines
     * with this launcher build. Otherwise it is needed in the second space or when no activity
     * handles the elderly-mode action.
     */
    public static boolean isNeedRemoveEasyMode(Context context) {
        if (Utilities.isUsePocoHomeAsDefaultHome(context) || Utilities.isPadDevice() || isFoldDevice() || Utilities.isPocoLauncher()) {
            return true;
        }
        if (isLowMemoryMachine() && miuix.os.Build.IS_MMETMA_LAUNCHER) {
            return true;
        }
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent("com.xiaomi.action.ENTER_ELDERLY_MODE"), 131072);
        return isInSecondSpace() || activities.size() <= 0;
    }

    /**
     * Rebuilds both profiles only on the special device while it is unfolded; the active profile
     * is not reselected here.
     */
    public void updateProfileOnSpecialFDevice(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateProfileOnSpecialFDevice: isSpecialDevice = ");
        sb.append(isSpecialDevice());
        sb.append(" isInSFDeviceExpandedMode = ");
        sb.append(!SpecialFDeviceGestureHelper.getInstance().isInSFDeviceFoldedMode());
        Log.d("Launcher.DeviceConfig", sb.toString(), new RuntimeException());
        if (isSpecialDevice() && !SpecialFDeviceGestureHelper.getInstance().isInSFDeviceFoldedMode()) {
            buildProfile(context);
        }
    }

    /**
     * Support means ActivityOptions has the named method. A missing class is logged and gives
     * false.
     */
    public static boolean isSupportLaunchPairApp() {
        try {
            boolean isSupport = ReflectUtils.getMethod(Class.forName("android.app.ActivityOptions"), "setEnterAppPairFromShortCut", null, new Class[0]) != null;
            StringBuilder sb = new StringBuilder();
            sb.append("isSupportLaunchPairApp: ");
            sb.append(isSupport);
            Log.d("Launcher.DeviceConfig", sb.toString());
            return isSupport;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A substring match: the enabled-service entry only has to contain the process name.
     */
    private static void enableIfContainsProcess(String tmpProcessName, String tmpName) {
        if (tmpProcessName.contains(tmpName)) {
            setIsAccessibilityEnabled(true);
        }
    }

    /**
     * Checks the top bit of the diff (Integer.MIN_VALUE) and, from T on, bit 22.
     */
    public static boolean hasThemeChanged(int diff) {
        return (Integer.MIN_VALUE & diff) != 0 || (Utilities.ATLEAST_T && (4194304 & diff) != 0);
    }

    public static boolean isSupportSearchBarXiaoAi(Context context) {
        String xiaoAiPackage = getSearchBarXiaoAiPackage(context);
        if (!TextUtils.isEmpty(xiaoAiPackage) && ScreenUtils.isAlreadyInstalled(xiaoAiPackage, context)) {
            return true;
        }
        return false;
    }

    /**
     * Maps the search bar provider to the package that must be installed; an unknown provider
     * gives null.
     */
    public static String getSearchBarXiaoAiPackage(Context context) {
        String searchBarProvider = getSearchBarProvider(context);
        if ("com.android.quicksearchbox".equals(searchBarProvider)) {
            return "com.miui.voiceassist";
        }
        if ("com.google.android.googlequicksearchbox".equals(searchBarProvider)) {
            return "com.google.android.googlequicksearchbox";
        }
        return null;
    }

    /**
     * An empty setting defaults to the quick search box. A provider that is not installed falls
     * back to the Google package, whether or not that package is installed.
     */
    public static String getSearchBarProvider(Context context) {
        String providerVal = Settings.System.getString(context.getContentResolver(), "key_home_screen_search_bar_provider");
        if (TextUtils.isEmpty(providerVal)) {
            providerVal = "com.android.quicksearchbox";
        }
        if (!ScreenUtils.isAlreadyInstalled(providerVal, context)) {
            return "com.google.android.googlequicksearchbox";
        }
        return providerVal;
    }

    public static String getSearchGestureProvider(Context context) {
        String providerVal = Settings.System.getString(context.getContentResolver(), "key_home_screen_search_gesture_provider");
        if (TextUtils.isEmpty(providerVal)) {
            providerVal = "com.android.quicksearchbox";
        }
        if (!ScreenUtils.isAlreadyInstalled(providerVal, context)) {
            return "com.google.android.googlequicksearchbox";
        }
        return providerVal;
    }

    public static boolean isMinusScreen2x1Enabled(Context context) {
        return MIUIWidgetCompat.sAssistantWidget.isMinusScreen2x1Enabled(context);
    }

    public static boolean isSupportMIUIWidget(Context context) {
        return MIUIWidgetCompat.sAssistantWidget.isSupportMIUIWidget(context);
    }

    public static boolean isAssistantCTAAgree(Context context) {
        return MIUIWidgetCompat.sAssistantWidget.isAssistantCTAAgree(context);
    }

    public static boolean isSupportQuickSearchHandleGesture() {
        return sIsSupportHandleGesture;
    }

    /**
     * Uses the same background metadata pattern as the SystemUI check; a missing package or
     * missing metadata leaves the flag unchanged.
     */
    public static void checkQuickSearchVersion(Context context) {
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                PackageInfo pkg;
                try {
                    pkg = context.getPackageManager().getPackageInfo("com.android.quicksearchbox", 128);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("Launcher.DeviceConfig", "checkQuickSearchVersion fail", e);
                    pkg = null;
                }
                if (pkg != null && pkg.applicationInfo != null) {
                    Bundle metaData = pkg.applicationInfo.metaData;
                    if (metaData != null) {
                        DeviceConfig.sIsSupportHandleGesture = metaData.getBoolean("com.android.quicksearchbox.slideUpExit", false);
                        StringBuilder sb = new StringBuilder();
                        sb.append("checkQuickSearchVersion ");
                        sb.append(DeviceConfig.sIsSupportHandleGesture);
                        Log.d("Launcher.DeviceConfig", sb.toString());
                    }
                }
            }
        });
    }

    /**
     * True from MIUI 12 on and false before P. In between, the SystemUI version code must reach a
     * fixed minimum, and a missing package gives false.
     */
    public static boolean checkDarkenWallpaperSupport(Context context) {
        if (Utilities.ATLEAST_MIUI_12) {
            return true;
        }
        if (!Utilities.ATLEAST_P) {
            return false;
        }
        try {
            if (context.getPackageManager().getPackageInfo("com.android.systemui", 0).getLongVersionCode() < 201912130L) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException current) {
            current.printStackTrace();
            return false;
        }
    }

    /**
     * The search bar is supported only when the mode, global search and the current theme all
     * allow it.
     */
    public static void checkSearchBarSupport(Context context) {
        sIsSupportSearchBar = isHomeSupportSearchBar(context) && isGlobalSearchSupportSearchBar(context) && isCurrentThemeSupportSearchBar(context);
    }

    public static boolean supportAssistant() {
        return miuix.os.Build.IS_MMETMA_LAUNCHER || !sIsLayoutRtl;
    }

    /**
     * False only in multi-window on the cetus product.
     */
    public static boolean supportAssistant(Launcher launcher) {
        if (!launcher.isInMultiWindowMode() || !Build.PRODUCT.equals("cetus")) {
            return true;
        }
        return false;
    }

    public static void setLastRotation(int rotation) {
        sLastRotation = rotation;
    }

    public static int getLastRotation() {
        return sLastRotation;
    }

    public static void setRotation(int rotation) {
        sRotation = rotation;
    }

    public static int getRotation() {
        return sRotation;
    }

    /**
     * False, with a log entry, when the launcher or its recents view is missing.
     */
    public static boolean isInSplitSelectState() {
        Launcher launcher = Application.getLauncher();
        RecentsView recentsView = null;
        if (launcher != null) {
            recentsView = launcher.getRecentsView();
        } else {
            Log.e("Launcher.DeviceConfig", "isInSplitSelectState: launcher is null");
        }
        if (recentsView != null) {
            return recentsView.isInSplitSelectState();
        }
        Log.e("Launcher.DeviceConfig", "isInSplitSelectState: recentsView is null");
        return false;
    }

    public static boolean isInMultiWindowModeCompatAndroidT() {
        return sIsInMultiWindowMode || isInSplitSelectState();
    }

    /**
     * 0 without a notch. From S on it is the status bar height; earlier it is a SystemUI
     * dimension.
     */
    public static int getNotchHeight(Context context) {
        if (!Utilities.isNotch()) {
            return 0;
        }
        if (Utilities.ATLEAST_S) {
            return getStatusBarHeight();
        }
        return getDimenFromPkgResource(context, "com.android.systemui", "notch_height");
    }

    /**
     * Returns 0 when the resource is missing or any step fails.
     */
    private static int getDimenFromPkgResource(Context context, String pkgname, String resName) {
        int height = 0;
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pkgname);
            int identifier = resources.getIdentifier(resName, "dimen", pkgname);
            if (identifier > 0) {
                height = resources.getDimensionPixelSize(identifier);
            }
            return height;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Asks the system package manager through reflection; any failure gives false.
     */
    public static boolean isFirstBoot() {
        try {
            Object packageManager = Class.forName("android.app.ActivityThread").getMethod("getPackageManager").invoke(null);
            return (Boolean) packageManager.getClass().getMethod("isFirstBoot").invoke(packageManager);
        } catch (Exception e) {
            Log.d("Launcher.DeviceConfig", "isFirstBoot", e);
            return false;
        }
    }

    public static int getScreenDensityDpi() {
        return sScreenDensityDpi;
    }

    public static boolean isInSnapshotMode() {
        return sIsInSnapShotMode;
    }

    /**
     * Checks for the marker file on every call and caches the answer.
     */
    public static void checkIsInSnapShotMode() {
        sIsInSnapShotMode = new File("/data/system/themeScreenshotMode").exists();
    }

    public static void checkSystemUIFsgVersion() {
        BackgroundThread.post(DeviceConfig::refreshSystemUIFsgVersion);
    }

    public static boolean is720Mode() {
        return sIs720Mode;
    }

    private static boolean isNaturalWidth720p(Context context) {
        return 720 == LauncherUtils.getNaturalWidth(context);
    }

    public static boolean showBackGestureInEditingMode() {
        return getSystemUIFsgVersion() >= 10;
    }

    public static boolean showFsTransAnimation() {
        return getSystemUIFsgVersion() >= 10;
    }

    /**
     * Example: prefix "" on a normal device with 4x6 gives "default_workspace4x6". Rotatable
     * non-fold devices return early, so they never get the meitu prefix or the private suffix.
     */
    private static String calcDefaultWorkspaceName(LauncherMode mode) {
        String cellSizeVal = getCellSizeVal(sCellCountX, sCellCountY);
        String prefix = mode.getDefaultWorkspaceNamePrefix();
        if (isRotatable() && !isFoldDevice()) {
            return prefix + "default_workspace_rotatable" + cellSizeVal;
        }
        if (IS_MEITU && !isInSecondSpace()) {
            prefix = prefix + "meitu_";
        }
        String name;
        if (isFoldDevice()) {
            name = prefix + "default_fold_workspace" + cellSizeVal;
        } else if (isLowLevelDevice()) {
            name = prefix + "default_low_workspace" + cellSizeVal;
        } else {
            name = prefix + "default_workspace" + cellSizeVal;
        }
        if (isInSecondSpace()) {
            name = name + "_private_model";
        }
        return name;
    }

    private static int calcDefaultXmlID(Context context, LauncherMode mode) {
        return getXmlId(context, calcDefaultWorkspaceName(mode));
    }

    /**
     * Falls back step by step: the computed name, then the elderly-mode layouts, then a small
     * layout for fewer than 4 columns, then obtainDefaultXmlID.
     */
    public static int getDefaultWorkspaceXmlId(Context context, LauncherMode mode) {
        int xmlId = calcDefaultXmlID(context, mode);
        if (xmlId != 0) {
            return xmlId;
        }
        if (LauncherModeController.isElderlyManMode(mode)) {
            if (miuix.os.Build.IS_MMETMA_LAUNCHER) {
                return IS_SB_BUILD ? 2132017173 : 2132017174;
            }
            return 2132017194;
        }
        if (getCellCountX() < 4) {
            return 2132017169;
        }
        return obtainDefaultXmlID();
    }

    /**
     * Grids with fewer than 5 rows get 0.
     */
    private static int obtainDefaultXmlID() {
        if (getCellCountY() >= 6) {
            if (isFoldDevice()) {
                return 2132017159;
            }
            if (isRotatable()) {
                return 2132017171;
            }
            if (IS_MEITU) {
                return 2132017191;
            }
            if (isLowLevelDevice()) {
                return 2132017162;
            }
            return 2132017167;
        } else if (getCellCountY() >= 5) {
            if (isRotatable()) {
                return 2132017170;
            }
            if (IS_MEITU) {
                return 2132017190;
            }
            return 2132017165;
        }
        return 0;
    }

    /**
     * getIdentifier yields 0 when no XML resource has that name.
     */
    private static int getXmlId(Context context, String name) {
        return context.getResources().getIdentifier(context.getPackageName() + ":xml/" + name, null, null);
    }

    /**
     * Caches the designed default screen under the class lock. If the XML has several "default"
     * tags, the last one wins. An exception returns the sentinel without caching, so the next call
     * parses again.
     */
    public static long getDesignedDefaultScreenId(Context context) {
        synchronized (DeviceConfig.class) {
            if (sDesignedDefaultScreenId == INVALIDATE_DEFAULT_SCREEN_ID) {
                XmlResourceParser parser = null;
                try {
                    parser = context.getResources().getXml(getDefaultWorkspaceXmlId(context, LauncherModeController.getCurrentMode()));
                    AttributeSet attrs = Xml.asAttributeSet(parser);
                    int depth = parser.getDepth();
                    while (true) {
                        int type = parser.next();
                        // Stops at a closing tag at or above the starting depth, or at the end of
                        // the document.
                        if ((type == XmlPullParser.END_TAG && parser.getDepth() <= depth) || type == XmlPullParser.END_DOCUMENT) {
                            return sDesignedDefaultScreenId;
                        }
                        if (type != XmlPullParser.START_TAG || !"default".equals(parser.getName())) {
                            continue;
                        }
                        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Favorite);
                        try {
                            // Reads attribute 17 of the Favorite styleable as a string and parses
                            // it as a long; a non-numeric value throws and ends in the catch.
                            sDesignedDefaultScreenId = Long.valueOf(a.getString(17));
                        } finally {
                            a.recycle();
                        }
                    }
                } catch (Exception e) {
                    return INVALIDATE_DEFAULT_SCREEN_ID;
                } finally {
                    if (parser != null) {
                        parser.close();
                    }
                }
            }
            return sDesignedDefaultScreenId;
        }
    }

    public static long getCurrentDefaultScreenId() {
        return LauncherModeController.getCurrentMode().getCurrentDefaultScreenId();
    }

    public static long getCurrentDefaultScreenIdFromPreference() {
        return PreferenceUtils.getLong(Application.getInstance(), "pref_default_screen", INVALIDATE_DEFAULT_SCREEN_ID);
    }

    public static void saveCurrentDefaultScreenId(long screenId) {
        PreferenceUtils.putLong(Application.getInstance(), "pref_default_screen", screenId);
    }

    public static String getCurrentScreenCells() {
        return sCurrentScreenCells;
    }

    /**
     * Example: "4x6" gives "launcher4x6.db" on phones and "launcher_rotatable4x6.db" on pads.
     */
    public static final String getDatabaseNameBySuffix(String suffix) {
        return getDatabaseNamePrefix() + suffix + ".db";
    }

    public static String getDatabaseNamePrefix() {
        String suffix = Utilities.isPadDevice() ? "_rotatable" : "";
        return "launcher" + suffix;
    }

    /**
     * Example: "launcher4x6.db" with prefix "launcher" (8 characters) gives substring(8, 11),
     * which is "4x6". A name with another prefix gives null.
     */
    private static final String getCellCountSuffix(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            String prefix = getDatabaseNamePrefix();
            if (!name.startsWith(prefix)) {
                return null;
            }
            // strip the prefix and the ".db" extension
            return name.substring(prefix.length(), name.length() - 3);
        } catch (Exception e) {
            return null;
        }
    }

    public static final String getCellSizeVal(int cellX, int cellY) {
        return cellX + "x" + cellY;
    }

    /**
     * Separate keys let no-word and normal layouts keep independent grid sizes.
     */
    private static String getCellConfigXSpKey() {
        return Utilities.isNoWordCell() ? "pref_key_cell_x_no_word" : "pref_key_cell_x";
    }

    private static String getCellConfigYSpKey() {
        return Utilities.isNoWordCell() ? "pref_key_cell_y_no_word" : "pref_key_cell_y";
    }

    /**
     * Copies all six limits from the controller. getCellCountXMax and getCellCountYMax still
     * return fixed values rather than the max fields.
     */
    private static void loadCellConfigFromController(LauncherCellCount lcc, Context context) {
        sCellCountXDef = lcc.getCellCountXDef(context);
        sCellCountXMin = lcc.getCellCountXMin(context);
        sCellCountXMax = lcc.getCellCountXMax(context);
        sCellCountYDef = lcc.getCellCountYDef(context);
        sCellCountYMin = lcc.getCellCountYMin(context);
        sCellCountYMax = lcc.getCellCountYMax(context);
    }

    /**
     * Refused when theme size is active or the grid is out of range; for example, 3x6 with a
     * minimum of 4 columns returns false. On success it updates the database name only in memory
     * and sets the pending-change flag that Init and migration consult.
     */
    public static boolean setScreenCells(Context context, int cellCountX, int cellCountY) {
        if (PreferenceUtils.getBoolean(context, "pref_key_use_theme_cells_size", false)) {
            return false;
        }
        int cellCountXMin = getCellCountXMin(context);
        int cellCountXMax = getCellCountXMax(context);
        int cellCountYMin = getCellCountYMin(context);
        int cellCountYMax = getCellCountYMax(context);
        if (cellCountX < cellCountXMin || cellCountX > cellCountXMax || cellCountY < cellCountYMin || cellCountY > cellCountYMax) {
            return false;
        }
        PreferenceUtils.putInt(context, getCellConfigXSpKey(), cellCountX);
        PreferenceUtils.putInt(context, getCellConfigYSpKey(), cellCountY);
        sCellCountX = cellCountX;
        sCellCountY = cellCountY;
        sLauncherDatabaseName = getDatabaseNameBySuffix(getCellSizeVal(sCellCountX, sCellCountY));
        sScreenCellsChangedTemporary = true;
        return true;
    }

    /**
     * Turns the no-word model off in system settings on fold devices using the experience default
     * layout.
     */
    private void forceExitNoWordMode(Context context) {
        if (Utilities.isExperienceDefaultLayout(context) && isFoldDevice()) {
            Log.d("Launcher.DeviceConfig", "exit NoWordMode by experience default layout");
            MiuiSettingsUtils.putBooleanToSystem(context.getContentResolver(), "miui_home_no_word_model", false);
        }
    }

    /**
     * Tablets come first; otherwise a property value of 2 marks a foldable, and every other device
     * is a phone.
     */
    public static DeviceType getDeviceType() {
        if (Build.IS_TABLET) {
            return DeviceType.PAD;
        }
        if (SystemProperties.getInt("persist.sys.muiltdisplay_type", 0) == 2) {
            return DeviceType.FOLDABLE_DEVICE;
        }
        return DeviceType.PHONE;
    }

    /**
     * Any reflection failure is logged and gives false.
     */
    public static boolean isMiuiLiteVersion() {
        try {
            return (Boolean) ReflectUtils.getStaticFieldValue(Build.class, "IS_MIUI_LITE_VERSION", boolean.class);
        } catch (Exception e) {
            Log.e("Launcher.DeviceConfig", "reflect failed when get is miui lite device");
            return false;
        }
    }

    /**
     * True when any level flag says lite, middle or low. Otherwise true when total RAM is 4 or
     * less; a value of 0 or less does not count.
     */
    public static boolean isLowLevelDevice() {
        if (DeviceLevel.IS_MIUI_LITE_VERSION || DeviceUtils.isMiuiMiddle() || DeviceLevel.getDeviceLevel(1) == DeviceLevel.LOW) {
            return true;
        }
        return DeviceLevel.TOTAL_RAM <= 4 && DeviceLevel.TOTAL_RAM > 0;
    }

    /**
     * Above SDK 28 the window manager is asked with the application's display id, below that with
     * no argument; any failure gives false.
     */
    private static boolean hasNavigationBar() {
        if (VERSION.SDK_INT > 28) {
            try {
                Object windowManagerService = Class.forName("android.view.WindowManagerGlobal").getMethod("getWindowManagerService").invoke(null);
                Method method = windowManagerService.getClass().getMethod("hasNavigationBar", int.class);
                Application application = Application.getInstance();
                return (Boolean) method.invoke(windowManagerService, application.getClass().getMethod("getDisplayId").invoke(application));
            } catch (Exception e) {
                Log.d("Launcher.DeviceConfig", "hasNavigationBar Q", e);
                return false;
            }
        }
        try {
            Object windowManagerService = Class.forName("android.view.WindowManagerGlobal").getMethod("getWindowManagerService").invoke(null);
            return (Boolean) windowManagerService.getClass().getMethod("hasNavigationBar").invoke(windowManagerService);
        } catch (Exception e) {
            Log.d("Launcher.DeviceConfig", "hasNavigationBar", e);
            return false;
        }
    }

    public static boolean isHasNavigationBar() {
        return sHasNavigationBar;
    }

    public static boolean isHideNotch() {
        return sHideNotch;
    }

    public static boolean isShowNotch() {
        return Utilities.isNotch() && !isHideNotch();
    }

    /**
     * Padding is kept when the mods value "hide_statusbar" is 0 or a visible notch is present.
     */
    public static boolean doLauncherHavePaddingTopForStatusBarAndNotch() {
        return keepStatusBarShowingForBetterPerformance() || isShowNotch();
    }

    public static boolean keepStatusBarShowingForBetterPerformance() {
        return mods.getInt("hide_statusbar") == 0;
    }

    /**
     * The delta is 0 when the launcher keeps no top padding.
     */
    public static int getNotchEditModePaddingTopDelta() {
        return doLauncherHavePaddingTopForStatusBarAndNotch() ? sNotchEditModePaddingTopDelta : 0;
    }

    /**
     * Precedence: multi-window outside fold large-screen mode, then kept padding (with a smaller
     * variant for small display size), then the plain margin.
     */
    public static final int getEditModeTopMenuMarginTop() {
        int resId;
        if (sIsInMultiWindowMode && !Application.getInstance().isInFoldLargeScreenMode()) {
            resId = 2131165508;
        } else if (doLauncherHavePaddingTopForStatusBarAndNotch()) {
            resId = Utilities.isAccessibilityDisplaySizeSmall() ? 2131165510 : 2131165509;
        } else {
            resId = 2131165507;
        }
        return Application.getInstance().getResources().getDimensionPixelSize(resId);
    }

    public static int getAllAppsBackgroundAlpha() {
        return sAllAppsBackgroundAlpha;
    }

    public static void setAllAppsBackgroundAlpha(int alpha) {
        sAllAppsBackgroundAlpha = alpha;
    }

    public static AllAppsColorMode getAllAppsColorMode() {
        return sAllAppsColorMode;
    }

    public static void setAllAppsColorMode(AllAppsColorMode colorMode) {
        sAllAppsColorMode = colorMode;
    }

    public static int getAllAppsCellHeight() {
        return sAllAppsCellHeight;
    }

    public static int getApplicationIconContainerHeight() {
        return sApplicationIconContainerHeight;
    }

    public static int getApplicationIconContainerWidth() {
        return sApplicationIconContainerWidth;
    }

    public static final int getIconWidth() {
        return sIconWidth;
    }

    public static final int getIconHeight() {
        return sIconHeight;
    }

    /**
     * Scales a radius dimension by icon height over a reference height. Example: radius 30,
     * reference 150, icon 180 gives 36.
     */
    public static int getDefaultIconRadius(Context context, int iconHeight) {
        return (int) (context.getResources().getDimensionPixelSize(2131165787) * ((float) iconHeight / context.getResources().getDimensionPixelSize(2131165380)));
    }

    public static int getDefaultIconRadiusForRect(Context context, Rect rect) {
        return (int) (context.getResources().getDimensionPixelSize(2131165787) * ((float) rect.height() / context.getResources().getDimensionPixelSize(2131165380)));
    }

    public static float getDragIconScaleRatio() {
        return sDragIconScaleRatio;
    }

    public static float getQuickEditScreenRatio() {
        return sQuickEditScreenRatio;
    }

    public static int getHotSeatsCellContentHeight() {
        return mActiveProfile.getHotSeatsCellContentHeight();
    }

    public static int getHotSeatsCellHeight() {
        return mActiveProfile.getHotSeatsCellHeight();
    }

    public static int getHotSeatsCellWidth() {
        return mActiveProfile.getHotSeatsCellWidth();
    }

    public static int getHotSeatsListCellWidth() {
        return mActiveProfile.getHotSeatsCellListWidth();
    }

    /**
     * Cell pitch minus the icon height and the widget top padding.
     */
    public static final int getMiuiTitleHeight() {
        return getCellHeight() + getCellVerticalSpacing() - (LauncherIconSizeProvider.getInstance().getLauncherIconHeight() + sMiuiWidgetPaddingTop);
    }

    public static float getSearchBarLightThreshold() {
        return sSearchBarLightThreshold;
    }

    public static boolean getSecurityCenterIsSupportShareAPK() {
        return securityCenterIsSupportShareAPK;
    }

    public static void setSecurityCenterIsSupportShareAPK(boolean isSupport) {
        securityCenterIsSupportShareAPK = isSupport;
    }

    public static int getShortcutMenuDisappearThreshold() {
        return sShortcutMenuDisappearThreshold;
    }

    public static int getSystemUIFsgVersion() {
        return sSystemuiFsgVersion.get();
    }

    /**
     * Returns one of two fixed flag values, chosen by the SystemUI metadata that
     * checkSysUiStatusBarHiddenFlagChanged read.
     */
    public static int getSystemUiStatusBarHiddenFlag() {
        return sSysUiStatusBarHiddenFlagChanged ? 1073741824 : 1048576;
    }

    public static ThemeValues getThemeValues() {
        return sThemeValues;
    }

    /**
     * Example: width 500, 1 dp = 3 px and measure width 266 give 503/266 + 1 = 2 columns, capped
     * at sCellCountX. getWidgetSpanY works the same way for rows.
     */
    public static final int getWidgetSpanX(int width) {
        return Math.min((width + Utilities.getDipPixelSize(1.0f)) / sWidgetCellMeasureWidth + 1, sCellCountX);
    }

    public static final int getWidgetSpanY(int height) {
        return Math.min((height + Utilities.getDipPixelSize(1.0f)) / sWidgetCellMeasureHeight + 1, sCellCountY);
    }

    public static int getWorkspaceIndicatorMarginBottom() {
        return sWorkspaceIndicatorMarginBottom;
    }

    public static int getWorkspaceIndicatorMarginBottomInEditMode() {
        return sWorkspaceIndicatorMarginBottomInEditMode;
    }

    public static int getWorkspaceIndicatorThumbnailHeight() {
        return sWorkspaceIndicatorThumbnailHeight;
    }

    public static boolean isCotaOrangeDevice() {
        return "OR".equals(MiuiSettingsUtils.getStringFromSystemProperites("persist.sys.cota.carrier", ""));
    }

    /**
     * In all apps the color mode must exist and report light at the current alpha. On other
     * screens the wallpaper decides, and a null launcher gives true.
     */
    public static boolean isLightBgForStatusBar(Launcher launcher) {
        if (launcher != null) {
            if (launcher.isInState(LauncherState.ALL_APPS)) {
                return getAllAppsColorMode() != null && getAllAppsColorMode().isLightMode(getAllAppsBackgroundAlpha());
            }
            return WallpaperUtils.hasLightBgForStatusBar();
        }
        return true;
    }

    private static boolean isNeedShowSystemNavTypePreferenceInMiuiSettings(Context context) {
        if (Utilities.isPadDevice()) {
            return true;
        }
        if (com.android.systemui.shared.recents.utilities.Utilities.atLeastAndroidU()) {
            return true;
        }
        return Settings.Secure.getInt(context.getContentResolver(), "infinity_display_remove_from_other_personal_settings", 0) == 1;
    }

    /**
     * Requires a non-pad device, MIUI 11 or later and a navigation bar, plus the inner check.
     */
    public static boolean isShowSystemNavTypePreferenceInMiuiSettings(Context context) {
        return !Utilities.isPadDevice() && Utilities.MIUI_VERSION >= 11.0f && isHasNavigationBar() && isNeedShowSystemNavTypePreferenceInMiuiSettings(context);
    }

    /**
     * True only when the configuration reports a wide color gamut and the device digest is in the
     * fixed list.
     */
    public static boolean isSupportWideColorGamutDevice(Context context) {
        boolean screenWideColorGamut = context.getResources().getConfiguration().isScreenWideColorGamut();
        StringBuilder sb = new StringBuilder();
        sb.append("isWCGEnabled() isSupport=");
        sb.append(screenWideColorGamut);
        Log.d("Launcher.DeviceConfig", sb.toString());
        String md5 = Utilities.getMd5(Build.DEVICE.getBytes());
        return screenWideColorGamut && ("c66ef8e10868698335d019edbc82de9b".equals(md5)
                || "970a3145a0df5dc97e909223299d49b9".equals(md5) || "99c8ef576f385bc322564d5694df6fc2".equals(md5)
                || "c557153d20fefbdfd37b0ac0ae1c555e".equals(md5) || "1f5511294829e2350561dc93e1deac6d".equals(md5)
                || "1cacf8ccb61cb3325bf40e6ecbe919e3".equals(md5) || "da7b4db15be94a4c597a34f9cf902b01".equals(md5)
                || "061cc573d87ce90d5c3cf3b2291cb3bd".equals(md5) || "91d33b4943a4de7884534a1dfbcd88d7".equals(md5)
                || "0dea01b7432c5b4be76665766053393b".equals(md5) || "bef27466a245ce3ec692bd25409c2549".equals(md5)
                || "f95133906d1eba86b61fc05be6aecd9c".equals(md5));
    }

    /**
     * Reads the screen mode, falling back to the feature default when it is unset. The result is
     * true for mode 3, or for mode 4 with color space 1; any exception gives false.
     */
    public static boolean isWCGEnabled(Context context) {
        int colorMode;
        int colorSpace;
        try {
            colorMode = MiuiSettingsUtils.getIntFromSystem(context.getContentResolver(), "screen_optimize_mode", -1);
            StringBuilder sb = new StringBuilder();
            sb.append("isWCGEnabled() colorMode=");
            sb.append(colorMode);
            Log.d("Launcher.DeviceConfig", sb.toString());
            if (colorMode == -1) {
                colorMode = FeatureParser.getInteger("default_display_color_mode", -1);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("isWCGEnabled() default_display_color_mode=");
                sb2.append(colorMode);
                Log.d("Launcher.DeviceConfig", sb2.toString());
            }
            if (colorMode == 4) {
                colorSpace = MiuiSettingsUtils.getIntFromSystem(context.getContentResolver(), "color_space_mode", -1);
                StringBuilder sb3 = new StringBuilder();
                sb3.append("isWCGEnabled() colorSpace=");
                sb3.append(colorSpace);
                Log.d("Launcher.DeviceConfig", sb3.toString());
            } else {
                colorSpace = 0;
            }
        } catch (Exception e) {
            Log.e("Launcher.DeviceConfig", "isWCGEnabled() ", e);
            return false;
        }
        return colorMode == 3 || colorSpace == 1;
    }

    public static boolean isWestCoast() {
        return isWestCoast;
    }

    /**
     * Needs the assistant installed and app vault as the personal assistant, and the global minus
     * screen must not be in use.
     */
    public static boolean isUseChinaMinusScreen() {
        return !LauncherAssistantCompat.ONLY_USE_GOOGLE_MINUS_SCREEN && ApplicationConfig.isAssistantInstalled() && Utilities.isPersonalAssistantAppVault() && !isUseGlobalMinusScreen();
    }

    public static boolean isUseGlobalMinusScreen() {
        return !LauncherAssistantCompat.ONLY_USE_GOOGLE_MINUS_SCREEN && (ApplicationConfig.isNewGlobalAssistantInstalled() || ApplicationConfig.isGlobalAssistantInstalled()) && Utilities.isPersonalAssistantAppVault();
    }

    public static boolean isUseGoogleMinusScreen() {
        return ApplicationConfig.isGoogleAssistantInstalled() && (LauncherAssistantCompat.ONLY_USE_GOOGLE_MINUS_SCREEN || Utilities.isPersonalAssistantGoogle());
    }

    /**
     * True for this launcher build and from MIUI 12.5+; otherwise the installed assistant's
     * overlay support decides.
     */
    public static boolean needHideMinusScreen() {
        if (miuix.os.Build.IS_MMETMA_LAUNCHER) {
            return true;
        }
        if (Utilities.ATLEAST_MIUI_12_5_PLUS) {
            return true;
        }
        if (supportAssistant() && ApplicationConfig.isAssistantInstalled()) {
            return ApplicationConfig.isAssistantSupportOverlay();
        }
        return true;
    }

    /**
     * Flags the V11 upgrade only when the current version is V11, the stored one is not and this
     * is not the first boot. The current version is always stored afterwards.
     */
    public static void resolveMiuiVersionAndCheckUpgrade(Context context) {
        String lastVersion = PreferenceUtils.getString(context, "miui_version", "");
        String currentVersion = Utilities.MIUI_BIG_VERSION;
        if (TextUtils.equals("V11", currentVersion) && !TextUtils.equals("V11", lastVersion) && !isFirstBoot()) {
            sUpdateIconPositionForMiui11Upgrade = true;
            BackgroundThread.post(() -> resetSearchBarSourceIfOta(context));
        }
        PreferenceUtils.putString(context, "miui_version", currentVersion);
    }

    /**
     * Clears the search bar only when its source was "ota".
     */
    private static void resetSearchBarSourceIfOta(Context context) {
        if ("ota".equals(getSearchBarSource(context))) {
            setCurrentThemeSupportSearchBar(context, false);
            setSearchBarSource(context, null);
        }
    }

    /**
     * Read-once: returns the flag and clears it, so only the first caller sees true.
     */
    public static boolean updateIconPositionForMiui11Upgrade() {
        boolean needUpdate = sUpdateIconPositionForMiui11Upgrade;
        sUpdateIconPositionForMiui11Upgrade = false;
        return needUpdate;
    }

    /**
     * Works only on listed devices; when the reflected priority field is missing, nothing is set.
     */
    public static void setContextPriorityHigh() {
        if (sUseHighContextPriority) {
            Object priority = ReflectUtils.getStaticFieldValue(ReflectUtils.getClass("android.view.ThreadedRenderer"), "EGL_CONTEXT_PRIORITY_HIGH_IMG", int.class);
            if (priority != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("setContextPriorityHigh: ");
                sb.append(priority);
                Log.d("Launcher.DeviceConfig", sb.toString());
                ReflectUtils.callStaticMethod(HardwareRenderer.class, void.class, "setContextPriority", new Class[]{int.class}, new Object[]{priority});
            }
        }
    }

    public static void setUnstableDialogShowed(boolean showed) {
        sUnstableDialogShowed = showed;
    }

    public static boolean supportCheckRegionalWallpaper() {
        return !sSupportDarkenWallpaper;
    }

    public static boolean supportDarkMode() {
        return Utilities.ATLEAST_P;
    }

    public static boolean supportIconTextShadow() {
        return !sSupportDarkenWallpaper;
    }

    /**
     * Uses the resources' display metrics, sorted into long and short sides.
     */
    private boolean updateDeviceProfileSizMultiWindow(Context context, Resources res) {
        int widthPixels = res.getDisplayMetrics().widthPixels;
        int heightPixels = res.getDisplayMetrics().heightPixels;
        int min = Math.min(widthPixels, heightPixels);
        int max = Math.max(widthPixels, heightPixels);
        return mActiveProfile.updateDeviceSize(max, min, context);
    }

    /**
     * Half split measures the SOSC bounds, and every other case uses the current window bounds.
     * Also stores the short side in sScreenSmallestWidth.
     */
    private boolean updateDeviceProfileSize(Context context) {
        Rect bounds = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics().getBounds();
        boolean halfSoscSplit = LauncherSoscController.getInstance().getSoscEvent().isHalfSoscSplit();
        int width = LauncherSoscController.getInstance().getSoscEvent().bounds.width();
        int height = LauncherSoscController.getInstance().getSoscEvent().bounds.height();
        if (!halfSoscSplit) {
            width = bounds.width();
        }
        if (!halfSoscSplit) {
            height = bounds.height();
        }
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        StringBuilder sb = new StringBuilder();
        sb.append("updateDeviceProfileSize bounds =");
        sb.append(LauncherSoscController.getInstance().getSoscEvent().bounds);
        sb.append(" winbounds =");
        sb.append(bounds);
        sb.append(" isSoscSplit = ");
        sb.append(halfSoscSplit);
        Log.d("Launcher.DeviceConfig", sb.toString(), new RuntimeException());
        sScreenSmallestWidth = min;
        return mActiveProfile.updateDeviceSize(max, min, context);
    }

    /**
     * Gestures count as on when either global setting is set. The line shows when gestures are on,
     * supported and not hidden. Immersive means gestures on without the line.
     */
    public void updateGestureEnable(Context context) {
        sIsGestureEnable = MiuiSettingsUtils.getGlobalBoolean(context.getContentResolver(), "force_fsg_nav_bar") || MiuiSettingsUtils.getGlobalBoolean(context.getContentResolver(), "force_immersive_nav_bar");
        sIsShowGestureLine = sIsGestureEnable && isSupportRecentsAndFsGesture() && !MiuiSettingsUtils.getGlobalBoolean(context.getContentResolver(), "hide_gesture_line");
        sIsImmersiveNavigationBar = sIsGestureEnable && !sIsShowGestureLine;
    }
}
