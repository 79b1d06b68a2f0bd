/*
 * Exercises two pieces of launcher glue under Robolectric. The first test points
 * FirebaseRemoteConfig at a local SearchServer stub. It drives CommercialRemoteConfig through a
 * disabled fetch, a failing fetch and a succeeding fetch, and checks the listener events and the
 * booleans read back after each. The second test builds a GeneralDialog and sends it two
 * close-system-dialog broadcasts and a close-all event-bus message. It then checks that its
 * positive button runs its listener, dismisses it and takes it off the bus.
 */
package com.mi.globallauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.mi.globallauncher.messages.CommercialCloseAllOverLauncherWindowMessage;
import com.mi.globallauncher.util.CommercialAsyncTaskExecutorHelper;
import com.mi.globallauncher.view.GeneralDialog;
import com.miui.home.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import branchserver.SearchServer;

/** The launcher's search glue (remote config, dialogs). */
@RunWith(RobolectricTestRunner.class)
public class SearchGlueTest {

    @Test
    public void remoteConfigFetchFailsThenActivatesServerValues() throws Exception {
        Robolectric.buildActivity(Launcher.class).setup();
        List<String> events = new ArrayList<>();
        try (SearchServer server = new SearchServer()) {
            // The stub serves both keys as "true"; show_branch_search_guide is not served, so its
            // later read gives false.
            server.putRemoteConfig("branch_open_all", "true").putRemoteConfig("show_new_feature", "true");
            // Fetches go to the stub from here on; the finally block sets this back to null so no
            // other test reaches the stub's URL.
            FirebaseRemoteConfig.setServerUrl(server.url() + "/v1/remote-config");
            CommercialRemoteConfig config = CommercialRemoteConfig.mInstance.init()
                    .setRemoteConfigListener(new CommercialRemoteConfig.RemoteConfigListener() {
                        public void onFetchConfigSucceed() { events.add("ok"); }
                        public void onFetchConfigFailed() { events.add("failed"); }
                    });
            config.fetchRemoteConfig();
            // A fetch before enable() must send no request at all; server.calls() records every
            // request the stub received.
            assertTrue("disabled config fetched", server.calls().isEmpty());

            config.enable();
            // With status 500 the stub fails this request, so the listener records "failed" and no
            // server value is activated.
            server.setFailStatus(500);
            config.fetchRemoteConfig();
            assertEquals("failed", events.get(0));
            // Nothing was activated, so branch_open_all still reads false even though the stub
            // holds "true".
            assertFalse(config.getBoolean("branch_open_all"));

            // Status 0 stops the forced failure, so this fetch succeeds and its values become
            // readable.
            server.setFailStatus(0);
            config.fetchRemoteConfig();
            assertEquals("ok", events.get(1));
            assertTrue(config.getBoolean("branch_open_all"));
            assertTrue(config.getBoolean("show_new_feature"));
            assertFalse(config.getBoolean("show_branch_search_guide"));
            // Only the two fetches made after enable() reached the endpoint; the disabled fetch at
            // the start made none.
            assertEquals(2, server.calls("/v1/remote-config").size());
        } finally {
            FirebaseRemoteConfig.setServerUrl(null);
            // mInstance is static and outlives this test, so it is disabled again for the tests
            // that follow.
            CommercialRemoteConfig.mInstance.disable();
        }
    }

    @Test
    public void generalDialogForwardsHomeKeyAndCloseMessageAndDismissesOnClick() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        List<String> events = new ArrayList<>();
        GeneralDialog dialog = new GeneralDialog.Builder(launcher)
                .setContent("privacy")
                .setPositiveButton(android.R.string.ok, v -> events.add("ok"))
                .create();
        dialog.addNaviCallbackListener(() -> events.add("home"));
        dialog.show();
        TextView content = dialog.findViewById(R.id.txt_content);
        assertEquals("privacy", content.getText().toString());

        // The broadcasts are delivered on the main looper, and so is the bus post below, hence
        // idleMainLooper after each step.
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        ShadowLooper.idleMainLooper();
        CommercialAsyncTaskExecutorHelper.getEventBus().post(new CommercialCloseAllOverLauncherWindowMessage());
        ShadowLooper.idleMainLooper();
        // Of the two broadcasts and the close-all message, exactly two add an event; the button's
        // entry must come third.
        assertEquals(2, events.size());

        dialog.findViewById(R.id.btn_ok).performClick();
        // Index 2 is the button's listener, recorded after the two entries checked above.
        assertEquals("ok", events.get(2));
        assertFalse(dialog.isShowing());
        // Dismissing through the button also unregisters the dialog from the event bus, so later
        // close-all messages no longer reach it.
        assertFalse(CommercialAsyncTaskExecutorHelper.getEventBus().isRegistered(dialog));
    }
}
