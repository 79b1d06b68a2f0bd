/*
 * Robolectric tests of the launcher's Branch search glue: when Branch counts as open, the rows
 * drawer search adds, the privacy guide dialog and the commercial cloud config fetch. Tests point
 * the code at a local SearchServer through Settings.Global URL keys and
 * FirebaseRemoteConfig.setServerUrl, and region through ShadowSystemProperties. waitFor blocks
 * until results delivered by callbacks meet a condition. Branch manager flags and
 * BranchSearchInternal.instance outlive a single test, so tearDown restores them.
 */
package com.mi.globallauncher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.advertise.data.RecommendGameItem;
import com.mi.globallauncher.branchInterface.IBranchSearchManager;
import com.mi.globallauncher.config.CommercialCloudConfigJobService;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.manager.BranchImplement;
import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miui.home.launcher.ExtendedEditText;
import com.miui.home.launcher.allapps.search.DefaultAppSearchAlgorithm;
import com.mi.globallauncher.poco.PocoBranchGuideCallBack;
import com.mi.globallauncher.poco.PocoBranchSearchGuideDialogUtil;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.AllAppsGridAdapter;
import com.miui.home.launcher.allapps.AllAppsStore;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;
import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;
import com.miui.home.launcher.util.ComponentKey;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchInternal;
import io.branch.search.BranchSearchResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import branchserver.SearchServer;

/** The Branch switch, the drawer's Branch rows, the search guide and the cloud config. */
@RunWith(RobolectricTestRunner.class)
public class BranchDrawerGlueTest {
    /**
     * Clears the static state tests change: region overrides, the all-user flag, the suggestion
     * flag and the SDK instance. Without this, it would carry into the next test.
     */
    @After
    public void tearDown() {
        ShadowSystemProperties.reset();
        BranchInterface.branchSearchIns().setAllUserBranchEnabled(false);
        BranchInterface.branchSearchIns().setNeedToShowSearchSuggestion(true);
        BranchSearchInternal.instance = null;
    }

    /**
     * Flattens the adapter items to their view types so the row order can be compared as one list.
     */
    private static List<Integer> viewTypes(AlphabeticalAppsList list) {
        List<Integer> types = new ArrayList<>();
        for (BaseAlphabeticalAppsList.AdapterItem item : list.getAdapterItems()) types.add(item.viewType);
        return types;
    }

    @Test
    public void branchOpensOnlyWithRemoteConfigSwitchAndRegion() {
        Robolectric.buildActivity(Launcher.class).setup();
        IBranchSearchManager branch = BranchInterface.branchSearchIns();
        // IN is the region under which the tests below expect Branch to open.
        ShadowSystemProperties.override("ro.miui.region", "IN");
        // The right region alone is not enough while the all-user remote flag is off.
        assertFalse("no remote config", branch.isBranchOpen());
        branch.setAllUserBranchEnabled(true);
        assertTrue(branch.isBranchOpen());
        // A different region closes Branch even with the all-user flag on.
        ShadowSystemProperties.override("ro.miui.region", "ID");
        assertFalse("other region", branch.isBranchOpen());
        ShadowSystemProperties.override("ro.miui.region", "IN");
        // Turning the user switch off closes Branch even with region and flag in place. Turning it
        // back on reopens it.
        branch.setBranchInitSwitchOn(false, false);
        assertFalse("user switch off", branch.isBranchOpen());
        branch.setBranchInitSwitchOn(true, false);
        assertTrue(branch.isBranchOpen());
    }

