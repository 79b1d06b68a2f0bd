/*
 * Checks the ranking of the local app search against apps registered with the shadow LauncherApps.
 * Each setup clears SDK state, lists six apps and starts the SDK opted out, which still allows
 * local search. localSearch runs a composite search and returns whatever reaches the local
 * callback. The ShadowLabel shadow makes each app's label the nonLocalizedLabel set when the app
 * is listed.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;

import com.miui.home.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Installed apps found by name, ranked (whole name, name start, word start, anywhere). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalSearchTest.ShadowLabel.class)
public class LocalSearchTest {
    /** Robolectric's trimming of launcher labels empties every label, so the label is read as is. */
    @Implements(LauncherActivityInfo.class)
    public static class ShadowLabel {
        /**
         * Robolectric injects the shadowed instance here, so its real ActivityInfo can be read.
         */
        @RealObject
        private LauncherActivityInfo real;

        @Implementation
        protected CharSequence getLabel() {
            // Returns the label set in addLauncherApp, unchanged.
            return real.getActivityInfo().nonLocalizedLabel;
        }
    }

    private BranchSearchInternal search;

    @Before
    public void setUp() {
        SdkTestSupport.reset();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // For the query "cal", Cal matches the whole name, Calculator and Calendar match at the
        // start, Phone Call at a word start and Recall Notes elsewhere; Maps does not match.
        String[][] apps = {{"com.example.recall", "Recall Notes"}, {"com.example.calendar", "Calendar"},
                {"com.example.phone", "Phone Call"}, {"com.example.calc", "Calculator"}, {"com.example.maps", "Maps"},
                {"com.example.cal", "Cal"}};
        for (String[] app : apps) addLauncherApp(launcher, app[0], app[1]);
        // Opted out, yet local search still answers, as the tests below show.
        search = BranchSearchInternal.initialize(launcher, new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_OUT));
    }

    /** Lists an app with LauncherApps, where the search SDK finds the installed apps. */
    public static void addLauncherApp(Context context, String packageName, String label) {
        // The same user handle goes into the internal info and into addActivity, so the activity
        // is listed for the process's own user.
        UserHandle user = Process.myUserHandle();
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        // The application info carries the same package and label as the activity.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // LauncherActivityInfoInternal is built by reflection with null incremental-states info,
        // then wrapped in a LauncherActivityInfo for the given context.
        Object internal = ReflectionHelpers.callConstructor(LauncherActivityInfoInternal.class,
                ClassParameter.from(ActivityInfo.class, info), ClassParameter.from(IncrementalStatesInfo.class, null),
                ClassParameter.from(UserHandle.class, user));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal)));
    }

    /**
     * Passes false as the second argument, where RemoteSearchTest passes true to get remote and
     * app store results. Only the local callback is recorded, and the method waits until it fires.
     * The result can be null, as it is for an empty query.
     */
    private BranchLocalSearchResult localSearch(String query) {
        AtomicReference<BranchLocalSearchResult> result = new AtomicReference<>();
        // A separate done flag is needed because a null result must also end the wait.
        AtomicBoolean done = new AtomicBoolean();
        search.compositeSearch(BranchCompositeSearchRequest.create(query, false), new IBranchExclusiveCompositeSearchPlusAppStoreEvents() {
            @Override public void onAppStoreSearchComplete(BranchAppStoreSearchResult r, BranchError e) { }
            @Override public void onBranchLocalSearchComplete(BranchLocalSearchResult r) { result.set(r); done.set(true); }
            @Override public void onBranchRemoteSearchComplete(BranchSearchResult r, BranchSearchError e) { }
        });
        SdkTestSupport.waitFor("local search", done::get);
        return result.get();
    }

    @Test
    public void appsAreRankedByHowTheirNameMatches() {
        List<String> names = new ArrayList<>();
        for (BranchLocalAppResult app : localSearch("CAL").getResults()) names.add(app.getName());
        // The query is upper case yet matches, so matching ignores case. Calculator and Calendar
        // share a rank and come out in alphabetical order here.
        assertEquals(List.of("Cal", "Calculator", "Calendar", "Phone Call", "Recall Notes"), names);
        // "calcu" matches only Calculator at a name start, so it comes first.
        assertEquals("com.example.calc", localSearch("calcu").getResults().get(0).getPackageName());
    }

    @Test
    public void emptyQueryAndNoMatchGiveNoApps() {
        // For an empty query the callback fires with null rather than with an empty result.
        assertNull(localSearch(""));
        assertEquals(0, localSearch("zzz").getResults().size());
    }
}
