/*
 * Finds the page indicator among the drag layer's children and checks that its row of points
 * tracks the workspace. The row has one point for each screen, plus a leading assistant point
 * while the open_personal_assistant setting is on. The test adds a screen, moves to it and clicks
 * the assistant point. It then turns the setting off and checks that the point count and index
 * mapping follow. indicator is public so that other tests, such as the overlay tests, reach the
 * same view.
 */
package com.miui.home.launcher.pageindicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page indicator under the screens: a point a screen, led by the assistant's point while the assistant is on. */
@RunWith(RobolectricTestRunner.class)
public class MultiSeekBarIndicatorTest {
    /** The indicator under the screens, a child of the drag layer. */
    public static MultiSeekBarIndicator indicator(Launcher launcher) {
        // Every child of the drag layer is scanned and the last match kept. The result is null
        // when no indicator is attached.
        MultiSeekBarIndicator indicator = null;
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            if (launcher.getDragLayer().getChildAt(i) instanceof MultiSeekBarIndicator) {
                indicator = (MultiSeekBarIndicator) launcher.getDragLayer().getChildAt(i);
            }
        }
        return indicator;
    }

    @Test
    public void pointsFollowTheScreensAndTheAssistantPointOpensTheAssistant() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        Workspace workspace = launcher.getWorkspace();
        MultiSeekBarIndicator indicator = indicator(launcher);
        assertNotNull(indicator);
        assertTrue(indicator.isAssistantPointExist());
        ScreenIndicator row = indicator.getScreenIndicator();
        // The row holds one extra child for the assistant's point. With 3 screens it has 4
        // children.
        assertEquals(workspace.getScreenCount() + 1, row.getChildCount());

        // After a screen is inserted, the row must grow to keep one more child than the screen
        // count.
        launcher.insertNewScreen();
        int last = workspace.getScreenCount() - 1;
        assertEquals(workspace.getScreenCount() + 1, row.getChildCount());
        // Child 0 is the assistant's point, so the child at last + 1 maps to page index last. With
        // 4 screens, child 4 is page 3.
        assertEquals("page indices skip the assistant's point", last, indicator.getScreenIndicatorPointIndex(row.getChildAt(last + 1)));
        workspace.setCurrentScreen(last);
        // Selection follows the current screen: only the last point is selected, not the first.
        assertTrue(indicator.getScreenIndicatorPoint(last).isSelected());
        assertFalse(indicator.getScreenIndicatorPoint(0).isSelected());

        indicator.getAssistantPoint().performClick();
        // The scroll to the first screen settles (its spring must not outlive the test).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the click goes to the first screen, beside the assistant", 0, workspace.getCurrentScreenIndex());

        // The assistant turned off: its point goes.
        android.provider.Settings.System.putInt(launcher.getContentResolver(), "open_personal_assistant", 0);
        // The setting change reaches the indicator through posted work, so the looper is idled
        // before checking.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(indicator.isAssistantPointExist());
        // Without the assistant's point, the child count equals the screen count, and child 0 maps
        // to page 0.
        assertEquals(workspace.getScreenCount(), row.getChildCount());
        assertEquals(0, indicator.getScreenIndicatorPointIndex(row.getChildAt(0)));
    }
}