    @Test
    public void remoteConfigOpensBranchAndTheDrawerSearchShowsItsLinksAndSuggestions() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // One app, com.example.maps labelled Maps, with two more strings. One of them, "Map of
        // Paris", later shows up as a link row. Remote config is served with branch_open_all set
        // to true.
        try (SearchServer server = new SearchServer().addApp("com.example.maps", "Maps", "Directions home", "Map of Paris")
                .putRemoteConfig("branch_open_all", "true")) {
            // The Branch search client and Firebase remote config both read their server URLs from
            // these settings.
            Settings.Global.putString(launcher.getContentResolver(), "branch_search_server_url", server.url());
            FirebaseRemoteConfig.setServerUrl(server.url() + "/v1/remote-config");
            ShadowSystemProperties.override("ro.miui.region", "IN");
            BranchInterface.getCommercialPref().setBranchSwitchOn(true);
            // The assertion right after expects the SDK to exist as soon as this call returns.
            BranchImplement.getInstance().setApplication(launcher.getApplication(), true);
            assertTrue("remote config opened Branch and started the SDK", BranchSearchInternal.getInstance() != null);

            AllAppsStore store = launcher.getAllAppsStore();
            AlphabeticalAppsList list = new AlphabeticalAppsList(launcher, store, 4);
            AllAppsGridAdapter adapter = new AllAppsGridAdapter(launcher, list, 4);
            List<String> tapped = new ArrayList<>();
            adapter.setTagClickListener(tapped::add);
            RecyclerView view = new RecyclerView(launcher);
            view.setLayoutManager(adapter.getLayoutManager(launcher));
            view.setAdapter(adapter);
            // Attaching the RecyclerView to the activity lets the measure and layout below create
            // real child views.
            launcher.addContentView(view, new ViewGroup.LayoutParams(1080, 2000));
            // The list needs the installed apps before a search can filter them.
            list.onAppsUpdated(AllAppsStore.UPDATE_APPS, store.getApps());

            // Results are added by callbacks while waitFor reads the list, so a concurrent list is
            // used.
            List<BranchSearchResult> remote = new CopyOnWriteArrayList<>();
            ExtendedEditText input = new ExtendedEditText(launcher);
            // The callbacks send local app matches, Branch results, auto-suggestions and local
            // Branch results into the list. remote also records Branch results for the wait
            // condition.
            new AllAppsSearchBarController().initialize(new DefaultAppSearchAlgorithm(store), input, launcher, new AllAppsSearchBarController.Callbacks() {
                @Override public void onSearchResult(String query, ArrayList<ComponentKey> apps) {
                    list.setSearchQuery(query);
                    list.setOrderedFilter(apps);
                }
                @Override public void clearSearchResult() { }
                @Override public void onUniSearchResult(BranchSearchResult r) { remote.add(r); list.onBranchSearchResult(r); }
                @Override public void onAutoSuggestResult(BranchAutoSuggestResult r) { list.onAutoSuggestResult(r); }
                @Override public void onUniLocalSearchResult(BranchLocalSearchResult r) { list.onBranchLocalSearchResult(r); }
                @Override public void callEnterQuickSearchIfNeeded() { }
            });
            input.setText("Ma");
            // Waits for both the auto-suggest row and at least one Branch result, which may arrive
            // separately.
            waitFor(() -> viewTypes(list).contains(BranchAdapterItemManager.VIEW_TYPE_AUTO_SUGGEST) && !remote.isEmpty());
            // Expected rows: suggestions, a blank divider, then two Branch link rows.
            assertEquals(List.of(BranchAdapterItemManager.VIEW_TYPE_AUTO_SUGGEST, BranchAdapterItemManager.VIEW_TYPE_BLANK_DIVIDER,
                    BranchAdapterItemManager.VIEW_TYPE_BRANCH_LINK, BranchAdapterItemManager.VIEW_TYPE_BRANCH_LINK), viewTypes(list));

            // Exact 1080x2000 specs match the content view size, so all four rows are laid out as
            // children 0..3.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 2000);
            // Child 3 is the second link row, whose name view shows "Map of Paris".
            assertEquals("Map of Paris", ((TextView) view.getChildAt(3).findViewById(R.id.tv_app_name)).getText().toString());
            // Child 0 is the auto-suggest row, a LinearLayout with one TextView per suggested tag.
            LinearLayout tags = (LinearLayout) view.getChildAt(0);
            assertEquals("Maps", ((TextView) tags.getChildAt(0)).getText().toString());
            tags.getChildAt(0).performClick();
            assertEquals(List.of("Maps"), tapped);
            // Tapping a suggestion turns off needToShowSearchSuggestion. tearDown sets it back to
            // true.
            assertFalse("the tapped suggestion's own suggestions are skipped", BranchInterface.branchSearchIns().needToShowSearchSuggestion());
        } finally {
            // Runs even if an assertion fails, so the Firebase URL and the remote config instance
            // do not leak into other tests.
            FirebaseRemoteConfig.setServerUrl(null);
            CommercialRemoteConfig.mInstance.disable();
        }
    }

    @Test
    public void guideAgreeAsksForThePrivacyTermsThenTurnsBranchOn() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Branch starts off, so the guide's agree button has something to turn on.
        BranchInterface.branchSearchIns().setBranchInitSwitchOn(false, false);
        List<String> events = new ArrayList<>();
        PocoBranchSearchGuideDialogUtil.getInstance().showPocoBranchSearchGuideView(launcher, true, new PocoBranchGuideCallBack() {
            public void onDialogShow() { events.add("show"); }
            public void onDialogDismiss() { events.add("dismiss"); }
            public void onCloseBtnClicked() { events.add("close"); }
            public void onAgreeBtnClicked() { events.add("agree"); }
        });
        // The guide is the latest dialog right after it is shown.
        Dialog guide = ShadowDialog.getLatestDialog();
        CheckBox privacy = guide.findViewById(R.id.check_privacy);
        // With the privacy box unchecked, agree opens a terms dialog over the guide and reports
        // nothing yet.
        guide.findViewById(R.id.btn_agree).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("unchecked box: the terms are asked first", terms != guide && terms.isShowing() && guide.isShowing());
        assertEquals(List.of("show"), events);

        terms.findViewById(R.id.btn_ok).performClick();
        // Runs work posted to the main looper so the results of the OK click are in place before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the terms checks the box, reports agree then dismiss, closes the guide, turns
        // Branch on and stores the guide show time and the opened flag.
        assertTrue(privacy.isChecked());
        assertEquals(List.of("show", "agree", "dismiss"), events);
        assertFalse(guide.isShowing());
        assertTrue(BranchInterface.branchSearchIns().isBranchSwitchOn());
        assertTrue(BranchInterface.getCommercialPref().containKey("branch_search_guide_show_time"));
        assertTrue(BranchInterface.getCommercialPref().isBranchHasBeenOpened());
    }

    @Test
    public void cloudConfigFetchReadsTheGameFlowOrReportsTheFailure() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The server offers one app, com.example.chess labelled Chess, for the game flow.
        try (SearchServer server = new SearchServer().addApp("com.example.chess", "Chess")) {
            List<Object> answers = new CopyOnWriteArrayList<>();
            CommercialCloudConfigJobService.ConfigCallback callback = new CommercialCloudConfigJobService.ConfigCallback() {
                public void onGameFlowUpdated(List<RecommendGameItem> games) { answers.add(games); }
                public void onFailed(Throwable error) { answers.add(error); }
            };
            // No commercial_server_url is set yet, so this first request must answer through
            // onFailed.
            CommercialCloudConfigJobService.requestCloudConfig(launcher, callback);
            // Each request adds exactly one answer, so the count tells which call has finished.
            waitFor(() -> answers.size() == 1);
            assertTrue("no server set: no request", answers.get(0) instanceof Throwable);

            Settings.Global.putString(launcher.getContentResolver(), "commercial_server_url", server.url());
            CommercialCloudConfigJobService.requestCloudConfig(launcher, callback);
            waitFor(() -> answers.size() == 2);
            RecommendGameItem chess = ((List<RecommendGameItem>) answers.get(1)).get(0);
            assertEquals("Chess", chess.getName());
            assertEquals("market://details?id=com.example.chess", chess.getGameLink());
            // The config request names the launcher package as pkg in its query.
            assertTrue(server.calls("/setting/v1/config").get(0).query.contains("pkg=com.miui.home"));

            // With the server answering 503, the next request must end in onFailed.
            server.setFailStatus(503);
            CommercialCloudConfigJobService.requestCloudConfig(launcher, callback);
            waitFor(() -> answers.size() == 3);
            assertTrue(answers.get(2) instanceof Throwable);
        }
    }
}
