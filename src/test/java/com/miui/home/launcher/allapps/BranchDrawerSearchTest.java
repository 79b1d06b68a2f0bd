/*
 * Runs a local search server and checks the rows it adds to the drawer's search results as keys
 * are typed. setUp points the search client at the server, turns the search feature on for the
 * region and opens the drawer with its search box tapped. rows lays the result list out and reads
 * it back as labels or view-type markers, and assertRows polls until it matches. tearDown restores
 * the remote config, properties, switches, preferences and the search singleton that the tests
 * change, so later tests see none of them.
 */
package com.miui.home.launcher.allapps;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.mi.globallauncher.manager.BranchImplement;
import com.mi.globallauncher.manager.BranchInterface;
import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.BaseSharePreference;
import com.squareup.picasso.PicassoProvider;

import io.branch.search.BranchSearchInternal;
import io.branch.search.EventStore;
import io.branch.search.LocalSearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

import branchserver.SearchServer;

/** The search server's rows in the drawer's search, typed the user's way. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalSearchTest.ShadowLabel.class)
public class BranchDrawerSearchTest {
    /**
     * Three apps are served. Calendar has two links, "Today" and "Calculus class", Camera Raw has
     * one, and Calc Pro has none.
     */
    private SearchServer server;
    private Launcher launcher;
    private AllAppsContainerView drawer;

    /** Branch's region and switch on, the server's apps, the drawer open and its search tapped. */
    @Before
    public void setUp() throws Exception {
        // The calendar's link titles are what the cell test reads back.
        server = new SearchServer().addApp("com.example.calendar", "Calendar", "Today", "Calculus class")
                .addApp("com.example.raw", "Camera Raw", "Night mode").addApp("com.example.calcpro", "Calc Pro");
        Application app = RuntimeEnvironment.getApplication();
        // The client reads its server address from this global setting, so it must be written
        // before the search instance is set up.
        Settings.Global.putString(app.getContentResolver(), "branch_search_server_url", server.url());
        ShadowSystemProperties.override("ro.miui.region", "IN");
        BranchInterface.branchSearchIns().setAllUserBranchEnabled(true);
        BranchImplement.getInstance().setApplication(app, true);
        launcher = DrawerListTest.openDrawer();
        drawer = launcher.getAppsView();
        DrawerListTest.tapSearchBox(launcher);
    }

    @After
    public void tearDown() {
        server.close();
        FirebaseRemoteConfig.setServerUrl(null);
        // The remote config singleton is disabled so a config fetched in one test does not carry
        // into the next.
        CommercialRemoteConfig.mInstance.disable();
        ShadowSystemProperties.reset();
        BranchInterface.branchSearchIns().setAllUserBranchEnabled(false);
        BranchInterface.branchSearchIns().setNeedToShowSearchSuggestion(true);
        // Nulling the instance makes the next test build a fresh search client instead of reusing
        // this one's state.
        BranchSearchInternal.instance = null;
        ((BaseSharePreference) BranchInterface.getCommercialPref()).remove("branch_show_type_version");
        DrawerListTest.leaveDrawerMode();
    }

    /** The rows the search list shows once laid out: an app's label, else its view type. */
    private List<String> rows() {
        // Laying out first is needed because the recycler view only has children for the rows that
        // fit after a layout pass.
        DrawerListTest.layoutDrawer(launcher);
        AllAppsRecyclerView list = drawer.findViewById(R.id.all_apps_search_app_result).findViewById(R.id.apps_list_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row without an AppInfo tag is written as its view type in angle brackets.
            rows.add(row.getTag() instanceof AppInfo ? ((AppInfo) row.getTag()).mTitle.toString() : "<" + list.getChildViewHolder(row).getItemViewType() + ">");
        }
        return rows;
    }

    private void assertRows(String... expected) throws InterruptedException {
        try {
            // rows() lays the list out again on each poll, so results that arrive late are picked
            // up.
            waitFor(() -> List.of(expected).equals(rows()));
        } catch (AssertionError timedOut) {
            // On timeout the same comparison is repeated as assertEquals, so the failure shows the
            // expected list beside the actual one.
            assertEquals(List.of(expected), rows());
        }
    }

    @Test
    public void theNextQueryAndATappedSuggestionRedrawTheServerRows() throws Exception {
        DrawerListTest.press(launcher, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A);
        // "ca" matches the local calculator and Camera, followed by six server rows.
        assertRows("calculator", "Camera", "<8192>", "<2048>", "<16384>", "<16384>", "<4096>", "<16384>");
        DrawerListTest.press(launcher, KeyEvent.KEYCODE_M);
        // Adding "m" narrows the local match to Camera and the server rows to four.
        assertRows("Camera", "<8192>", "<2048>", "<16384>");
        AllAppsRecyclerView list = drawer.findViewById(R.id.all_apps_search_app_result).findViewById(R.id.apps_list_view);
        // The row's view is bound again at the list's next layout.
        waitFor(() -> "Camera Raw".equals(((TextView) ((LinearLayout) list.getChildAt(1)).getChildAt(0)).getText().toString()));
        ((LinearLayout) list.getChildAt(1)).getChildAt(0).performClick();
        // Clicking the suggestion replaces the list with two server rows.
        assertRows("<2048>", "<16384>");
    }

    @Test
    public void withTheLocalShowTypeTheServersAnswerFollowsTheLocalMatches() throws Exception {
        ((BaseSharePreference) BranchInterface.getCommercialPref()).putIntForce("branch_show_type_version", 1);
        Robolectric.setupContentProvider(PicassoProvider.class); // the manifest's provider for the app rows' icons
        // The calculator is added as a launcher app for this test only, so it counts as a local
        // match for "calc".
        LocalSearchTest.addLauncherApp(launcher, "com.example.calculator", "calculator");
        DrawerListTest.press(launcher, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_C);
        assertRows("<8192>", "<2048>", "<32768>", "<2048>", "<32768>");
    }

    /** With the local show type a server app's links show as cells under it. */
    @Test
    public void withTheLocalShowTypeTheServerAppsLinksShowAsCells() throws Exception {
        ((BaseSharePreference) BranchInterface.getCommercialPref()).putIntForce("branch_show_type_version", 1);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // "cal" matches the calendar on the server, whose two links are then read back as cells.
        DrawerListTest.press(launcher, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_L);
        assertRows("<8192>", "<2048>", "<32768>", "<32768>");
        AllAppsRecyclerView list = drawer.findViewById(R.id.all_apps_search_app_result).findViewById(R.id.apps_list_view);
        ViewGroup cells = list.findViewById(R.id.show_search_branch);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            names.add(((TextView) cells.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        assertEquals(List.of("Today", "Calculus class"), names);
    }

    @Test
    public void theDrawerOpenedAsksForTheSearchPrivacyTermsWhenTheGuideIsDue() throws Exception {
        // The local server also serves the remote config, with the guide flag turned on.
        server.putRemoteConfig("show_branch_search_guide", "true");
        FirebaseRemoteConfig.setServerUrl(server.url() + "/v1/remote-config");
        // Developer mode allows the fetch to happen at once, without waiting out the normal fetch
        // interval.
        FirebaseRemoteConfig.getInstance().setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(true).build());
        CommercialRemoteConfig.mInstance.fetchRemoteConfig();
        waitFor(() -> CommercialRemoteConfig.mInstance.getBoolean("show_branch_search_guide"));
        // The switch is off, the app has not been opened and the last guide time is removed, so
        // the guide is due on the next drawer open.
        BranchInterface.branchSearchIns().setBranchInitSwitchOn(false, false);
        BranchInterface.getCommercialPref().setBranchHasBeenOpened(false); // a user the guide never reached
        ((BaseSharePreference) BranchInterface.getCommercialPref()).remove("branch_search_guide_show_time");
        DrawerListTest.openDrawer();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Accepting the terms must close the dialog and turn the search switch on.
        terms.findViewById(com.mi.globallauncher.R.id.btn_ok).performClick();
        assertFalse(terms.isShowing());
        assertTrue(BranchInterface.branchSearchIns().isBranchSwitchOn());
        server.putRemoteConfig("show_branch_search_guide", "false");
        // The flag is set back to false and fetched again, so later drawers in this process do not
        // show the dialog.
        CommercialRemoteConfig.mInstance.fetchRemoteConfig(); // the next drawers of this process ask no more
    }

    @Test
    public void theShownServerRowsAreRecordedAsImpressions() throws Exception {
        // The event store is taken before typing so the wait below reads the same store the client
        // writes impressions to.
        EventStore store = BranchSearchInternal.getInstance().getLocalInterface().getEventStore();
        DrawerListTest.press(launcher, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A);
        assertRows("calculator", "Camera", "<8192>", "<2048>", "<16384>", "<16384>", "<4096>", "<16384>");
        // Impressions are recorded asynchronously, so the test waits for at least one among the
        // ten most recent events.
        waitFor(() -> !store.getRecentEvents(10).isEmpty());
    }
}
