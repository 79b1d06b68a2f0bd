/*
 * Runs remote search, auto-suggest and composite search against a local SearchServer that records
 * every call it receives. start initializes the SDK with a test key and the server URL, then waits
 * until analytics matches the tracking choice. Each Events holder keeps the last callback value,
 * and await polls until a value is there. The tests check how results are parsed and what requests
 * are sent, then cover retries after a server failure and the opted-out path, which sends nothing.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miui.home.launcher.Launcher;

import branchserver.SearchServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Remote search and auto-suggest against the loopback server, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSearchTest {
    private SearchServer server;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.reset();
        // Maps gets two links, Directions home and Map of Paris, which the search and
        // result-screen checks below expect.
        server = new SearchServer()
                .addApp("com.example.maps", "Maps", "Directions home", "Map of Paris")
                .addApp("com.example.games", "Mahjong Games")
                .addApp("com.example.notes", "Notes");
    }

    @After
    public void tearDown() {
        // Closed after each test so every test starts with a fresh server and an empty call log.
        server.close();
    }

    private BranchSearchInternal start(BranchTrackingStatus status) {
        BranchSearchInternal search = BranchSearchInternal.initialize(Robolectric.buildActivity(Launcher.class).setup().get(),
                new BranchConfiguration().trackingStatus(status).setBranchKey("key_test").setServerUrl(server.url()));
        // Opted in should end with analytics enabled and opted out with it disabled; waiting keeps
        // later checks from racing the status update.
        SdkTestSupport.waitFor("status applied", () -> search.analytics.enabled.get() == (status == BranchTrackingStatus.OPTED_IN));
        return search;
    }

    /**
     * A single holder serves both listener interfaces, and each callback overwrites the value, so
     * each test uses a fresh instance per request.
     */
    private static final class Events implements IBranchSearchEvents, IBranchAutoSuggestEvents {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void onBranchSearchResult(BranchSearchResult r) { result.set(r); }
        @Override public void onBranchSearchError(BranchSearchError e) { result.set(e); }
        @Override public void onBranchAutoSuggestResult(BranchAutoSuggestResult r) { result.set(r); }
        @Override public void onBranchAutoSuggestError(BranchSearchError e) { result.set(e); }
    }

    private static Object await(Events events) {
        SdkTestSupport.waitFor("callback", () -> events.result.get() != null);
        return events.result.get();
    }

    @Test
    public void searchAndSuggestAreParsedFromTheServer() throws Exception {
        BranchSearchInternal search = start(BranchTrackingStatus.OPTED_IN);
        Events events = new Events();
        // query returns true once the request is accepted; the answer arrives later through the
        // callback.
        assertTrue(search.query(new BranchSearchRequest("Ma"), events));
        BranchSearchResult result = (BranchSearchResult) await(events);
        assertEquals("Ma", result.getBranchSearchRequest().getQuery());
        // "Ma" matches Maps and Mahjong Games but not Notes.
        assertEquals(2, result.getResults().size());
        BranchAppResult maps = result.getResults().get(0);
        assertEquals("com.example.maps", maps.getPackageName());
        assertEquals("Map of Paris", maps.getLinks().get(1).getName());
        // Each link points back to the app result that holds it.
        assertTrue(maps.getLinks().get(0).getParent() == maps);

        SearchServer.Call call = server.calls("/v1/search").get(0);
        JSONObject body = new JSONObject(call.body);
        assertEquals("Ma", body.getString("query"));
        assertEquals("key_test", body.getString("branch_key"));
        assertEquals("key_test", call.headers.get("x-branch-key"));
        // The size header is expected to equal the body's length in characters.
        assertEquals(String.valueOf(call.body.length()), call.headers.get("x-branch-api-call-size"));

        Events suggest = new Events();
        assertTrue(search.autoSuggest(new BranchAutoSuggestRequest("ma"), suggest));
        List<String> words = new ArrayList<>();
        for (BranchAutoSuggestion s : ((BranchAutoSuggestResult) await(suggest)).getSuggestions()) words.add(s.getSuggestion());
        // Suggestions are expected in this order: the app name Maps, then the Maps link Map of
        // Paris, then Mahjong Games.
        assertEquals(List.of("Maps", "Map of Paris", "Mahjong Games"), words);
    }

    @Test
    public void compositeSearchReportsRemoteAppStoreAndResultScreen() throws Exception {
        BranchSearchInternal search = start(BranchTrackingStatus.OPTED_IN);
        AtomicReference<BranchSearchResult> remote = new AtomicReference<>();
        AtomicReference<BranchAppStoreSearchResult> store = new AtomicReference<>();
        // With true as the second argument, the composite search calls both the remote search and
        // the app store.
        search.compositeSearch(BranchCompositeSearchRequest.create("Ma", true), new IBranchExclusiveCompositeSearchPlusAppStoreEvents() {
            @Override public void onAppStoreSearchComplete(BranchAppStoreSearchResult r, BranchError e) { store.set(r); }
            @Override public void onBranchLocalSearchComplete(BranchLocalSearchResult r) { }
            @Override public void onBranchRemoteSearchComplete(BranchSearchResult r, BranchSearchError e) { remote.set(r); }
        });
        SdkTestSupport.waitFor("remote and app store", () -> remote.get() != null && store.get() != null);
        assertEquals(2, remote.get().getResults().size());
        assertEquals("com.example.maps", store.get().getResults().get(0).getPackageName());
        // The app store request puts the query and a request id in the URL query string.
        assertTrue(server.calls("/v1/appstore").get(0).query.startsWith("q=Ma&request_id="));

        AtomicReference<io.branch.search.ui.KBranchSearchResult> screen = new AtomicReference<>();
        // Calls the composite module directly, with null for the first and last extra arguments.
        search.compositeSearchModule.compositeSearch(BranchCompositeSearchRequest.create("Maps", true), null,
                new io.branch.search.ui.KBranchSearchEvents() {
                    @Override public void onBranchSearchResult(io.branch.search.ui.KBranchSearchResult r) { screen.set(r); }
                    @Override public void onBranchSearchError(BranchError e) { }
                }, null);
        SdkTestSupport.waitFor("result screen", () -> screen.get() != null);
        // The app itself is not installed here, so only the container of its links is shown.
        assertEquals(1, screen.get().getContainers().size());
        List<String> titles = new ArrayList<>();
        for (io.branch.search.ui.BranchEntity e : screen.get().getContainers().get(0).getContent()) titles.add(e.getTitle());
        assertEquals(List.of("Directions home", "Map of Paris"), titles);
    }

    @Test
    public void failingServerIsRetriedThenReported() {
        BranchSearchInternal search = start(BranchTrackingStatus.OPTED_IN);
        // Every later call gets a 503 reply.
        server.setFailStatus(503);
        Events events = new Events();
        search.query(new BranchSearchRequest("maps"), events);
        BranchSearchError error = (BranchSearchError) await(events);
        assertEquals(BranchSearchError.ERR_CODE.H003, error.getErrorCode());
        List<SearchServer.Call> calls = server.calls("/v1/search");
        // Three calls means one try and two retries; the third call carries retry number 2 in its
        // header.
        assertEquals(3, calls.size());
        assertEquals("2", calls.get(2).headers.get("x-branch-retry"));
    }

    @Test
    public void optedOutUserSendsNothing() {
        // Opted out, so start waits for analytics to be disabled.
        BranchSearchInternal search = start(BranchTrackingStatus.OPTED_OUT);
        Events events = new Events();
        search.query(new BranchSearchRequest("maps"), events);
        assertEquals(BranchSearchError.ERR_CODE.OPTED_OUT_OF_TRACKING, ((BranchSearchError) await(events)).getErrorCode());
        Events suggest = new Events();
        // autoSuggest returns false yet still reports the rejection through the error callback.
        assertEquals(false, search.autoSuggest(new BranchAutoSuggestRequest("ma"), suggest));
        assertEquals(BranchSearchError.ERR_CODE.SUGGEST_REJECTED_TRACKING_ERR, ((BranchSearchError) await(suggest)).getErrorCode());
        // Neither request reached the server.
        assertTrue(server.calls().isEmpty());
    }
}
