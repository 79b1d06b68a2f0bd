/*
 * Sorts app icons into numbered colour types by hue, saturation and lightness, and keeps a shared
 * set of the types seen so far. An icon is drawn to a bitmap and passed to androidx Palette with
 * near-black and near-white pixels filtered out. Its swatches are bucketed and weighed by pixel
 * count to choose one type, which is stored on the AppInfo and added to the set.
 * updateAllAppsColorType classifies unclassified apps on the computation scheduler, rebuilds the
 * set from every app's stored type and emits a copy on the main thread.
 */
package com.miui.home.launcher.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.palette.graphics.Palette;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.common.PreferenceUtils;

import io.reactivex2.Observable;
import io.reactivex2.android.schedulers.AndroidSchedulers;
import io.reactivex2.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class IconPalette {
    /**
     * Every access synchronizes on this set, because computation threads add to it while other
     * callers clear or copy it; TreeSet keeps the types in ascending order.
     */
    private static TreeSet<Integer> colorFilters;

    static {
        colorFilters = new TreeSet<>();
    }

    private static int argb(float i, int i2, int i3, int i4) {
        // Alpha is truncated toward zero before shifting and no channel is masked, so each value
        // has to fit in 0..255 already.
        return ((int) i) << 24 | i2 << 16 | i3 << 8 | i4;
    }

    /**
     * The shortcut must be an AppInfo. A null palette stores 0 and leaves the set alone, and a
     * palette with no swatches gives 6.
     */
    private static void getAndSetAppColorType(ShortcutInfo shortcutInfo, Palette palette) {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        int appInfoColorType = 0;
        int typeWithMaxPopulation = 0;
        int lastColorType = 0;
        int colorType = 0;
        int minPopulation = 0;
        int maxPopulation = 0;
        if (palette != null) {
            if (palette.getSwatches().size() > 0) {
                // Bucket each swatch by hue; dark or greyish swatches become 6, very light ones 0.
                // A hue matching no range keeps the previous swatch's type.
                for (Palette.Swatch swatch : palette.getSwatches()) {
                    if (swatch != null) {
                        float[] hsl = swatch.getHsl();
                        if (hsl[0] <= 28.0f || hsl[0] > 320.0f) {
                            lastColorType = 1;
                        } else if (hsl[0] > 28.0f && hsl[0] <= 75.0f) {
                            lastColorType = 2;
                        } else if (hsl[0] > 75.0f && hsl[0] <= 180.0f) {
                            lastColorType = 3;
                        } else if (hsl[0] > 180.0f && hsl[0] <= 250.0f) {
                            lastColorType = 4;
                        } else if (hsl[0] > 250.0f && hsl[0] <= 320.0f) {
                            lastColorType = 5;
                        }
                        // Saturation and lightness override hue: hsl (200, 0.1, 0.9) first gets 4,
                        // low saturation makes it 6, and high lightness ends it at 0.
                        if (hsl[2] < 0.2f || hsl[1] < 0.25f) {
                            lastColorType = 6;
                        }
                        if (hsl[2] > 0.8f) {
                            lastColorType = 0;
                        }
                        // Swatches landing in the same type have their populations summed.
                        if (hashMap.containsKey(lastColorType)) {
                            hashMap.put(lastColorType, Integer.valueOf(((Integer) hashMap.get(lastColorType)).intValue() + swatch.getPopulation()));
                        } else {
                            hashMap.put(lastColorType, Integer.valueOf(swatch.getPopulation()));
                        }
                    }
                }
                // Find the most populated non-zero type and the runner-up.
                for (Integer intValue : hashMap.keySet()) {
                    int intValue2 = intValue.intValue();
                    if (intValue2 != 0) {
                        int intValue3 = ((Integer) hashMap.get(Integer.valueOf(intValue2))).intValue();
                        // Because of >=, a later key with an equal total takes the lead and the
                        // old leader becomes runner-up, so HashMap iteration order settles ties.
                        if (intValue3 >= maxPopulation) {
                            colorType = typeWithMaxPopulation;
                            typeWithMaxPopulation = intValue2;
                            minPopulation = maxPopulation;
                            maxPopulation = intValue3;
                        } else if (intValue3 >= minPopulation) {
                            colorType = intValue2;
                            minPopulation = intValue3;
                        }
                    }
                }
                appInfoColorType = typeWithMaxPopulation;
                // A dark winner that does not clearly dominate gives way to the runner-up.
                if (typeWithMaxPopulation == 6 && minPopulation * 3 > maxPopulation) {
                    appInfoColorType = colorType;
                }
            } else {
                appInfoColorType = 6;
            }
            synchronized (colorFilters) {
                colorFilters.add(appInfoColorType);
            }
        }
        ((AppInfo) shortcutInfo).setIconColorType(appInfoColorType);
    }

    /**
     * Rebuilds the set from the types already stored on the apps and skips null types. Apps still
     * at 0 are queued again through setupIconColorType, so their types reach the set only later,
     * after the returned snapshot is taken.
     */
    private static TreeSet<Integer> getColorFiltersFromStorage(List<AppInfo> list) {
        Log.d("ColorFilter", "getColorFiltersFromStorage");
        resetColorFilter();
        for (AppInfo appInfo : list) {
            Integer appInfoColorType = appInfo.getIconColorType();
            if (appInfoColorType != null) {
                if (appInfoColorType.equals(0)) {
                    setupIconColorType(appInfo);
                } else {
                    synchronized (colorFilters) {
                        colorFilters.add(appInfoColorType);
                    }
                }
            }
        }
        return copyColorFilters();
    }

    private static TreeSet<Integer> copyColorFilters() {
        // The copy is made under the lock, so later adds or clears do not change the caller's
        // snapshot.
        synchronized (colorFilters) {
            return new TreeSet<>(colorFilters);
        }
    }

    // Returns a drawable resource id.
    public static int getColorItemAllDrawableId() {
        // The id depends on dark mode, on whether a light wallpaper is applied and on the drawer
        // transparency type. In dark mode without a light wallpaper, or with a type below 2, one
        // shared id is returned.
        int drawerTransparencyType = PreferenceUtils.getInstance().getDrawerTransparencyType();
        if (DeviceConfig.isDarkMode()) {
            if (WallpaperUtils.hasAppliedLightWallpaper()) {
                if (drawerTransparencyType == 2) {
                    return 2131231197;
                }
                if (drawerTransparencyType > 2) {
                    return 2131231195;
                }
            }
            return 2131231196;
        } else if (drawerTransparencyType == 0) {
            return 2131231193;
        } else {
            if (WallpaperUtils.hasAppliedLightWallpaper()) {
                return 2131231195;
            }
            // Reached only for a non-zero type without a light wallpaper: 2 and anything above 2
            // get their own ids, while 1 or a negative type shares the light-wallpaper id.
            return drawerTransparencyType == 2 ? 2131231194 : drawerTransparencyType <= 2 ? 2131231195 : 2131231196;
        }
    }

    /**
     * The stored icon bitmap is used when present. Otherwise a fresh drawable from the icon's
     * constant state, or the icon itself when it has none, is drawn at its intrinsic size onto a
     * new bitmap.
     */
    private static Bitmap handleWithDrawable(ShortcutInfo shortcutInfo) {
        if (shortcutInfo.getIconBitmap() != null) {
            return shortcutInfo.getIconBitmap();
        }
        Drawable drawable = ((AppInfo) shortcutInfo).getIconDrawable();
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable newDrawable = constantState != null ? constantState.newDrawable() : drawable;
        int intrinsicWidth = newDrawable.getIntrinsicWidth();
        int intrinsicHeight = newDrawable.getIntrinsicHeight();
        // Opacity -1 is PixelFormat.OPAQUE, so only fully opaque drawables get the alpha-less
        // RGB_565 config; createBitmap throws when either intrinsic dimension is zero or less.
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, newDrawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(createBitmap);
        newDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        newDrawable.draw(canvas);
        return createBitmap;
    }

    public static void resetColorFilter() {
        synchronized (colorFilters) {
            // After a reset 0 is the only entry, so the set is never empty.
            colorFilters.clear();
            colorFilters.add(0);
        }
    }

    public static int setColorAlpha(int i, float f) {
        // E.g. 0xFF336699 with f 0.5: alpha 255 × 0.5 = 127.5 truncates to 127 (0x7F), giving
        // 0x7F336699; the colour channels pass through unchanged.
        return argb(((float) Color.alpha(i)) * f, Color.red(i), Color.green(i), Color.blue(i));
    }

    public static void setupIconColorType(ShortcutInfo shortcutInfo) {
        final AppInfo appInfo = (AppInfo) shortcutInfo;
        if (appInfo != null && appInfo.getIconDrawable() != null && appInfo.getComponentName() != null) {
            // The type is set to 0 straight away, so while the analysis is pending the app looks
            // unclassified to other callers. The rendering and the palette run on the computation
            // scheduler, and the real type is written to the AppInfo later.
            appInfo.setIconColorType(Integer.valueOf(0));
            Observable.just(appInfo)
                    .filter(item -> handleWithDrawable(item) != null)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(item -> getAndSetAppColorType(item, Palette.from(handleWithDrawable(item)).clearFilters()
                            // Ignore nearly black and nearly white pixels.
                            .addFilter((rgb, hsl) -> hsl[2] < 0.95f && hsl[2] > 0.05f).generate()));
        }
    }

    /**
     * Same analysis as setupIconColorType, but it runs on the caller's thread and is finished
     * before it returns. The type is not set to 0 first.
     */
    private static void setupIconColorTypeSync(AppInfo appInfo) {
        if (appInfo != null && appInfo.getIconDrawable() != null && appInfo.getComponentName() != null) {
            getAndSetAppColorType(appInfo, Palette.from(handleWithDrawable(appInfo)).clearFilters()
                    .addFilter((rgb, hsl) -> hsl[2] < 0.95f && hsl[2] > 0.05f).generate());
        }
    }

    public static Observable<TreeSet<Integer>> updateAllAppsColorType(List<AppInfo> list) {
        // The list is copied when this is called, so later changes to the caller's list do not
        // reach the stream. Nothing runs until the stream is subscribed.
        final List<AppInfo> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return Observable.fromIterable(arrayList)
                .doOnNext(appInfo -> {
                    if (appInfo == null) {
                        // A null entry ends the stream with this error before any set is emitted.
                        throw new IllegalArgumentException("AppInfo cannot be null");
                    }
                })
                .filter(appInfo -> {
                    Integer appInfoColorType = appInfo.getIconColorType();
                    return appInfoColorType == null || appInfoColorType.equals(0);
                })
                .doOnNext(appInfo -> setupIconColorTypeSync(appInfo))
                .toList()
                .subscribeOn(Schedulers.computation())
                .flatMapObservable(appInfos -> Observable.just(arrayList.size() > 0 ? getColorFiltersFromStorage(arrayList) : copyColorFilters()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
