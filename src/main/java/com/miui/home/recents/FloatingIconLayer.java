package com.miui.home.recents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.home.launcher.Launcher;

/**
 * The layer over the launcher's drag layer that holds the floating icon copies of window
 * animations; it shows only while a copy is drawn on it.
 */
public class FloatingIconLayer extends FrameLayout {
    public FloatingIconLayer(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    /** The launcher's layer, added over its drag layer the first time. */
    public static FloatingIconLayer getInstance(Launcher launcher) {
        ViewGroup dragLayer = launcher.getDragLayer();
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            if (dragLayer.getChildAt(i) instanceof FloatingIconLayer) {
                return (FloatingIconLayer) dragLayer.getChildAt(i);
            }
        }
        FloatingIconLayer layer = new FloatingIconLayer(launcher);
        dragLayer.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    public void addIcon(View icon) {
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the layer's icons at alpha (0 to 255), on the main thread. */
    public void drawIcon(int alpha) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$FloatingIconLayer$9kRGCcPPgIqzX3cs6s_WLK_n0VQ(this, alpha));
    }

    void _lambda$drawIcon$2$FloatingIconLayer(int alpha) {
        setAlpha(alpha / 255.0f);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    /** Takes the icon copy off in a later pass of the layer's thread (posted); the layer hides once empty. */
    public void releaseSync(View icon) {
        post(new _$$Lambda$FloatingIconLayer$21FlMXAC1lfKuRhN_cOHC6ogAJA(this, icon));
    }

    void _lambda$releaseSync$1$FloatingIconLayer(View icon) {
        removeView(icon);
        if (getChildCount() == 0) {
            setVisibility(View.GONE);
        }
    }
}
