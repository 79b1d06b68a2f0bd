/*
 * Turns on the elderly launcher mode through a system setting and starts the launcher. It then
 * checks that the quick-call screen places a new contact shortcut directly before the add-contact
 * button, and that the button asks the contacts app for a dial shortcut. The @After method turns
 * the setting off and resets the mode cache, so later tests start in the normal mode.
 */
package com.miui.home.launcher.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.allapps.LauncherModeController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickCallScreenTest {
    @After
    public void leaveElderlyMode() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "elderly_mode", 0);
        LauncherModeController.enableAndResetCache();
    }

    /**
     * Returns the first child whose tag is an instance of the given class, or null if there is
     * none. The caller dereferences the result, so a missing button fails with an exception.
     */
    private static View findByTagClass(CellLayout cellLayout, Class<?> tagClass) {
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            if (tagClass.isInstance(cellLayout.getChildAt(i).getTag())) {
                return cellLayout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theQuickCallScreenShowsItsContactsFollowedByTheAddButton() throws Exception {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "elderly_mode", 1);
        // The mode controller caches the mode, so its cache is reset after the setting changes and
        // before the launcher starts.
        LauncherModeController.enableAndResetCache();
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        QuickCallCellLayout quickCall = launcher.getQuickCallCellLayout();
        assertNotNull("the last screen is no quick-call screen", quickCall);
        assertTrue(quickCall.isAddContactButtonShowing());

        ElderlyManShortcutInfo contact = new ElderlyManShortcutInfo();
        contact.mIntent = new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:123"));
        contact.setTitle("Anna");
        contact.setIsElderlyManShortcut(true);
        launcher.addContactShortcutToQuickCallCellLayout(contact);

        assertSame(quickCall, contact.getBuddyIconView().getParent());
        View button = findByTagClass(quickCall, AddContactShortcutInfo.class);
        ItemInfo buttonInfo = (ItemInfo) button.getTag();
        // Cells are numbered row by row. With 3 columns, a contact at column 1, row 2 is index
        // 2*3+1 = 7, and the button must then be at 8.
        int contactIndex = contact.cellY * quickCall.getCountX() + contact.cellX;
        assertEquals(contactIndex + 1, buttonInfo.cellY * quickCall.getCountX() + buttonInfo.cellX);
        // The button view's layout params agree with its item's column, so the view was moved
        // together with the item.
        assertEquals(buttonInfo.cellX, ((CellLayout.LayoutParams) button.getLayoutParams()).cellX);
        assertTrue(!contact.canAcceptByHotSeats());

        // The add button asks the contacts app for a direct-dial shortcut.
        button.performClick();
        // Clicking the button starts a create-shortcut request aimed at the contacts app's dial
        // shortcut activity.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, started.getAction());
        assertEquals(new ComponentName("com.android.contacts", "com.android.contacts.alias.DialShortcut"), started.getComponent());
    }
}
