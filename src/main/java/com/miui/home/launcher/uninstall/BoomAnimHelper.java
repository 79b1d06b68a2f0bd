/*
 * Plays the burst animation used when launcher items are removed, and hands the caller's
 * completion Runnable to it. For app icons, doBoomAnim resolves each ShortcutInfo to its visible
 * icon and collects a bitmap and an on-screen center for each one. It then starts one
 * BoomByFolmeAnimator per icon through a DisappearValueAnim, with the starts staggered in time.
 * For widgets, widgetDoBoomAnim snapshots the host view and animates that single bitmap. When
 * nothing can be animated, both methods run the Runnable directly.
 */
package com.miui.home.launcher.uninstall;

import android.graphics.Bitmap;
import android.view.View;

import com.miui.home.launcher.DragLayer;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.sound.SoundPoolHelper;

import java.util.ArrayList;
import java.util.List;

public class BoomAnimHelper {

    public static void doBoomAnim(Launcher launcher, List<ShortcutInfo> list, Runnable runnable) {
        DragLayer dragLayer = launcher.getDragLayer();
        SoundPoolHelper soundPoolHelper = launcher.getSoundPoolHelper();
        // Each entry is an Object[] of icon, bitmap and center. Only icons that have both a bitmap
        // and a resolvable center are kept.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ShortcutIcon shortcutIcon = getShortcutIcon(launcher, list.get(i));
            if (shortcutIcon != null) {
                Bitmap boomAnimBitmap = shortcutIcon.getBoomAnimBitmap();
                if (boomAnimBitmap != null) {
                    int[] center = new int[2];
                    // An icon with a bitmap but no center point cannot burst from a position, so
                    // it is hidden at once rather than left on screen.
                    if (shortcutIcon.getIconImageViewCenterPoint(center)) {
                        arrayList.add(new Object[]{shortcutIcon, boomAnimBitmap, center});
                    } else {
                        shortcutIcon.setAlpha(0.0f);
                    }
                }
            }
        }
        // With nothing to animate (empty input, no icons on screen, or no bitmaps), the callback
        // runs right away so the deletion still happens.
        if (arrayList.isEmpty()) {
            runnable.run();
            return;
        }
        long delay = 0;
        int i = 0;
        while (i < arrayList.size()) {
            Object[] item = (Object[]) arrayList.get(i);
            ShortcutIcon view = (ShortcutIcon) item[0];
            // The animator gets the batch size and this icon's index. Each start is 60 ms after
            // the previous one, so three icons start at 0, 60 and 120 ms.
            BoomByFolmeAnimator boomByFolmeAnimator = new BoomByFolmeAnimator(dragLayer, (Bitmap) item[1], (int[]) item[2], arrayList.size(), i);
            // Only the last animation carries the target state that finishes the whole batch.
            Object toTag = i == arrayList.size() - 1 ? boomByFolmeAnimator.getToTag() : null;
            // Even indices pass 1.0 and odd ones pass 0.5 to the listener, alternating across the
            // batch. The same runnable goes to every listener, while toTag is non-null only for
            // the last one.
            boomByFolmeAnimator.setListener(new BoomAnimHelper$2(boomByFolmeAnimator, soundPoolHelper, i % 2 == 0 ? 1.0f : 0.5f, toTag, runnable));
            BoomAnimHelper$DisappearValueAnim disappearValueAnim = new BoomAnimHelper$DisappearValueAnim(view, boomByFolmeAnimator);
            disappearValueAnim.setStartDelay(delay);
            delay += 60;
            disappearValueAnim.start();
            i++;
        }
    }

    /**
     * In the all-apps state, the icon on screen is the one in the apps view, found by component
     * and user. Elsewhere the item's own buddy view is used. Either lookup may return null, which
     * doBoomAnim skips.
     */
    private static ShortcutIcon getShortcutIcon(Launcher launcher, ShortcutInfo shortcutInfo) {
        if (launcher.isInState(LauncherState.ALL_APPS)) {
            return launcher.getAppsView().getShowingShortcutIcon(shortcutInfo.getComponentName(), shortcutInfo.getUserId());
        }
        return shortcutInfo.getBuddyIconView();
    }

    /**
     * Defers the work by 200 ms on the launcher's handler. If there is no handler, nothing is
     * posted and the runnable is not run from here.
     */
    public static void iconBoomAnim(Launcher launcher, List<ShortcutInfo> list, Runnable runnable) {
        if (launcher.getHandler() != null) {
            launcher.getHandler().postDelayed(new BoomAnimHelper$3(launcher, list, runnable), 200);
        }
    }

    public static void widgetDoBoomAnim(Launcher launcher, ItemInfo itemInfo, Runnable runnable, int[] center) {
        DragLayer dragLayer = launcher.getDragLayer();
        // Only MaMl and app widgets carry a host view. Any other ItemInfo falls through to running
        // the callback directly.
        View view = itemInfo instanceof MaMlWidgetInfo ? ((MaMlWidgetInfo) itemInfo).hostView : itemInfo instanceof LauncherAppWidgetInfo ? ((LauncherAppWidgetInfo) itemInfo).hostView : null;
        if (view != null) {
            Bitmap captureSnapshot = Utilities.captureSnapshot(view);
            if (captureSnapshot != null) {
                // The default center is the view's on-screen origin plus half its size. For
                // example, origin (100, 200) and size 300x150 give (250, 275), using integer
                // division.
                if (center == null) {
                    center = new int[2];
                    view.getLocationOnScreen(center);
                    center[0] = center[0] + (view.getWidth() / 2);
                    center[1] = center[1] + (view.getHeight() / 2);
                }
                BoomByFolmeAnimator boomByFolmeAnimator = new BoomByFolmeAnimator(dragLayer, captureSnapshot, center, 1, 0);
                // The widget stops taking clicks while its snapshot bursts.
                view.setClickable(false);
                boomByFolmeAnimator.setListener(new BoomAnimHelper$1(boomByFolmeAnimator, launcher.getSoundPoolHelper(), runnable));
                BoomAnimHelper$DisappearValueAnim disappearValueAnim = new BoomAnimHelper$DisappearValueAnim(view, boomByFolmeAnimator);
                disappearValueAnim.setStartDelay(0);
                disappearValueAnim.start();
                return;
            }
        }
        runnable.run();
    }
}
