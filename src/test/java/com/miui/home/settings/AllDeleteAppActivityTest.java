/*
 * Robolectric test of the screen that lists uninstalled apps and offers to restore them. It writes
 * a one-package record file, registers the restore-status provider, and opens the activity.
 * Restore sends a service request, and the test runs the service on that request by hand. It then
 * waits for the row's button to turn off.
 */
package com.miui.home.settings;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.core.restore.RestoreAppService;
import com.miui.core.restore.RestoreAppStatusProvider;
import com.miui.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class AllDeleteAppActivityTest {

    @Test
    public void listsDeletedAppsAndRestoresOneThroughTheRestoreService() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The activity reads its list from this file in the app's files directory; one package
        // entry with an empty icon yields one row titled "Notes".
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "uninstall_install_info.xml"))) {
            writer.write("<packages><package name=\"com.example.notes\" title=\"Notes\" icon=\"\"/></packages>");
        }
        // The provider is registered before the activity starts so its status queries resolve
        // while the list loads.
        Robolectric.setupContentProvider(RestoreAppStatusProvider.class, RestoreAppStatusProvider.AUTHORITY);
        AllDeleteAppActivity activity = Robolectric.buildActivity(AllDeleteAppActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.uninstall_app_recycler);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.icon_title)).getText().toString());
        Button restore = row.findViewById(R.id.restore_button);
        assertTrue(restore.isEnabled());

        // Earlier services are cleared so the next started service is the one the restore button
        // sends.
        shadowOf(app).clearStartedServices();
        restore.performClick();
        Intent request = shadowOf(app).getNextStartedService();
        assertNotNull(request);
        assertEquals("miui.autoinstall.config.ACTION_SINGLE_RESTORE", request.getAction());
        assertEquals("com.example.notes", request.getStringExtra("packageName"));
        // Robolectric records started services without running them, so the service is built and
        // given the request directly.
        Robolectric.buildService(RestoreAppService.class, request).create().startCommand(0, 1);
        // The row is looked up again because the list may rebind its views after the status
        // changes.
        waitFor(() -> !((Button) list.getChildAt(0).findViewById(R.id.restore_button)).isEnabled());
        assertFalse(((Button) list.getChildAt(0).findViewById(R.id.restore_button)).isEnabled());
    }
}
