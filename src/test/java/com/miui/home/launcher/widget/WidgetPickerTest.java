/*
 * Tests the widget picker. One test opens it from edit mode and checks that it lists
 * shadow-registered providers with their label, span and optional description details. Another
 * drags a picker cell onto a screen and checks that the widget is added there, bound and saved. A
 * third checks the unfolded fold's layout, which groups widgets in one row per app. provider()
 * builds an AppWidgetProviderInfo from a package name, a label, a minimum width and a description
 * resource. findText locates the "widgets" entry in the edit-mode bar so the tests can click it
 * like a user.
 */
package com.miui.home.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.WorkspaceInteractionTest;
import com.miui.home.launcher.fold.FoldQuitEditModeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetPickerTest {
    /**
     * The component is pkg + ".Widget", and the label comes from nonLocalizedLabel. The launcher's
     * own applicationInfo is attached so icon and label loading work for any package name.
     * minWidth drives the column span, and a descriptionRes of 0 means no description.
     */
    private static AppWidgetProviderInfo provider(Launcher launcher, String pkg, String label, int minWidth, int descriptionRes) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, pkg + ".Widget");
        info.minWidth = minWidth;
        info.descriptionRes = descriptionRes;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = pkg;
        info.providerInfo.name = pkg + ".Widget";
        info.providerInfo.nonLocalizedLabel = label;
        info.providerInfo.applicationInfo = launcher.getApplicationInfo();
        return info;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null if there is none. contentEquals compares against any CharSequence, including
     * styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pickerOpensFromEditModeWithInstalledProvidersSizeAndDetails() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppWidgetManager manager = AppWidgetManager.getInstance(launcher);
        // Notes is wide (400) and has a description; Clock has neither.
        shadowOf(manager).addInstalledProvider(provider(launcher, "com.miui.home", "Notes", 400, R.string.action_bar_title_widget));
        shadowOf(manager).addInstalledProvider(provider(launcher, "com.android.deskclock", "Clock", 0, 0));

        // The widgets entry sits in the edit-mode bar, so the launcher is put into its editing
        // state before the entry is looked up.
        launcher.setEditingState(8);
        findText(launcher.findViewById(R.id.editing_entry_view), launcher.getString(R.string.editing_entry_widgets)).performClick();
        // The preview page is the parent of the thumbnail view.
        WidgetsPreviewPage page = (WidgetsPreviewPage) launcher.findViewById(R.id.widget_thumbnail_view).getParent();
        assertTrue(launcher.isWidgetsPreviewLayoutShowing());
        // Measuring and laying out the page by hand at 1080x2400 makes the RecyclerView create its
        // children; otherwise getChildAt would return null.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 2400);
        RecyclerView list = page.findViewById(R.id.widget_thumbnail_list);
        assertEquals(2, list.getAdapter().getItemCount());
        WidgetCell notes = (WidgetCell) list.getChildAt(0);
        WidgetCell clock = (WidgetCell) list.getChildAt(1);
        // Titles are filled in asynchronously, so this polls up to 200 times, 10 ms each, until
        // both are non-empty.
        for (int i = 0; i < 200 && (clock.mItemTitle.getText().length() == 0 || notes.mItemTitle.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Notes", notes.mItemTitle.getText().toString());
        // The width span is whatever DeviceConfig maps 400 to. minHeight is left at 0 and is shown
        // as 1 row.
        assertEquals(DeviceConfig.getWidgetSpanX(400) + " x 1", notes.mSpan.getText().toString());
        assertEquals("Clock", clock.mItemTitle.getText().toString());
        // Only a provider that describes itself offers details.
        assertFalse(clock.mLinearLayout.hasOnClickListeners());
        // performClick returns true only when a click listener ran.
        assertTrue(notes.mLinearLayout.performClick());
        View details = page.findViewById(R.id.details_widget_view);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(launcher.getString(R.string.action_bar_title_widget),
                ((TextView) details.findViewById(R.id.widget_details_description)).getText().toString());
        // Back on the details panel hides it and shows the thumbnail list again.
        details.findViewById(R.id.widget_details_back).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.widget_thumbnail_view).getVisibility());
        // Back closes the picker before it leaves edit mode.
        launcher.onBackPressed();
        assertFalse(launcher.isWidgetsPreviewLayoutShowing());
        assertTrue(launcher.isInEditing());
    }

    /** A finger held on the cell's preview near its top left, past the long-press timeout. */
    private static void holdOnPreview(Launcher launcher, WidgetCell cell) {
        // The preview's bounds in drag-layer coordinates, the same coordinates the touch events
        // use.
        Rect preview = launcher.getDragLayer().getDescendantRect(cell.mItemPreview);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, preview.left + 10, preview.top + 10);
        // The pointer stays down while the looper's clock passes the long-press timeout, so the
        // long press fires and the drag begins; no ACTION_UP is sent here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
    }

    /**
     * A 2x2 widget, held where its picture first lies over the 4x2 clock (which makes room for it
     * in the preview), lands at the free cells it is let go over, and the clock stays.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aPickerCellHeldAndLetGoOverAScreenAddsItsWidgetThereBoundAndSaved() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTestSupport.waitFor(launcher::isFinishLoading);
        AppWidgetManager manager = AppWidgetManager.getInstance(launcher);
        AppWidgetProviderInfo notes = provider(launcher, "com.miui.home", "Notes", 0, 0);
        // Grows the size in steps of 10 until it maps to at least 2 columns and 2 rows, making a
        // 2x2 widget whatever cell size this configuration gives.
        while (DeviceConfig.getWidgetSpanX(notes.minWidth) < 2) {
            notes.minWidth += 10;
        }
        while (DeviceConfig.getWidgetSpanY(notes.minHeight) < 2) {
            notes.minHeight += 10;
        }
        shadowOf(manager).addInstalledProvider(notes);
        // Lets the drop bind the new widget without a permission prompt.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        // The count before the drop; the new widget is expected at this index.
        int widgets = launcher.getWidgetItems().size();
        LauncherAppWidgetInfo clock = launcher.getWidgetItems().get(0);
        launcher.setEditingState(8);
        findText(launcher.findViewById(R.id.editing_entry_view), launcher.getString(R.string.editing_entry_widgets)).performClick();
        // Gives the picker time to open and lay out its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = launcher.findViewById(R.id.widget_thumbnail_list);
        // Notes is the only provider installed here, so it is the first cell.
        holdOnPreview(launcher, (WidgetCell) list.getChildAt(0));
        assertTrue(launcher.getDragController().isDragging());
        // The picker closes as soon as the drag starts.
        assertFalse(launcher.isWidgetsPreviewLayoutShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The preview's top left goes to the top left of the free cells 2,4.
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // The bottom two rows; the loop checks that all four cells from column 2 to 3 in those
        // rows are empty.
        int row = screen.getCountY() - 2;
        for (int x = 2; x < 4; x++) {
            assertTrue(screen.getOccupiedCell()[x][row] == null && screen.getOccupiedCell()[x][row + 1] == null);
        }
        // Cell (2,row) and cell (3,row+1) are one cell apart on both axes, so half their distance
        // is half a cell. Taking that from the first centre gives the top-left corner of cell
        // (2,row), and adding 10 matches where the preview was held. For example, centres at 300
        // and 500 give 300 - 100 + 10 = 210.
        int[] center = WorkspaceInteractionTest.cellCenter(launcher, screen, 2, row);
        int[] next = WorkspaceInteractionTest.cellCenter(launcher, screen, 3, row + 1);
        int x = center[0] - (next[0] - center[0]) / 2 + 10;
        int y = center[1] - (next[1] - center[1]) / 2 + 10;
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        // Move and release at the same point drop the widget there.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, x, y);

        assertEquals(widgets + 1, launcher.getWidgetItems().size());
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(widgets);
        // The new id is bound to the Notes provider in the app widget manager.
        assertEquals(notes.provider, manager.getAppWidgetInfo(widget.appWidgetId).provider);
        assertEquals(screen, ((View) widget.hostView.getParent()).getParent());
        // savedPosition returns the screen id, then the cell x and the cell y as stored in the
        // database.
        long[] saved = WorkspaceInteractionTest.savedPosition(launcher, widget.id);
        assertEquals(screen.getScreenId(), saved[0]);
        assertEquals(2, saved[1]);
        assertEquals(row, saved[2]);
        // The clock keeps its saved place at 0,0.
        saved = WorkspaceInteractionTest.savedPosition(launcher, clock.id);
        assertEquals(0, saved[1]);
        assertEquals(0, saved[2]);
    }

    @Test
    @Config(qualifiers = "w900dp-h900dp", application = FoldQuitEditModeTest.FoldDeviceApplication.class,
            instrumentedPackages = "com.miui.home.launcher.fold")
    public void anUnfoldedFoldsPickerListsTheWidgetsInARowPerAppUnderTheAppsName() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppWidgetManager manager = AppWidgetManager.getInstance(launcher);
        // Two deskclock providers with different components and one home provider, so the list
        // should have two rows, one per package.
        shadowOf(manager).addInstalledProvider(provider(launcher, "com.android.deskclock", "Clock", 0, 0));
        shadowOf(manager).addInstalledProvider(provider(launcher, "com.miui.home", "Notes", 0, 0));
        AppWidgetProviderInfo worldClock = provider(launcher, "com.android.deskclock", "World clock", 0, 0);
        worldClock.provider = new ComponentName("com.android.deskclock", "com.android.deskclock.World");
        shadowOf(manager).addInstalledProvider(worldClock);

        // Opens the picker directly, without going through edit mode.
        launcher.showWidgetsPreviewLayout(true);
        WidgetsPreviewPage page = (WidgetsPreviewPage) launcher.findViewById(R.id.widget_thumbnail_view).getParent();
        // A 1800x1800 layout makes the rows and their inner lists create their children.
        page.measure(View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1800, 1800);
        RecyclerView list = page.findViewById(R.id.widget_thumbnail_list);
        assertTrue(list.getAdapter() instanceof WidgetsVerticalAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView clockTitle = list.getChildAt(0).findViewById(R.id.widgets_row_title);
        TextView homeTitle = list.getChildAt(1).findViewById(R.id.widgets_row_title);
        // Row titles load asynchronously.
        LauncherTestSupport.waitFor(() -> homeTitle.getText().length() > 0 && clockTitle.getText().length() > 0);
        // An app the package manager does not know is named by its package.
        assertEquals("com.android.deskclock", clockTitle.getText().toString());
        // The home row's title is the launcher's application label.
        assertEquals(launcher.getApplicationInfo().loadLabel(launcher.getPackageManager()).toString(), homeTitle.getText().toString());
        RecyclerView clockRow = list.getChildAt(0).findViewById(R.id.widgets_row_list);
        // Clock and World clock share one row.
        assertEquals(2, clockRow.getAdapter().getItemCount());
        // A held cell is picked up as on a phone.
        holdOnPreview(launcher, (WidgetCell) clockRow.getChildAt(0));
        // The drag starts from the fold's row cell just as it does from the phone list.
        assertTrue(launcher.getDragController().isDragging());
        assertFalse(launcher.isWidgetsPreviewLayoutShowing());
    }
}
