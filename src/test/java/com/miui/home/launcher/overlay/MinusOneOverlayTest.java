/*
 * Starts a real Launcher activity in Robolectric with a MinusOneOverlayService bound as the
 * overlay app's service, then checks each side from the other. installOverlayService writes the
 * package into the personal_assistant_package setting and makes binds to LauncherClient.ACTION
 * return the service's binder, so every test calls it before the Launcher is built. The tests then
 * push touches, clicks or Bundle calls in on one side and assert on the other. On the service they
 * check scroll progress and attachment; on the launcher they check drag state, widget items,
 * hot-seat taps and started activities. The main looper is idled by hand, so posted work such as
 * spring-backs and grow-in animations runs only when a test advances it.
 */
package com.miui.home.launcher.overlay;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.miui.daemon.performance.PerfShielderManager;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.LauncherWidgetView;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.pageindicators.MultiSeekBarIndicatorTest;
import com.miui.launcher.overlay.client.ILauncherOverlay;
import com.miui.launcher.overlay.client.LauncherClient;

import java.time.Duration;

import miui.util.HardwareInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import overlay.standin.MinusOneOverlayService;

// The minus-one screen: the launcher's overlay clients against the overlay apps' stand-in service.
@RunWith(RobolectricTestRunner.class)
public class MinusOneOverlayTest {
    @Test
    public void draggingTheFirstScreenOnPullsTheGoogleFeedInAndLettingGoPastHalfOpensIt() throws Exception {
        // The overlay checked is the one captured before the service detached, so the assertion is
        // about which kind of overlay the launcher made for this package.
        assertTrue(dragPastTheFirstScreen("com.google.android.googlequicksearchbox").isGoogleOverlay());
    }

    @Test
    public void draggingTheFirstScreenOnPullsTheAssistantsOverlayInAndLettingGoPastHalfOpensIt() throws Exception {
        // For the assistant's package the overlay is the same object as the launcher's
        // OverlayLauncherClient.
        assertTrue(dragPastTheFirstScreen("com.miui.personalassistant") instanceof OverlayLauncherClient);
    }

    /** Drags the first screen on by 0.6 of its width with the overlay of the app attached; the overlay that heard it. */
    private static LauncherOverlay dragPastTheFirstScreen(String overlayPackage) throws Exception {
        // Installed before the activity is built so that the bind the launcher makes while it
        // starts is routed to this service.
        MinusOneOverlayService service = installOverlayService(overlayPackage);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The overlay is set only once the asynchronous bind has come back, so it is polled for
        // rather than read right after setup.
        waitFor(() -> launcher.getLauncherOverlay() != null);
        // Kept here because the launcher clears it once the service detaches at the end.
        LauncherOverlay overlay = launcher.getLauncherOverlay();

        Workspace workspace = launcher.getWorkspace();
        // The drag is sized from the workspace's width. For a width of 1080 the move goes from x
        // 10 to 658, which is 648 px or 0.6 of the width, so the service should report 0.6 within
        // 0.01.
        float width = workspace.getWidth();
        // Events go straight to the workspace's onTouchEvent at a fixed y of 100, so no parent can
        // intercept them.
        touch(workspace, MotionEvent.ACTION_DOWN, 10);
        touch(workspace, MotionEvent.ACTION_MOVE, 10 + width * 0.6f);
        assertTrue(service.isScrolling());
        assertEquals(0.6f, service.getProgress(), 0.01f);
        // Letting go past half the width opens the overlay fully: scrolling ends and the progress
        // jumps to exactly 1.
        touch(workspace, MotionEvent.ACTION_UP, 10 + width * 0.6f);
        assertFalse(service.isScrolling());
        assertEquals(1f, service.getProgress(), 0f);
        // The workspace springs back to its first screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(workspace.isScrolling());

        // The overlay going away takes it off the launcher.
        service.detachFromLauncher();
        // Returning only after the launcher has dropped the overlay means each caller also checks
        // that the overlay goes away on detach.
        waitFor(() -> launcher.getLauncherOverlay() == null);
        return overlay;
    }

