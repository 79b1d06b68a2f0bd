/*
 * Sends pause, resume and present events to the MAML content behind an icon drawable. On Oreo and
 * later, a LayerAdaptiveIconDrawable is split into its layers, and each layer forwards the event
 * through MamlUtils using its own current drawable. Any other drawable, or any drawable on older
 * releases, goes straight to MamlUtils. Pausing through a layer also cancels that layer's offset
 * springs.
 */
package com.miui.home.launcher.graphics.drawable;

import android.graphics.drawable.Drawable;

import com.miui.home.launcher.common.Utilities;
import com.miui.launcher.utils.MamlUtils;

import java.util.List;
import java.util.function.Consumer;

public class MamlCompat {
    public static void onPause(Drawable imageData) {
        if (Utilities.ATLEAST_OREO && (imageData instanceof LayerAdaptiveIconDrawable)) {
            processLayer((LayerAdaptiveIconDrawable) imageData, MamlCompat::pauseLayer);
        } else {
            MamlUtils.onPause(imageData);
        }
    }

    public static void onResume(Drawable imageData) {
        if (Utilities.ATLEAST_OREO && (imageData instanceof LayerAdaptiveIconDrawable)) {
            processLayer((LayerAdaptiveIconDrawable) imageData, MamlCompat::resumeLayer);
        } else {
            MamlUtils.onResume(imageData);
        }
    }

    public static void onPresent(Drawable imageData) {
        if (Utilities.ATLEAST_OREO && (imageData instanceof LayerAdaptiveIconDrawable)) {
            processLayer((LayerAdaptiveIconDrawable) imageData, MamlCompat::presentLayer);
        } else {
            MamlUtils.onCommand(imageData, "present");
        }
    }

    /**
     * Visits the background layer first, only if it is non-null, and then each foreground layer in
     * list order. The foreground list must be non-null, or the loop throws.
     */
    private static void processLayer(LayerAdaptiveIconDrawable sLayerDrawable, Consumer<Layer> sConsumer) {
        Layer background = sLayerDrawable.getBackgroundLayer();
        if (background != null) {
            sConsumer.accept(background);
        }
        for (Layer foreground : (List<Layer>) (List) sLayerDrawable.getForegroundLayers()) {
            sConsumer.accept(foreground);
        }
    }

    public static void pauseLayer(Layer drawableLayer) {
        drawableLayer.onPause();
    }

    public static void resumeLayer(Layer drawableLayer) {
        drawableLayer.onResume();
    }

    public static void presentLayer(Layer drawableLayer) {
        drawableLayer.onPresent();
    }
}
