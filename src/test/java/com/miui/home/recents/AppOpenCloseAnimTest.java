/*
 * Drives RectFSpringAnim on the Robolectric main looper. It checks an icon rectangle growing to
 * the window and a window shrinking back to the icon, a cancel that stops short, and a closing
 * window that lands on its recents card through ClipAnimationHelper. run() attaches a listener
 * that records widths and a listener that records start/end/cancel events. It then starts the
 * spring and advances the looper's clock 3 s so the spring settles.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;

import com.miui.home.recents.util.ClipAnimationHelper;
import com.miui.home.recents.util.RectFSpringAnim;
import com.miui.home.recents.util.RemoteAnimationTargetSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenCloseAnimTest {
    /**
     * A 150x150 icon near the bottom left of a 1080x2400 window.
     */
    private static final RectF ICON = new RectF(100, 1200, 250, 1350);
    private static final RectF WINDOW = new RectF(0, 0, 1080, 2400);

    /** Runs the spring on the main thread to its end; returns the widths it went through. */
    private static List<Float> run(RectFSpringAnim anim, RectFSpringAnim.AnimType type, List<String> events) {
        List<Float> widths = new ArrayList<>();
        // The type picks the spring parameters, so it is set before the start.
        anim.setAnimParamByType(type);
        anim.addOnUpdateListener((rect, progress, radius, alpha) -> widths.add(rect.width()));
        anim.addAnimatorListener(new RectFSpringAnim.RectFSpringAnimListener() {
            public void onAnimationStart(RectFSpringAnim a) { events.add("start"); }
            public void onAnimationEnd(RectFSpringAnim a) { events.add("end"); }
            public void onAnimationCancel(RectFSpringAnim a) { events.add("cancel"); }
        });
        anim.startInMainThread();
        // 3 s of looper time is enough for every spring here to finish and report its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return widths;
    }

    @Test
    public void openGrowsIconToWindowAndCloseShrinksBack() {
        List<String> events = new ArrayList<>();
        // The close below swaps each pair of these numeric arguments.
        RectFSpringAnim open = new RectFSpringAnim(ICON, WINDOW, 40, 0, 0, 1);
        List<Float> widths = run(open, RectFSpringAnim.AnimType.OPEN_APP, events);
        assertEquals(List.of("start", "end"), events);
        // More than two frames, with the second width smaller than the last, shows the rectangle
        // grew.
        assertTrue(widths.size() > 2 && widths.get(1) < widths.get(widths.size() - 1));
        // An exact equality: the spring ends on the target rectangle itself.
        assertEquals(WINDOW, open.getCurrentRectF());

        // Cleared so the close's events are checked on their own.
        events.clear();
        RectFSpringAnim close = new RectFSpringAnim(WINDOW, ICON, 0, 40, 1, 0);
        run(close, RectFSpringAnim.AnimType.CLOSE_APP_TO_HOME, events);
        assertEquals(List.of("start", "end"), events);
        assertEquals(ICON, close.getCurrentRectF());
    }

    @Test
    public void cancelStopsBeforeTarget() {
        List<String> events = new ArrayList<>();
        RectFSpringAnim open = new RectFSpringAnim(ICON, WINDOW, 40, 0, 0, 1);
        open.setAnimParamByType(RectFSpringAnim.AnimType.OPEN_APP);
        open.addAnimatorListener(new RectFSpringAnim.RectFSpringAnimListener() {
            public void onAnimationStart(RectFSpringAnim a) { events.add("start"); }
            public void onAnimationEnd(RectFSpringAnim a) { events.add("end"); }
            public void onAnimationCancel(RectFSpringAnim a) { events.add("cancel"); }
        });
        open.startInMainThread();
        // 32 ms lets the spring run only a couple of frames before the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32));
        open.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(events.toString(), events.contains("cancel"));
        // The rectangle stopped before it reached the window's width.
        assertTrue(open.getCurrentRectF().width() < WINDOW.width());
    }

    @Test
    public void closingWindowShrinksIntoItsRecentsCard() {
        // One fake recent task, so recents shows exactly one card.
        android.app.ActivityManager.RecentTaskInfo info = new android.app.ActivityManager.RecentTaskInfo();
        info.taskId = 3;
        info.baseIntent = new android.content.Intent().setClassName("com.example.mail", ".Main");
        com.android.systemui.shared.recents.system.ActivityManagerWrapper.getInstance().setRecentTasks(List.of(info));
        com.miui.home.launcher.Launcher launcher = org.robolectric.Robolectric.buildActivity(com.miui.home.launcher.Launcher.class).setup().get();
        com.miui.home.recents.views.RecentsView recents = launcher.getRecentsView();
        recents.showRecents();
        // Lets recents lay out its task views before the thumbnail is read.
        shadowOf(Looper.getMainLooper()).idle();
        com.miui.home.recents.views.TaskViewThumbnail thumbnail = recents.getTaskStackView().getTaskViews().get(0).getThumbnailView();

        ClipAnimationHelper clip = new ClipAnimationHelper();
        // Computes the source rectangle (the window) and the target rectangle (the card) from the
        // thumbnail's place in recents.
        clip.fromTaskThumbnailView(thumbnail, recents, null);
        RectF card = new RectF(clip.getTargetRect());
        // The card's place on the screen, below its header.
        int[] at = new int[2];
        thumbnail.getLocationInWindow(at);
        // A tolerance of 1 px allows for rounding between float and int coordinates.
        assertEquals(at[1] + thumbnail.getTaskViewHeaderHeight(), card.top, 1);
        assertEquals(at[0], card.left, 1);

        RectFSpringAnim close = new RectFSpringAnim(new RectF(clip.getSourceRect()), card, 0, 40, 1, 1);
        // With no surfaces, applyTransformNew only computes the window rectangle for each frame.
        RemoteAnimationTargetSet noSurfaces = new RemoteAnimationTargetSet(null, com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat.MODE_CLOSING);
        ClipAnimationHelper.TransformParams params = new ClipAnimationHelper.TransformParams();
        List<RectF> windows = new ArrayList<>();
        // Each frame's rectangle is copied before it is stored, so later frames cannot change an
        // earlier entry.
        close.addOnUpdateListener((rect, progress, radius, alpha) -> windows.add(new RectF(clip.applyTransformNew(noSurfaces, params.setRect(rect)))));
        run(close, RectFSpringAnim.AnimType.ENTER_RECENTS, new ArrayList<>());
        RectF last = windows.get(windows.size() - 1);
        // The window's first frame is taller than its last, so it shrank.
        assertTrue(windows.get(0).height() > last.height());
        assertEquals(card.top, last.top, 1);
        assertEquals(card.left, last.left, 1);
        assertEquals(card.height(), last.height(), 1);
    }
}
