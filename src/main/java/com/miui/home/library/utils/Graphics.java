package com.miui.home.library.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class Graphics {
    /**
     * The colour mode of a picture from every sampleRatio-th pixel of every sampleRatio-th row:
     * 2 (light) when the mean lightness is above one half, else 0 (dark).
     */
    public static int getBitmapColorMode(Bitmap bitmap, int sampleRatio) {
        int step = Math.max(1, sampleRatio);
        float[] hsl = new float[3];
        double sum = 0;
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) {
                    continue;
                }
                ColorUtils.colorToHSL(pixel, hsl);
                sum += hsl[2];
                count++;
            }
        }
        return count > 0 && sum / count > 0.5 ? 2 : 0;
    }
}
