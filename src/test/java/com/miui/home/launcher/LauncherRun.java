/*
 * Registers twelve launchable activities with their labels in Robolectric's package manager, then
 * builds, starts and shows the Launcher activity. Its window's decor view is walked depth first to
 * print one line per visible view. The same view is then drawn into a bitmap that is written out
 * as a PNG file. Nothing is asserted: the printed tree and the image are the output.
 */
package com.miui.home.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Launcher in its host (Robolectric), prints the view tree of its window and saves a
 * picture of it to target/launcher.png, on a phone-sized screen with the apps of the default layout
 * installed. Run it with the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    /** The apps of the default layout, as the device's own: component, label. */
    private static final String[] APPS = {"com.android.settings/.Settings", "Settings", "com.android.calendar/.AllInOneActivity", "Calendar",
            "com.android.gallery3d/.app.GalleryActivity", "Gallery", "com.android.calculator2/.Calculator", "Calculator",
            "com.android.deskclock/.DeskClock", "Clock", "com.android.soundrecorder/.SoundRecorder", "Recorder",
            "com.android.documentsui/.LauncherActivity", "Files", "com.android.music/.MusicBrowserActivity", "Music",
            "com.android.dialer/.DialtactsActivity", "Phone", "com.android.messaging/.ui.conversationlist.ConversationListActivity", "Messages",
            "com.android.browser/.BrowserActivity", "Browser", "com.android.camera2/com.android.camera.CameraLauncher", "Camera"};

    @Test
    public void run() throws Exception {
        // APPS holds flat pairs, so the loop steps by two: entry i is the component and i + 1 its
        // label, e.g. i = 0 gives com.android.settings/.Settings labelled Settings. An odd length
        // would make APPS[i + 1] throw.
        for (int i = 0; i < APPS.length; i += 2) {
            // A leading dot in the class part is expanded against the package, so .Settings
            // becomes com.android.settings.Settings. The returned ActivityInfo gets its label
            // whether it was just added or already there.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addActivityIfNotPresent(ComponentName.unflattenFromString(APPS[i])).nonLocalizedLabel = APPS[i + 1];
        }
        // The activities are registered before the activity is built, so they are present from its
        // first start.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        View root = launcher.getWindow().getDecorView();
        print(root, "");
        // Setup and visible have laid out the decor view, so its size gives the bitmap's; a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/launcher.png");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree, so hidden panels
        // leave no lines.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Generated ids have no resource name; the lookup then throws and the line simply lacks
        // the #name part.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        line.append(' ').append(view.getLeft()).append(',').append(view.getTop())
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
