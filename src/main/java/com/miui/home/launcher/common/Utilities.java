package com.miui.home.launcher.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.Launcher;
import com.miui.launcher.utils.SystemProperties;

import io.reactivex2.Observable;
import io.reactivex2.disposables.Disposable;
import io.reactivex2.functions.Consumer;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.stream.Stream;

/**
 * Helpers shared by the whole launcher: versions of the platform and the ROM, screen measures,
 * the no-word (icons without titles) modes, and small conversions.
 */
public final class Utilities {
    private static final String TAG = "Launcher.Utilities";
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= 26;
    public static final boolean ATLEAST_P = Build.VERSION.SDK_INT >= 28;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= 30;
    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= 31;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= 33;
    public static final boolean ATLEAST_U = Build.VERSION.SDK_INT >= 34;
    /** The ROM's UI version name, e.g. "V14"; "V" plus the major number, empty when unknown. */
    public static final String MIUI_BIG_VERSION = SystemProperties.get("ro.miui.ui.version.name", "");
    /** The ROM's UI version code as a number: "V125" gives 12.5, "V14" gives 14. */
    public static final float MIUI_VERSION = parseMiuiVersion(MIUI_BIG_VERSION);
    public static final boolean ATLEAST_MIUI_12 = MIUI_VERSION >= 12.0f;
    public static final boolean IS_MIUI_10 = MIUI_VERSION >= 10.0f && MIUI_VERSION < 11.0f;
    public static final boolean IS_MIUI_11 = MIUI_VERSION >= 11.0f && MIUI_VERSION < 12.0f;
    public static final boolean ATLEAST_MIUI_12_5_PLUS = MIUI_VERSION >= 12.5f;
    public static final boolean ATLEAST_MIUI_13 = MIUI_VERSION >= 13.0f;
    public static final boolean ATLEAST_MIUI_14 = MIUI_VERSION >= 14.0f;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile boolean sIsNoWordModel;
    private static volatile boolean sIsOnlyWidgetNoWordModel;

    /** Both null, or the same user. */
    public static boolean equalsUser(android.os.UserHandle a, android.os.UserHandle b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The height of one line of the text view's font, spacing included. */
    public static int getLineHeight(android.widget.TextView textView) {
        return textView.getLineHeight();
    }

    /** Whether the package is installed as part of the system image. */
    public static boolean isSystemPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return (context.getPackageManager().getApplicationInfo(packageName, 0).flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static float parseMiuiVersion(String name) {
        String digits = name.startsWith("V") ? name.substring(1) : name;
        if (digits.isEmpty()) {
            return 0.0f;
        }
        try {
            // Two or more digits past the first two give a minor number: "125" is 12.5.
            if (digits.length() > 2) {
                return Float.parseFloat(digits.substring(0, 2) + "." + digits.substring(2));
            }
            return Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /** The package the home intent goes to (the default home); null while none is chosen. */
    public static String getDefaultHomePackageName(Context context) {
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_HOME), android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }

    public static int boundToRange(int value, int lowerBound, int upperBound) {
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    /**
     * Maps coord (in descendant's space) into ancestor's space, through each view's position,
     * scroll (the root's only when asked) and, unless ignored, its transform. Returns the scale
     * between the two spaces.
     */
    public static float getDescendantCoordRelativeToAncestor(android.view.View descendant, android.view.View ancestor, float[] coord, boolean includeRootScroll, boolean ignoreTransform) {
        return getDescendantCoordRelativeToAncestor(descendant, ancestor, coord, includeRootScroll, ignoreTransform, ignoreTransform ? v -> false : null);
    }

    public static float boundToRange(float value, float lowerBound, float upperBound) {
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    public static int getDipPixelSize(float dip) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dip + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The lower-case hex MD5 digest of the bytes. */
    public static String getMd5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Whether a task card can be locked (kept from "clear all") by swiping it down: not while a split pair is being picked. */
    public static boolean canLockTaskView() {
        return !com.miui.home.launcher.DeviceConfig.isInSplitSelectState();
    }

    /** Moves the rect so its top-left corner is at (left, top); returns the rect. */
    public static android.graphics.Rect offsetTo(android.graphics.Rect rect, int left, int top) {
        rect.offsetTo(left, top);
        return rect;
    }

    public static <T> Stream<T> stream(Collection<T> collection) {
        return collection.stream();
    }

    /** Removes, in place, every element the predicate matches. */
    public static <T> void filterCollection(Collection<T> collection, java.util.function.Predicate<T> predicate) {
        collection.removeIf(predicate);
    }

    /** Keeps the first of the elements the function calls equal and drops the later ones. */
    public static <T> void removeDuplicates(java.util.List<T> list, java.util.function.BiFunction<T, T, Boolean> isDuplicate) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (isDuplicate.apply(list.get(i), list.get(j))) {
                    list.remove(j);
                }
            }
        }
    }

    /** The package of the minus-one screen the system setting names, or null. */
    public static String getCurrentPersonalAssistant() {
        Application app = Application.getInstance();
        if (app == null) {
            return null;
        }
        return Settings.System.getString(app.getContentResolver(), "personal_assistant_package");
    }

    public static boolean isPersonalAssistantAppVault() {
        return TextUtils.equals("com.mi.android.globalminusscreen", getCurrentPersonalAssistant())
                || TextUtils.equals("com.miui.personalassistant", getCurrentPersonalAssistant());
    }

    /** The minus-one screen (the personal assistant) is switched on in the settings. */
    public static boolean isPersonalAssistantOn(Context context) {
        return com.miui.launcher.utils.LauncherUtils.getBooleanValueFromMiuiSettings(context, "open_personal_assistant", true);
    }

    public static boolean isPersonalAssistantGoogle() {
        return TextUtils.equals("com.google.android.googlequicksearchbox", getCurrentPersonalAssistant());
    }

    /** Subscribes the consumer; a failure of the observable is logged under the tag. */
    public static <T> Disposable subscribeToObservable(Observable<T> observable, Consumer<T> consumer, String tag) {
        return observable.subscribe(consumer, throwable -> Log.e("Utilities", tag, throwable));
    }

    /** Says the text to accessibility services, from the launcher's window. */
    public static void announceForAccessibility(int resId) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWindow() != null) {
            launcher.getWindow().getDecorView().announceForAccessibility(launcher.getString(resId));
        }
    }

