/*
 * Robolectric test of which installed activities HideAppController offers for hiding. addActivity,
 * also used by other settings tests, builds a LauncherActivityInfo and adds it to the shadow
 * LauncherApps. The test registers four activities and expects exactly one to be offered, with a
 * second load returning no duplicates.
 */
package com.miui.home.settings;

import static org.junit.Assert.assertEquals;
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

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HideAppControllerTest {
    public static void addActivity(String packageName, String className, boolean system) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = className;
        // The label is the class name, so titles shown in other tests start with the class name.
        activityInfo.nonLocalizedLabel = className;
        activityInfo.applicationInfo = new ApplicationInfo();
        activityInfo.applicationInfo.packageName = packageName;
        // The system argument only sets or clears FLAG_SYSTEM on the application info.
        activityInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        UserHandle user = Process.myUserHandle();
        // The constructor taking a LauncherActivityInfoInternal is not public, so it is reached by
        // reflection and made accessible.
        Constructor<LauncherActivityInfo> constructor = LauncherActivityInfo.class.getDeclaredConstructor(Context.class, LauncherActivityInfoInternal.class);
        constructor.setAccessible(true);
        LauncherActivityInfo info = constructor.newInstance(context,
                new LauncherActivityInfoInternal(activityInfo, new IncrementalStatesInfo(false, 1f, 0), user));
        // Adding to the shadow LauncherApps makes the activity appear in activity lists for this
        // user.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, info);
    }

    @Test
    public void offersOnlySystemAppsTheTableAllowsAndNeverAProhibitedActivity() throws Exception {
        addActivity("com.android.contacts", "com.android.contacts.Main", true);
        addActivity("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity", true);
        // The browser is the one non-system entry, while camera and the clock tab activity are
        // system entries that still must not be offered.
        addActivity("com.android.browser", "com.android.browser.Main", false);
        addActivity("com.example.camera", "com.example.camera.Main", true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HideAppController controller = new HideAppController(launcher);
        List<String> offered = new ArrayList<>();
        for (AppInfo app : controller.loadAndGetHideApps()) {
            offered.add(app.getClassName());
        }
        assertEquals(List.of("com.android.contacts.Main"), offered);
        assertEquals(1, controller.getSpecificAppCount());
        // Loading a second time still yields one app, so repeated loads don't add duplicates.
        assertEquals(1, controller.loadAndGetHideApps().size());
    }
}
