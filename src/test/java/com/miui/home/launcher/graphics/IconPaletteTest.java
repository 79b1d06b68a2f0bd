/*
 * Checks three graphics behaviours under Robolectric: the colour type each app gets from its icon
 * bitmap, the drawable cache's rule of keeping bitmap icons and giving out copies, and pause and
 * resume passing from a layered adaptive icon to its MAML layer. The colour test builds one-colour
 * apps, subscribes to the update and polls the main looper until a set of types arrives. The other
 * two tests work directly on objects they build themselves.
 */
package com.miui.home.launcher.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable;
import com.miui.home.launcher.graphics.drawable.MamlCompat;
import com.miui.home.launcher.util.ComponentKey;
import com.miui.maml.ScreenContext;
import com.miui.maml.ScreenElementRoot;
import com.miui.maml.component.MamlDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Native graphics makes the bitmaps hold real pixels, which the colour-type test relies on when
 * the icons are read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPaletteTest {
    /**
     * Builds an app whose icon is a 48 by 48 bitmap filled with a single colour, so any sampling
     * of it sees only that colour. The package is derived from the name, so each app gets a
     * distinct component.
     */
    private static AppInfo app(Launcher launcher, String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        AppInfo info = new AppInfo();
        info.mIntent = new Intent().setComponent(new ComponentName("p." + name, "p." + name + ".Main"));
        info.setIconDrawable(new BitmapDrawable(launcher.getResources(), bitmap));
        return info;
    }

    @Test
    public void colourTypesComeFromTheIconBitmaps() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppInfo red = app(launcher, "red", Color.rgb(220, 20, 20));
        AppInfo blue = app(launcher, "blue", Color.rgb(20, 40, 220));
        AppInfo grey = app(launcher, "grey", Color.rgb(100, 100, 100));
        List<TreeSet<Integer>> out = new ArrayList<>();
        // The result can arrive later through the main looper. The loop below idles the looper and
        // sleeps 20 ms, up to 200 times, and stops as soon as out holds a set.
        IconPalette.updateAllAppsColorType(Arrays.asList(red, blue, grey)).subscribe(out::add);
        for (int i = 0; i < 200 && out.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        // Each icon colour maps to its own type. The emitted set asserted below also holds 0,
        // besides the three apps' types.
        assertEquals(Integer.valueOf(1), red.getIconColorType());
        assertEquals(Integer.valueOf(4), blue.getIconColorType());
        assertEquals(Integer.valueOf(6), grey.getIconColorType());
        // If nothing arrived within the loop, out.get(0) throws and the test fails here.
        assertEquals(new TreeSet<>(Arrays.asList(0, 1, 4, 6)), out.get(0));
    }

    @Test
    public void cacheKeepsOnlyBitmapIconsAndHandsOutCopies() {
        DrawableCache cache = new DrawableCache();
        ComponentKey bitmapKey = new ComponentKey(new ComponentName("a", "a.A"), android.os.Process.myUserHandle());
        ComponentKey colorKey = new ComponentKey(new ComponentName("b", "b.B"), android.os.Process.myUserHandle());
        BitmapDrawable icon = new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A bitmap icon and a colour icon go in under different keys, and only the bitmap entry is
        // expected back.
        cache.put(bitmapKey, DrawableInfo.fromDrawable(icon));
        cache.put(colorKey, DrawableInfo.fromDrawable(new ColorDrawable(Color.RED)));
        DrawableInfo first = cache.get(bitmapKey);
        assertNotNull(first);
        // get hands out a drawable other than the one put in, and a fresh one on each call, so
        // changing a returned copy cannot touch the cached entry.
        assertNotSame(icon, first.icon);
        assertNotSame(first.icon, cache.get(bitmapKey).icon);
        // The colour-drawable entry was not kept, so looking it up gives null.
        assertNull(cache.get(colorKey));
    }

    @Test
    public void layeredIconPassesPauseAndResumeToItsMamlLayers() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A root over a context path with no content; only its paused flag is read.
        ScreenElementRoot root = new ScreenElementRoot(new ScreenContext(launcher, "/none"));
        LayerAdaptiveIconDrawable icon = new LayerAdaptiveIconDrawable(new ColorDrawable(Color.WHITE),
                Collections.singletonList(new MamlDrawable(root)));
        // MamlCompat reaches the MAML layer inside the layered icon. Resuming first makes the
        // later pause a real change of state.
        MamlCompat.onResume(icon);
        assertFalse(root.isPaused());
        MamlCompat.onPause(icon);
        assertTrue(root.isPaused());
    }
}