    /** Whether the widget's provider is installed and enabled for the widget's user. */
    public static boolean isWidgetEnable(Context context, com.miui.home.launcher.LauncherAppWidgetInfo info) {
        if (info.getProvider() == null) {
            return false;
        }
        for (android.appwidget.AppWidgetProviderInfo provider : android.appwidget.AppWidgetManager.getInstance(context).getInstalledProvidersForProfile(info.getUser())) {
            if (info.getProvider().equals(provider.provider)) {
                return true;
            }
        }
        return false;
    }

    /** The installed version of the package for the user, or -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName, android.os.UserHandle user) {
        try {
            Context userContext = user == null || user.equals(android.os.Process.myUserHandle()) ? context : context.createContextAsUser(user, 0);
            return (int) userContext.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The title takes the light-wallpaper style (dark text) over a light wallpaper, else the dark one. */
    public static void adaptTitleStyleToWallpaper(Context context, android.widget.TextView title, int lightStyle, int darkStyle) {
        title.setTextAppearance(com.miui.home.launcher.WallpaperUtils.hasAppliedLightWallpaper() ? lightStyle : darkStyle);
    }

    /** Opens the clock app on its clock tab. */
    public static android.content.Intent getDeskClockTabActivityIntent() {
        return new android.content.Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the activity a target names (an intent URI, "#Intent;..."), through the launcher when
     * it runs, from the view; a target that is no intent is logged and dropped.
     */
    public static void startActivity(Context context, String target, android.view.View view) {
        android.content.Intent intent;
        try {
            intent = android.content.Intent.parseUri(target, 0);
        } catch (java.net.URISyntaxException | NullPointerException e) {
            android.util.Log.w("Utilities", "not an intent: " + target);
            return;
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        com.miui.home.launcher.Launcher launcher = com.miui.home.launcher.Application.getLauncher();
        if (launcher != null) {
            launcher.startActivity(intent, null, view);
        } else {
            context.startActivity(intent);
        }
    }

    /** The selection "column IN (v1,v2,...)" for the values. */
    public static String createDbSelectionQuery(String column, Iterable<Integer> values) {
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        String separator = "";
        for (Integer value : values) {
            sb.append(separator).append(value.intValue());
            separator = ",";
        }
        return sb.append(")").toString();
    }

    public static boolean isPadDevice() {
        return miui.os.Build.IS_TABLET;
    }

    public static boolean isNotch() {
        return SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }

    public static boolean isStaging() {
        return SystemProperties.getBoolean("ro.miui.staging", false);
    }

    public static boolean isLowMemoryDevices() {
        return com.mi.mibridge.DeviceLevel.TOTAL_RAM > 0 && com.mi.mibridge.DeviceLevel.TOTAL_RAM <= 4;
    }

    /** Whether the display size setting is below the default (the smallest size step). */
    public static boolean isAccessibilityDisplaySizeSmall() {
        return Resources.getSystem().getConfiguration().densityDpi < Resources.getSystem().getDisplayMetrics().DENSITY_DEVICE_STABLE;
    }

    public static boolean isPocoLauncher() {
        Application app = Application.getInstance();
        return app != null && app.getPackageName().equals("com.mi.android.globallauncher");
    }

    public static boolean isAtLeastR() {
        return ATLEAST_R;
    }

    public static boolean isMiuiLauncher() {
        Application app = Application.getInstance();
        return app != null && app.getPackageName().equals("com.miui.home");
    }

    /**
     * Maps coord, given in descendant's space, into ancestor's space, going up the parents (each
     * one's position, scroll and, unless ignoreTransform, its transform). Answers the product of
     * the scales of the views on the way that scaleOf accepts.
     */
    public static float getDescendantCoordRelativeToAncestor(android.view.View descendant, android.view.View ancestor, float[] coord, boolean includeRootScroll, boolean ignoreTransform, java.util.function.Predicate<android.view.View> scaleOf) {
        float scale = 1.0f;
        android.view.View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRootScroll) {
                coord[0] -= v.getScrollX();
                coord[1] -= v.getScrollY();
            }
            if (!ignoreTransform) {
                v.getMatrix().mapPoints(coord);
            }
            coord[0] += v.getLeft();
            coord[1] += v.getTop();
            if (scaleOf == null || scaleOf.test(v)) {
                scale *= v.getScaleX();
            }
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
        return scale;
    }

    public static boolean isUsePocoHomeAsDefaultHome(Context context) {
        return "com.mi.android.globallauncher".equals(getDefaultHomePackageName(context));
    }

    /** Set by the setup flow that installs the fixed experience layout. */
    public static boolean isExperienceDefaultLayout(Context context) {
        return PreferenceUtils.getBoolean(context, "pref_key_experience_default_layout", false);
    }

    /** The auto-fill-empty-cells flag, which the launcher's utilities keep. */
    public static void refreshAutoFillEmpty(Context context) {
        com.miui.launcher.utils.LauncherUtils.refreshAutoFillEmpty(context);
    }

    public static void refreshNoWordModel(Context context) {
        sIsNoWordModel = Settings.System.getInt(context.getContentResolver(), "miui_home_no_word_model", 0) == 1;
    }

    public static void refreshOnlyWidgetNoWordModel(Context context) {
        sIsOnlyWidgetNoWordModel = Settings.System.getInt(context.getContentResolver(), "miui_home_only_widget_no_word_model", 0) == 1;
    }

    public static boolean isNoWordModel() {
        return sIsNoWordModel;
    }

    public static boolean isOnlyWidgetNoWordModel() {
        return sIsOnlyWidgetNoWordModel;
    }

    /** Cells are laid out for icons without titles in either no-word mode. */
    public static boolean isNoWordCell() {
        return sIsNoWordModel || sIsOnlyWidgetNoWordModel;
    }

    public static void registerDisplayListener(Context context, android.hardware.display.DisplayManager.DisplayListener listener, Handler handler) {
        context.getSystemService(android.hardware.display.DisplayManager.class).registerDisplayListener(listener, handler);
    }

    public static void unRegisterDisplayListener(Context context, android.hardware.display.DisplayManager.DisplayListener listener) {
        context.getSystemService(android.hardware.display.DisplayManager.class).unregisterDisplayListener(listener);
    }

    /** Runs the runnable on the main thread after the work queued there now. */
    public static void useViewToPost(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void useViewToPostDelay(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /** Takes back a runnable posted by useViewToPost or useViewToPostDelay that has not run yet. */
    public static void useViewToRemoveCallbacks(Runnable runnable) {
        sMainHandler.removeCallbacks(runnable);
    }

    /** The state of the default display (Display.STATE_OFF = 1, STATE_ON = 2, ...). */
    public static int getDisplayState(Context context) {
        android.hardware.display.DisplayManager displayManager = context.getSystemService(android.hardware.display.DisplayManager.class);
        return displayManager.getDisplay(android.view.Display.DEFAULT_DISPLAY).getState();
    }

    public static boolean isScreenOn(Context context) {
        return context.getSystemService(android.os.PowerManager.class).isInteractive();
    }

    public static boolean isKeyguardLocked(Context context) {
        return context.getSystemService(android.app.KeyguardManager.class).isKeyguardLocked();
    }

    /** The length of the vector (x, y), rounded down. */
    public static int calcDistance(int x, int y) {
        return (int) Math.sqrt((double) x * x + (double) y * y);
    }

    /** Items cannot be dragged while the screen cells are locked. */
    public static boolean isDragDisable() {
        return com.miui.launcher.utils.LauncherUtils.isScreenCellsLocked();
    }

    public static void useLauncherToRunOnUiThread(Runnable runnable) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            launcher.runOnUiThread(runnable);
        }
    }

    /** Has the launcher's window say the supplied text to accessibility, on the main thread. */
    /** Moves TalkBack's focus to the view. */
    public static void focusTalkBackToView(android.view.View view) {
        view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public static void announceForAccessibility(java.util.function.Supplier<? extends CharSequence> text) {
        useLauncherToRunOnUiThread(() -> {
            Launcher launcher = Application.getLauncher();
            if (launcher != null) {
                launcher.getWindow().getDecorView().announceForAccessibility(text.get());
            }
        });
    }

    /** A shortcut of a hybrid (quick) app: one the hybrid platform's package starts. */
    public static boolean isHybirdApp(com.miui.home.launcher.ItemInfo itemInfo) {
        return itemInfo instanceof com.miui.home.launcher.ShortcutInfo && itemInfo.itemType == com.miui.home.launcher.LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT
                && "com.miui.hybrid".equals(((com.miui.home.launcher.ShortcutInfo) itemInfo).getPackageName());
    }

    /** The launcher's window as drawn now; null without a launcher or before its first layout. */
    public static Bitmap getHomePreview() {
        Launcher launcher = Application.getLauncher();
        return launcher == null ? null : captureSnapshot(launcher.getWindow().getDecorView());
    }

    /** The view as drawn now, in a bitmap of its size; null for a view without a size. */
    public static Bitmap captureSnapshot(android.view.View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Puts into coord the place of the descendant's point coord (its own coordinates) in the
     * ancestor's coordinates; returns the scale on the way (1 without scaled parents).
     */
    public static float getDescendantCoordRelativeToAncestor(android.view.View descendant, android.view.View ancestor, int[] coord, boolean includeRootScroll) {
        float[] pt = {coord[0], coord[1]};
        float scale = 1.0f;
        android.view.View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRootScroll) {
                pt[0] -= v.getScrollX();
                pt[1] -= v.getScrollY();
            }
            v.getMatrix().mapPoints(pt);
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            scale *= v.getScaleX();
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** The value that far (0 to 1) from start to end. */
    public static float calcProgress(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    public static Drawable getDrawableFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : Drawable.createFromStream(in, null);
        } catch (Exception e) {
            Log.w(TAG, "getDrawableFromUri " + uri, e);
            return null;
        }
    }

    /** The bitmap blurred down to one pixel: its average colour. */
    public static int getFastBlurColor(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
    }

    /** The colour top drawn over bottom with top's alpha. */
    public static int addTwoColor(int bottom, int top) {
        float a = android.graphics.Color.alpha(top) / 255f;
        float b = android.graphics.Color.alpha(bottom) / 255f;
        return android.graphics.Color.argb(Math.round((a + b * (1 - a)) * 255),
                Math.round(android.graphics.Color.red(top) * a + android.graphics.Color.red(bottom) * (1 - a)),
                Math.round(android.graphics.Color.green(top) * a + android.graphics.Color.green(bottom) * (1 - a)),
                Math.round(android.graphics.Color.blue(top) * a + android.graphics.Color.blue(bottom) * (1 - a)));
    }

    /** A new bitmap of that size; null when the size is empty or memory runs out. */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            Log.w(TAG, "createBitmapSafely", e);
            return null;
        }
    }

    /** A copy of that part of the bitmap; null when the part lies outside it or memory runs out. */
    public static Bitmap createBitmapSafely(Bitmap source, int x, int y, int width, int height) {
        try {
            return Bitmap.createBitmap(source, x, y, width, height);
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            Log.w(TAG, "createBitmapSafely", e);
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w(TAG, "getBitmapFromUri " + uri, e);
            return null;
        }
    }
}
