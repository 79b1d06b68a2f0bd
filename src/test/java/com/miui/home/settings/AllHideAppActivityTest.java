/*
 * Robolectric test of the screen that lists hidden apps with a switch each. A system activity is
 * registered and marked hidden for the current user, then the activity is opened and the test
 * waits for its one row. Turning the switch off shows the app again at once with a toast. Turning
 * it back on asks first, and the app is hidden again only after the dialog is confirmed.
 */
package com.miui.home.settings;

import com.miui.home.launcher.LauncherTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherHideApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllHideAppActivityTest {
    @Test
    public void listsTheHiddenAppAndShowsItAgainThenHidesItAfterAsking() throws Exception {
        // The activity has to exist in the shadow LauncherApps for the screen to list it.
        HideAppControllerTest.addActivity("com.android.contacts", "com.android.contacts.Main", true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ContentResolver resolver = launcher.getContentResolver();
        // Hide records are keyed by the user's serial number, so every later lookup passes the
        // same value.
        long serial = launcher.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        LauncherHideApp.addHideApp(resolver, "com.android.contacts", "com.android.contacts.Main", serial);

        AllHideAppActivity activity = Robolectric.buildActivity(AllHideAppActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.hide_app_recycler);
        ProgressBar progress = activity.findViewById(R.id.loading_progress);
        // The list is complete only once the progress bar is gone and exactly one row is shown.
        LauncherTestSupport.waitFor(() -> progress.getVisibility() == View.GONE && list.getChildCount() == 1);
        Switch hidden = list.getChildAt(0).findViewById(R.id.hide_app_switch);
        assertTrue(hidden.isChecked());

        // Unhiding needs no confirmation; the toast shows when the change has been made.
        hidden.performClick();
        LauncherTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.restore_hidden_app_success), ShadowToast.getTextOfLatestToast());
        assertFalse(LauncherHideApp.isHideApp(resolver, "com.android.contacts", "com.android.contacts.Main", serial));

        hidden.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LauncherTestSupport.waitFor(() -> LauncherHideApp.isHideApp(resolver, "com.android.contacts", "com.android.contacts.Main", serial));
        // The switch is checked again only after the hide record exists.
        assertTrue(hidden.isChecked());
    }
}
