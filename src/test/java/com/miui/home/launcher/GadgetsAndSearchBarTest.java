/*
 * Covers gadgets loaded from Favorites rows, the search bar's style provider and transfer entry,
 * the heap-dump secret code receiver, the widget picker's back button, and pair and cloud icons,
 * each with a freshly loaded launcher under Robolectric. Much of this work crosses between the
 * main looper and the BackgroundThread looper, so idleBoth drains the main looper, then the
 * background looper, then the main looper again before each check. The gadget test inserts rows,
 * destroys the first launcher and starts a second one, so a fresh load reads those rows.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.gadget.MtzGadget;
import com.miui.home.launcher.gadget.NormalClearButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Gadgets, the search bar's style and transfer entry, the secret code. */
@RunWith(RobolectricTestRunner.class)
public class GadgetsAndSearchBarTest {
    /**
     * The main looper is idled a second time because results that background work posts back to it
     * would otherwise still be queued.
     */
    private static void idleBoth() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BackgroundThread.getBackgroundLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gadgetRowsArePlacedOnTheirScreenAndTheClearButtonClearsAfterItsAnimation() throws Exception {
        ActivityController<Launcher> first = WorkspaceLoadTest.startAndLoad();
        // The first row sits on screen 2 at cell (0,2) with a 1x1 span. The same ContentValues is
        // reused for the second row, so only the fields put again below differ.
        ContentValues row = new ContentValues();
        row.put("itemType", 5);
        row.put("appWidgetId", 1);
        row.put("container", -100);
        row.put("screen", 2);
        row.put("cellX", 0);
        row.put("cellY", 2);
        row.put("spanX", 1);
        row.put("spanY", 1);
        first.get().getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, row);
        row.put("appWidgetId", 3);
        row.put("cellX", 1);
        // The second row points at clock.mtz in the files directory; this test does not create
        // that file.
        row.put("uri", new File(first.get().getFilesDir(), "clock.mtz").getPath());
        first.get().getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, row);
        // Destroys the first launcher so that the next startAndLoad reads the inserted rows in a
        // fresh load.
        first.pause().stop().destroy();
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(2);
        NormalClearButton button = null;
        MtzGadget mtz = null;
        // Searches screen 2's children by class, since the test does not rely on their order.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof NormalClearButton) {
                button = (NormalClearButton) screen.getChildAt(i);
            } else if (screen.getChildAt(i) instanceof MtzGadget) {
                mtz = (MtzGadget) screen.getChildAt(i);
            }
        }
        assertNotNull(button);
        assertNotNull(mtz);
        button.performClick();
        // Nothing is broadcast at the click itself; the clear broadcast only appears after the
        // one-second idle lets the button's animation run.
        assertFalse(hasClearBroadcast(launcher));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(hasClearBroadcast(launcher));
    }

    private static boolean hasClearBroadcast(Launcher launcher) {
        // Scans every broadcast the application has sent, matching only on the action string.
        for (Intent intent : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
            if ("com.android.systemui.taskmanager.Clear".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStyleTheSearchAppHandsTheProviderIsLoadedForTheBar() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        idleBoth();
        assertEquals("", SearchBarStyleData.getInstance().getExpId());
        // Calls the provider's update method with a JSON body. idleBoth then lets any queued work
        // update the singleton before it is checked.
        launcher.getContentResolver().call(Uri.parse("content://com.miui.home.launcher.searchbar"),
                SearchBarStyleDataProvider.METHOD_UPDATE, "{\"expId\":\"exp7\"}", null);
        idleBoth();
        assertEquals("exp7", SearchBarStyleData.getInstance().getExpId());
    }

    @Test
    public void theTransferEntryFollowsItsSettingAndItsClickOpensTheSearch() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        View transfer = launcher.findViewById(R.id.search_bar_transfer);
        idleBoth();
        assertEquals(View.GONE, transfer.getVisibility());
        // Writing the system setting drives the entry's visibility, which the idle lets catch up.
        // It is set back to 0 at the end, and the entry must hide again.
        Settings.System.putInt(launcher.getContentResolver(), "key_home_screen_search_bar_transfer", 1);
        idleBoth();
        assertEquals(View.VISIBLE, transfer.getVisibility());
        transfer.performClick();
        idleBoth();
        // The click must start global search with a "from" extra of "transfer".
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, started.getAction());
        assertEquals("transfer", started.getStringExtra("from"));
        Settings.System.putInt(launcher.getContentResolver(), "key_home_screen_search_bar_transfer", 0);
        idleBoth();
        assertEquals(View.GONE, transfer.getVisibility());
    }

    @Test
    public void theHeapSecretCodeSavesAHeapDumpAndOtherCodesDoNot() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        File dir = new File(launcher.getFilesDir(), "heap");
        // The receiver the manifest registers (Robolectric keeps no data part of its filter).
        Intent other = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://1234"));
        // Robolectric keeps no data part of the filter, so a lookup by action alone finds the
        // manifest receiver, and that one receiver then gets both codes.
        BroadcastReceiver receiver = shadowOf(launcher.getApplication()).getReceiversForIntent(other).get(0);
        receiver.onReceive(launcher, other);
        idleBoth();
        // A code other than the heap one must not create the heap directory.
        assertFalse(dir.exists());
        receiver.onReceive(launcher, new Intent(other.getAction(), Uri.parse("android_secret_code://4327")));
        idleBoth();
        // The heap code creates a heap directory under the files directory.
        assertTrue(dir.isDirectory());
    }

    @Test
    public void theWidgetPickersBackButtonClosesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        launcher.showWidgetsPreviewLayout(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isWidgetsPreviewLayoutShowing());
        // The back button in the picker's action bar closes it.
        launcher.findViewById(R.id.action_bar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.isWidgetsPreviewLayoutShowing());
    }

    @Test
    public void anAppPairShowsBothIconsOnceDrawn() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(2);
        // Builds a pair from the first two children of screen 2, whose tags must be ShortcutInfo
        // for the casts to work.
        PairShortcutInfo pair = new PairShortcutInfo((ShortcutInfo) screen.getChildAt(0).getTag(), (ShortcutInfo) screen.getChildAt(1).getTag());
        View icon = launcher.createItemIcon(launcher.getWorkspace().getCellLayout(0), pair);
        assertTrue(icon instanceof PairShortcutIcon);
        // The icon is attached to the drag layer, and its drawable is a BitmapDrawable only after
        // idleBoth has run the loading work.
        launcher.getDragLayer().addView(icon);
        idleBoth();
        assertTrue(((PairShortcutIcon) icon).getIconImageView().getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCloudAppShowsItsIconWithTheCloudBadge() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // Built directly from the value 11 with a hand-set title, without any database row.
        RemoteShortcutInfo info = new RemoteShortcutInfo(11);
        info.mTitle = "Cloud";
        View icon = launcher.createItemIcon(launcher.getWorkspace().getCellLayout(0), info);
        assertTrue(icon instanceof CloudShortcutIcon);
        // The cloud badge stays hidden until the view is attached and idleBoth has run.
        assertEquals(View.GONE, icon.findViewById(R.id.img_cloud).getVisibility());
        launcher.getDragLayer().addView(icon);
        idleBoth();
        assertEquals("Cloud", ((CloudShortcutIcon) icon).getTitle().toString());
        assertNotNull(((CloudShortcutIcon) icon).getIconImageView().getDrawable());
        assertEquals(View.VISIBLE, icon.findViewById(R.id.img_cloud).getVisibility());
    }
}
