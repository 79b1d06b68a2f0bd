/*
 * Robolectric tests of the home-screen settings screen, opened the way the launcher opens it.
 * openFromLauncher sends the all-apps settings action, checks that it resolves to
 * MiuiHomeSettingActivity, builds that activity from the sent intent, and waits until the
 * search-bar switch is on. The tests cover the search-bar and assistant switches with their
 * confirm dialogs, the icon preview grid at a chosen scale, and the three-way mode choice. Events
 * from the search bar reach the test through an EventBus subscriber.
 */
package com.miui.home.settings;

import com.miui.home.launcher.LauncherTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.settings.preference.IconCustomizePreviewPreference;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.messages.SearchBarChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MiuiHomeSettingsTest {
    /**
     * Set by the subscriber below; it stays null until a SearchBarChangeMessage is posted while
     * the test is registered.
     */
    private SearchBarChangeMessage mMessage;

    /**
     * The bus calls this only while this test object is registered, which is only inside the
     * search-bar test.
     */
    @Subscribe
    public void onMessage(SearchBarChangeMessage message) {
        mMessage = message;
    }

    private static MiuiHomeSettings openFromLauncher() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.startActivity(new Intent("com.miui.home.action.ALL_APPS_SETTINGS"));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(launcher.getPackageManager().resolveActivity(started, 0));
        assertEquals(MiuiHomeSettingActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        MiuiHomeSettingActivity activity = Robolectric.buildActivity(MiuiHomeSettingActivity.class, started).setup().get();
        MiuiHomeSettings settings = activity.getSettings();
        assertFalse(settings.findPreference("drawer_group").isVisible());
        // The screen is ready once the search-bar switch shows on and the group behind _access$200
        // holds one preference.
        LauncherTestSupport.waitFor(() -> settings.mSearchBarSetting.isChecked()
                && MiuiHomeSettings._access$200(settings).getPreferenceCount() == 1);
        return settings;
    }

    @Test
    public void searchBarSwitchAsksThenWritesItsSettingAndTellsTheHomeScreen() throws Exception {
        MiuiHomeSettings settings = openFromLauncher();
        ContentResolver resolver = settings.requireContext().getContentResolver();
        // Registration sits in try/finally so a failed assertion can't leave the test subscribed
        // for later tests.
        AsyncTaskExecutorHelper.getEventBus().register(this);
        try {
            settings.mSearchBarSetting.performClick();
            // The switch stops being selectable while its dialog is open and becomes selectable
            // again once the change is done.
            assertFalse(settings.mSearchBarSetting.isSelectable());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LauncherTestSupport.waitFor(() -> mMessage != null);
            assertFalse(mMessage.isOpen());
            // The default of 1 in the read means a 0 here proves the setting was actually written.
            assertEquals(0, Settings.System.getInt(resolver, "key_home_screen_search_bar", 1));
            assertTrue(settings.mSearchBarSetting.isSelectable());
        } finally {
            AsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    @Test
    public void iconPreviewShowsTheLaunchableAppsAtTheChosenScale() throws Exception {
        HideAppControllerTest.addActivity("com.example.camera", "com.example.camera.Main", false);
        HideAppControllerTest.addActivity("com.example.browser", "com.example.browser.Main", false);
        MiuiHomeSettings settings = openFromLauncher();
        RecyclerView grid = settings.requireView().findViewById(R.id.icon_preview_grid);
        // The grid is ready once its adapter holds both registered activities.
        LauncherTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        IconCustomizePreviewPreference preview = settings.findPreference("icon_preview");
        preview.onIconScaleChange(0.8f);
        // Robolectric doesn't lay out the grid on its own, so it is measured and laid out by hand
        // at 1080 by 1000 pixels.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        TextView title = grid.getChildAt(0).findViewById(R.id.icon_title);
        // The first row shows the browser entry before the camera; its title is the class name
        // given as the label.
        assertTrue(title.getText().toString().startsWith("com.example.browser"));
        // The icon must carry the 0.8 scale chosen above, allowing a small float tolerance.
        assertEquals(0.8f, grid.getChildAt(0).findViewById(R.id.icon).getScaleX(), 0.001f);
    }

    @Test
    public void theModeChoiceSharesTheRowAmongItsThreeButtonsAndReloadsTheLauncherInTheChosenMode() throws Exception {
        MiuiHomeSettings settings = openFromLauncher();
        ContentResolver resolver = settings.requireContext().getContentResolver();
        RecyclerView list = settings.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        // The list is laid out at 1080 pixels wide so the row holding the mode buttons gets a
        // known width.
        list.layout(0, 0, 1080, 2400);
        RadioGroup group = list.findViewById(R.id.desktop_mode_group);
        assertEquals(R.id.desktop_mode_classic, group.getCheckedRadioButtonId());
        // The three buttons share the 1080-pixel row equally: 1080 / 3 = 360 each.
        assertEquals(360, group.getChildAt(0).getLayoutParams().width);
        assertEquals(360, group.getChildAt(2).getLayoutParams().width);
        try {
            // Child 1 picks drawer mode, and the launcher reloads in that mode.
            group.getChildAt(1).performClick();
            assertTrue(LauncherModeController.isDrawerMode());
            // The reload reads the drawer mode's own database.
            java.io.File drawerDb = new java.io.File(settings.requireContext().getDatabasePath("drawer"), com.miui.home.launcher.DeviceConfig.getDatabaseName());
            LauncherTestSupport.waitFor(drawerDb::exists);
            // Child 2 picks the third mode, which writes elderly_mode as 1.
            group.getChildAt(2).performClick();
            assertEquals(1, Settings.System.getInt(resolver, "elderly_mode", 0));
        } finally {
            // The finally block puts back the classic mode so later tests don't start in drawer or
            // elderly mode.
            Settings.System.putInt(resolver, "elderly_mode", 0);
            PreferenceUtils.getInstance().setDrawerModeEnable(false);
            LauncherModeController.enableAndResetCache();
        }
    }

    private static void pressBack(android.app.Dialog dialog) {
        // Back must close the dialog without turning its switch off, which the callers check next.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancellingTheAssistantDialogKeepsItOnAndConfirmingTurnsItOff() throws Exception {
        MiuiHomeSettings settings = openFromLauncher();
        ContentResolver resolver = settings.requireContext().getContentResolver();
        // Back on either dialog leaves its switch on, as its setting is.
        settings.mSearchBarSetting.performClick();
        pressBack(ShadowAlertDialog.getLatestDialog());
        assertTrue(settings.mSearchBarSetting.isChecked());
        settings.mOpenPersonalAssistant.performClick();
        pressBack(ShadowAlertDialog.getLatestDialog());
        assertTrue(settings.mOpenPersonalAssistant.isChecked());

        settings.mOpenPersonalAssistant.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.mOpenPersonalAssistant.isChecked());
        // The read defaults to 1, so this check would also pass if cancelling wrote nothing at
        // all.
        assertEquals(1, Settings.System.getInt(resolver, "open_personal_assistant", 1));

        settings.mOpenPersonalAssistant.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button turns the switch off and writes 0.
        assertFalse(settings.mOpenPersonalAssistant.isChecked());
        assertEquals(0, Settings.System.getInt(resolver, "open_personal_assistant", 1));
    }
}
