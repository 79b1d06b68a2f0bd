/*
 * Tests widgets drawn from a zipped MAML package on the workspace. A loaded widget follows the
 * activity's pause and resume, and a matching offline notice takes it off the screen and out of
 * the database. A pending widget with no package shows download progress and swaps in the loaded
 * view once the package is fetched. mtz writes the package, add builds the item from a bundle and
 * places it on the last screen, and waitUntil polls the main looper.
 */
package com.miui.home.launcher.maml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.gadget.MaMlPendingHostView;
import com.miui.home.launcher.widget.MIUIWidgetCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MaMlWidgetTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A MAML widget package (a clock) in the folder; its uri. */
    public static String mtz(TemporaryFolder folder) throws Exception {
        // The package is a zip with one manifest.xml describing a widget 400 wide that holds one
        // filled rectangle. The returned file uri is what the widget item loads from.
        File file = folder.newFile("clock.mtz");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("manifest.xml"));
            zip.write("<Widget screenWidth='400'><Rectangle x='0' y='0' w='400' h='200' fillColor='#ff336699'/></Widget>".getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file).toString();
    }

    public static MaMlWidgetInfo add(Launcher launcher, String uri, int cellY) {
        Bundle bundle = new Bundle();
        // The item type here must match the itemType the revocation test later queries the
        // favorites table for. The 4 by 2 span is what the offline notices are compared against.
        bundle.putInt("widget_type", 19);
        bundle.putString("productId", "p-clock");
        bundle.putString("appPackage", "com.example.clock");
        bundle.putInt("widget_span_x", 4);
        bundle.putInt("widget_span_y", 2);
        // The pending test passes null here and gets a pending host view back.
        bundle.putString("maml_uri", uri);
        MaMlWidgetInfo info = (MaMlWidgetInfo) MIUIWidgetCompat.createItemInfo(launcher, bundle);
        // The widget goes on the last screen, at column 0 and row cellY.
        CellLayout screen = launcher.getWorkspace().getCellLayout(launcher.getWorkspace().getScreenCount() - 1);
        info.screenId = screen.getScreenId();
        info.cellX = 0;
        info.cellY = cellY;
        launcher.addMaMl(info, true, null);
        return info;
    }

    /** The variables the widget's MAML content reads. */
    public static com.miui.maml.data.Variables variables(MaMlWidgetInfo info) {
        return ((com.miui.maml.ScreenElementRoot) info.hostView.getHostView().getMaMlRoot()).getVariables();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 500 rounds of idling and 10 ms sleeps, then asserts, so a timeout fails
        // in this method.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void maMlWidgetShowsPausesWithTheLauncherAndIsRemovedWhenRevoked() throws Exception {
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        Launcher launcher = controller.get();
        MaMlWidgetInfo info = add(launcher, mtz(folder), 0);

        MaMlWidgetView view = info.hostView;
        // The widget view's parent is the cell layout whose id is the item's screen id.
        assertEquals(view.getParent(), launcher.getWorkspace().getCellLayoutById(info.screenId));
        assertTrue(view.getHostView().isLoaded());
        assertFalse(((com.miui.maml.ScreenElementRoot) view.getHostView().getMaMlRoot()).isPaused());
        // Pausing the activity pauses the widget's root, and resuming it unpauses the root.
        controller.pause();
        assertTrue(((com.miui.maml.ScreenElementRoot) view.getHostView().getMaMlRoot()).isPaused());
        controller.resume();
        assertFalse(((com.miui.maml.ScreenElementRoot) view.getHostView().getMaMlRoot()).isPaused());

        // A notice for other versions (or another size) leaves it; one for every version of the
        // product in this size takes it off the screen, and the assistant is told.
        // Its sender holds the launcher's signature permission.
        shadowOf(launcher.getApplication()).grantPermissions("com.miui.home.permission.OFFLINE_MAML_NOTIFICATION");
        String otherVersion = "{\"productId\":\"p-clock\",\"spanX\":4,\"spanY\":2,\"type\":1,\"versionList\":[\"7\"],\"sendNotification\":1}";
        String otherSize = "{\"productId\":\"p-clock\",\"spanX\":2,\"spanY\":2,\"type\":2,\"sendNotification\":1}";
        String notice = "{\"productId\":\"p-clock\",\"spanX\":4,\"spanY\":2,\"type\":2,\"sendNotification\":1}";
        // All three notices are broadcast. The assertions below require that only the last one,
        // which has the same product and span, removes the widget and is passed on.
        for (String json : new String[]{otherVersion, otherSize, notice}) {
            launcher.sendBroadcast(new Intent("com.miui.home.ACTION_OFFLINE_MAML_NOTIFICATION").putExtra("OFFLINE_MAML_BEAN_JSON_DATA", json));
        }
        // Removal can happen late, so the test waits until the launcher holds no widget items of
        // this kind.
        waitUntil(() -> launcher.getMaMlItems().isEmpty());
        assertEquals(null, view.getParent());
        // No row of this item type is left in the favorites table, so the removal was also written
        // to the database.
        try (android.database.Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, "itemType = 19", null, null)) {
            assertEquals(0, c.getCount());
        }
        // Only broadcasts addressed to the assistant's package are counted. There must be exactly
        // one, and it must carry the matching notice's JSON unchanged.
        java.util.List<Intent> sent = shadowOf(launcher.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.miui.personalassistant".equals(i.getPackage())).collect(java.util.stream.Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals(notice, sent.get(0).getStringExtra("OFFLINE_MAML_BEAN_JSON_DATA"));
    }

    @Test
    public void pendingMaMlShowsItsAppsDownloadAndLoadsWhenFetched() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        MaMlWidgetInfo info = add(launcher, null, 2);
        MaMlPendingHostView pending = (MaMlPendingHostView) info.hostView.getHostView();

        // Progress 40 sent for the widget's app package shows as 40% on the pending view.
        launcher.updateWidgetProgress("com.example.clock", 1, 40);
        assertEquals("40%", pending.getProgressText().toString());

        // The download url points at the local package, so the fetch reads the file that mtz
        // wrote.
        info.maMlDownloadUrl = mtz(folder);
        // Over mobile data the user is asked first.
        pending.performClick();
        miui.home.lib.dialog.AlertDialog dialog = (miui.home.lib.dialog.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog starts the download.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the fetch the pending host view is replaced by a loaded one, and resPath equals
        // the path computed for the item.
        waitUntil(() -> !(info.hostView.getHostView() instanceof MaMlPendingHostView));
        assertTrue(info.hostView.getHostView().isLoaded());
        assertEquals(MIUIWidgetCompat.getMaMlResPath(info), info.resPath);
    }
}
