/*
 * Describes a blur preset as a blur radius plus an ordered array of colour layers, each with an
 * optional blend mode. Six presets are built in the static initializer. When neither backdrop
 * sampling nor platform background blur is available, every preset and every build() returns the
 * shared DUMMY, which has radius 0 and null layers. Builder collects layers in order and can start
 * from an existing style.
 */
package com.miui.blur.sdk.backdrop;

import android.graphics.BlendMode;

import java.util.ArrayList;
import java.util.List;

public class BlurStyle {
    // Thin light
    public static final BlurStyle THIN_LIGHT;
    // Default light
    public static final BlurStyle DEFAULT_LIGHT;
    // Heavy light
    public static final BlurStyle HEAVY_LIGHT;
    // Thin dark
    public static final BlurStyle THIN_DARK;
    // Default dark
    public static final BlurStyle DEFAULT_DARK;
    // Heavy dark
    public static final BlurStyle HEAVY_DARK;
    // Dummy style, everything does nothing
    private static final BlurStyle DUMMY = new BlurStyle(0);

    /**
     * Evaluated once at class initialisation from the two BlurManager flags.
     */
    private static final boolean BACKGROUND_BLUR_SUPPORTED = BlurManager.BACKDROP_SAMPLING_ENABLED || BlurManager.GOOGLE_BACKGROUND_BLUR_SUPPORTED;

    private final BlendConfig[] mBlendConfigs;
    private final int mBlurRadius;

    /**
     * Used only for DUMMY, leaving the layer array null.
     */
    BlurStyle(int radius) {
        mBlurRadius = radius;
        mBlendConfigs = null;
    }

    /**
     * The varargs array is stored directly.
     */
    BlurStyle(int radius, BlendConfig... configs) {
        mBlurRadius = radius;
        mBlendConfigs = configs;
    }

    static {
        // Radii run 8, 10, 12 for thin, default and heavy; light presets use a COLOR_DODGE layer,
        // dark ones COLOR_BURN, each followed by a layer with no blend mode.
        THIN_LIGHT = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(8)
                .addBlendLayer(0x84585858, BlendMode.COLOR_DODGE)
                .addBlendLayer(0x40E3E3E3, null)
                .build() : DUMMY;

        DEFAULT_LIGHT = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(10)
                .addBlendLayer(0x8F606060, BlendMode.COLOR_DODGE)
                .addBlendLayer(0xA3F2F2F2, null)
                .build() : DUMMY;

        HEAVY_LIGHT = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(12)
                .addBlendLayer(0x75737373, BlendMode.COLOR_DODGE)
                .addBlendLayer(0xCCF5F5F5, null)
                .build() : DUMMY;

        THIN_DARK = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(8)
                .addBlendLayer(0x618A8A8A, BlendMode.COLOR_BURN)
                .addBlendLayer(0x4D424242, null)
                .build() : DUMMY;

        DEFAULT_DARK = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(10)
                .addBlendLayer(0x75737373, BlendMode.COLOR_BURN)
                .addBlendLayer(0x8A262626, null)
                .build() : DUMMY;

        HEAVY_DARK = BACKGROUND_BLUR_SUPPORTED ? new Builder()
                .setBlurRadius(12)
                .addBlendLayer(0x7F5C5C5C, BlendMode.COLOR_BURN)
                .addBlendLayer(0xBF1F1F1F, null)
                .build() : DUMMY;
    }

    final int getBlurRadius() {
        return mBlurRadius;
    }

    /**
     * Returns the internal array itself, which is null for DUMMY.
     */
    final BlendConfig[] getConfigs() {
        return mBlendConfigs;
    }

    /**
     * Pairs an ARGB colour with a blend mode that may be null.
     */
    static class BlendConfig {
        final int mColor;
        final BlendMode mBlendMode;

        BlendConfig(int color, BlendMode blendMode) {
            this.mColor = color;
            this.mBlendMode = blendMode;
        }
    }

    public static class Builder {
        private final List<BlendConfig> mBlendConfigs = new ArrayList<>();
        /**
         * Radius used when setBlurRadius is never called.
         */
        private int mRadius = 10;

        public Builder() {
        }

        /**
         * The radius is always copied, but layers only when backdrop sampling is enabled; with
         * platform blur alone, the copy has the base radius and no layers.
         */
        public Builder(BlurStyle base) {
            mRadius = base.mBlurRadius;
            if (BlurManager.BACKDROP_SAMPLING_ENABLED) {
                for (var config : base.mBlendConfigs) {
                    addBlendLayer(config.mColor, config.mBlendMode);
                }
            }
        }

        /**
         * Add a color which would be blend to dest color using the given mode.
         */
        public Builder addBlendLayer(int color, BlendMode mode) {
            // Layers keep insertion order; duplicates are kept.
            mBlendConfigs.add(new BlendConfig(color, mode));
            return this;
        }

        public BlurStyle build() {
            // toArray snapshots the list, so later addBlendLayer calls on this builder do not
            // change a built style.
            return BACKGROUND_BLUR_SUPPORTED
                    ? new BlurStyle(mRadius, mBlendConfigs.toArray(new BlendConfig[0]))
                    : DUMMY;
        }

        /**
         * The radius is stored as given, with no range check.
         */
        public Builder setBlurRadius(int radius) {
            mRadius = radius;
            return this;
        }
    }
}