    /** The assistant's point opens its overlay; the dock takes no taps while it is open, and does again once it is closed. */
    @Test
    public void theAssistantPointOpensTheOverlayAndTheDockTakesTapsAgainOnceItIsClosed() throws Exception {
        MinusOneOverlayService service = installOverlayService("com.miui.personalassistant");
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        waitFor(() -> launcher.getMinusOneScreenView() != null);
        // The click is expected to open the overlay fully at once, with no drag in between.
        MultiSeekBarIndicatorTest.indicator(launcher).getAssistantPoint().performClick();
        assertEquals(1f, service.getProgress(), 0f);
        // A null answer means no activity was started, so the tap did not reach the dock icon
        // while the overlay was open.
        assertNull(tapTheFirstDockIcon(launcher));

        // The user closes the overlay in the assistant's app.
        ((ILauncherOverlay) service.onBind(null)).closeOverlay(1);
        assertNotNull(tapTheFirstDockIcon(launcher));
    }

    /** A tap through the window on the dock's first icon; the app it started, if any. */
    private static Intent tapTheFirstDockIcon(Launcher launcher) {
        // The icon's rect is in the drag layer's coordinates. Adding the drag layer's window
        // origin turns it into window coordinates for the decor view. With the layer at (0, 60)
        // and the icon centred at (200, 1800), the events land at (200, 1860).
        android.graphics.Rect icon = launcher.getDragLayer().getDescendantRect(((ViewGroup) launcher.getHotSeats().getContent()).getChildAt(0));
        int[] origin = new int[2];
        launcher.getDragLayer().getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same time and point makes a zero-length tap that goes
        // through the whole view tree.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + icon.centerX(), origin[1] + icon.centerY(), 0);
            launcher.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // The click handler may post its work, so the looper is idled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when nothing was started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void theAssistantClientReconnectsOncePerStartWhenMemoryAllows() throws Exception {
        MinusOneOverlayService service = installOverlayService("com.miui.personalassistant");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The client is taken before any detach so that the end of the test can check that no new
        // client replaced it.
        LauncherClient client = launcher.getOverlayClient();
        assertTrue(client instanceof OverlayLauncherClient);
        waitFor(service::isAttached);

        // Free memory over total physical memory must be above 0.1 for a reconnect to be expected.
        // For example, 400 MB free of 3000 MB gives 0.133, so a reconnect is expected. Multiplying
        // by 1.0f first makes the division float; integer division would give 0.
        boolean memoryAllows = PerfShielderManager.getFreeMemory() * 1.0f / HardwareInfo.getTotalPhysicalMemory() > 0.1f;
        service.detachFromLauncher();
        // Waiting until attachment equals the expectation covers both outcomes. The sleep and idle
        // that follow let any late reconnect or detach show before the value is checked again.
        waitFor(() -> service.isAttached() == memoryAllows);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(memoryAllows, service.isAttached());

        // A second loss in the same start is not followed by another attempt.
        service.detachFromLauncher();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isAttached());
        // The client object is the same one as at start, so the retry reused it rather than
        // creating a new one.
        assertSame(client, launcher.getOverlayClient());
    }

    @Test
    public void aWidgetDraggedOutOfTheAssistantIsPlacedWhereItIsLetGoAndItsIdAnswered() throws Exception {
        MinusOneOverlayService service = installOverlayService("com.miui.personalassistant");
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Widget");
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = clock;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Registering the provider and allowing binds lets the launcher bind a widget id to it
        // without a permission prompt.
        shadowOf(widgets).addInstalledProvider(provider);
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The drag is started only after the overlay is attached and the workspace has loaded, so
        // a current CellLayout exists to drop on.
        waitFor(() -> service.isAttached() && launcher.isFinishLoading());

        // The widget is picked up in the overlay and dragged out over the home screen.
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        android.graphics.Rect bounds = launcher.getDragLayer().getDescendantRect(screen);
        int x = bounds.centerX();
        // The point is 5 px above the bottom padding of the screen, which is inside its last row.
        // For example, a bottom of 1900 with padding 100 gives y 1795. That is why the widget
        // should land at cellY countY - 1.
        int y = bounds.bottom - screen.getPaddingBottom() - 5;
        Bundle start = new Bundle();
        start.putInt("widget_span_x", 2);
        start.putInt("widget_span_y", 1);
        start.putString("widget_provider", clock.flattenToString());
        start.putString("drag_source", "assistant");
        // The 200 by 100 preview is centred on the touch point: left is x - 100 and top is y - 50.
        start.putInt("preview_left", x - 100);
        start.putInt("preview_top", y - 50);
        start.putInt("preview_width", 200);
        start.putInt("preview_height", 100);
        start.putParcelable("drag_event", event(MotionEvent.ACTION_DOWN, x, y));
        // invokeLauncher returns nothing; the drag must be underway in the launcher once it
        // returns.
        service.invokeLauncher("drag_start", start);
        assertTrue(launcher.getDragController().isDragging());

        Bundle end = new Bundle();
        end.putParcelable("drag_event", event(MotionEvent.ACTION_UP, x, y));
        // The drop is made through callLauncher so that its answer Bundle can carry drop_result
        // back to the overlay.
        Bundle result = service.callLauncher("drag_end_with_result", end);

        // The last item whose provider is the clock is kept. If none is found, placed stays null
        // and the next assertion throws.
        LauncherAppWidgetInfo placed = null;
        for (LauncherAppWidgetInfo info : launcher.getWidgetItems()) {
            placed = clock.equals(info.providerName) ? info : placed;
        }
        // The widget id must be bound in AppWidgetManager to the same provider the drag named.
        assertEquals(clock, widgets.getAppWidgetInfo(placed.appWidgetId).provider);
        // The id answered to the overlay must be the id of the widget that was actually placed.
        assertEquals(placed.appWidgetId, result.getInt("drop_result"));
        assertEquals(screen.getScreenId(), placed.screenId);
        assertEquals(screen.getCountY() - 1, placed.cellY);
        // The host view is tagged with its item, and its parent's parent is the screen, so it sits
        // in a frame inside the CellLayout it was dropped on.
        assertSame(placed, placed.hostView.getTag());
        assertSame(screen, placed.hostView.getParent().getParent());
        // The drag ends with the drop.
        assertFalse(launcher.getDragController().isDragging());
    }

    @Test
    public void aWidgetAddedFromTheAssistantsPickerAnswersItsPlaceAndGrowsInWhenAdded() throws Exception {
        MinusOneOverlayService service = installOverlayService("com.miui.personalassistant");
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Widget");
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = clock;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).addInstalledProvider(provider);
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitFor(() -> service.isAttached() && launcher.isFinishLoading());

        Bundle add = new Bundle();
        add.putInt("widget_span_x", 2);
        add.putInt("widget_span_y", 2);
        add.putString("widget_provider", clock.flattenToString());
        // The host is made to hand out id 7 for the next allocation, so the id used for this
        // widget is fixed.
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(7);
        // prepare_add_widget places the widget at once and answers where it went; the view is
        // shown only later.
        Bundle result = service.callLauncher("prepare_add_widget", add);

        LauncherAppWidgetInfo placed = null;
        for (LauncherAppWidgetInfo info : launcher.getWidgetItems()) {
            placed = clock.equals(info.providerName) ? info : placed;
        }
        // The screens' frame of the widget hands over its host view, whose place is answered.
        LauncherWidgetView frame = (LauncherWidgetView) placed.hostView.getParent();
        int[] xy = new int[2];
        placed.hostView.getLocationOnScreen(xy);
        // The available_drop_rect answered starts where the host view sits on screen.
        android.graphics.Rect rect = result.getParcelable("available_drop_rect");
        assertEquals(xy[0], rect.left);
        assertEquals(xy[1], rect.top);
        // The frame is hidden between preparing and adding.
        assertEquals(android.view.View.INVISIBLE, frame.getVisibility());

        // Once add_widget comes in, the frame is shown at less than full scale and grows in. After
        // one second of looper time it reaches scale 1 and alpha 1.
        service.invokeLauncher("add_widget", new Bundle());
        assertEquals(android.view.View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getScaleX() < 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, frame.getScaleX(), 0f);
        assertEquals(1f, frame.getAlpha(), 0f);
    }

    /**
     * Down time and event time are the same, with meta state 0. Callers pass the event in a Bundle
     * as drag_event.
     */
    private static MotionEvent event(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * The package is written to the personal_assistant_package setting, and a service of that
     * package is registered with a filter for LauncherClient.ACTION so the intent resolves. The
     * created service's binder is then handed back for any bind with that action and component.
     */
    private static MinusOneOverlayService installOverlayService(String pkg) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), "personal_assistant_package", pkg);
        ComponentName component = new ComponentName(pkg, MinusOneOverlayService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(LauncherClient.ACTION));
        MinusOneOverlayService service = Robolectric.buildService(MinusOneOverlayService.class).create().get();
        Intent intent = new Intent(LauncherClient.ACTION).setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        return service;
    }

    /**
     * A single-pointer event at fixed y 100 is sent to the workspace's onTouchEvent and recycled
     * after use. Callers set x alone for each action.
     */
    private static void touch(Workspace workspace, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        workspace.onTouchEvent(event);
        event.recycle();
    }

}
