/*
 * Robolectric tests for AlertDialog. showDialog starts a Launcher activity and builds a
 * non-cancelable dialog with a title, a message, an unchecked checkbox and two buttons. Each
 * button listener, and a show-animation listener, appends a label to the shared events list; the
 * dialog is then shown and the main looper is advanced 500 ms. The first test reads that list to
 * check the order of calls. The second test drives an InsetsAnimCallback by hand with keyboard
 * insets and checks the panel's translation and bottom margin.
 */
package miui.home.lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.CheckBox;

import com.miui.home.launcher.Launcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The launcher's alert dialog, shown over the running Launcher.
@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    /**
     * JUnit creates a fresh test instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private AlertDialog showDialog() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(launcher).setTitle("Download").setMessage("2 MB")
                .setCheckBox(false, "Don't ask again").setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (d, which) -> events.add("negative"))
                .setPositiveButton(android.R.string.ok, (d, which) -> events.add("positive " + which + " " + ((AlertDialog) d).isChecked()))
                .create();
        dialog.setOnDialogShowAnimListener(new OnDialogShowAnimListener() {
            @Override
            public void onShowAnimStart() {
                events.add("anim start");
            }

            @Override
            public void onShowAnimComplete() {
                events.add("anim end");
            }
        });
        dialog.show();
        // Runs the queued main-looper work; the tests expect the show animation to have both
        // started and ended within these 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return dialog;
    }

    @Test
    public void buttonRunsItsListenerWithTheCheckboxThenCloses() {
        AlertDialog dialog = showDialog();
        ((CheckBox) dialog.findViewById(android.R.id.checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The animation labels come first because showDialog recorded them; -1 is BUTTON_POSITIVE.
        assertEquals(List.of("anim start", "anim end", "positive -1 true"), events);
        // setCancelable(false) does not stop a button click from closing the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void keyboardLiftsPanelAndPanelMarginComesBackWhenItGoes() {
        AlertDialog dialog = showDialog();
        View panel = AlertController.getDialogView(dialog.mAlert);
        // The margin is read before any insets arrive, so the final check can compare against it.
        int base = AlertController.getPanelMarginBase(dialog.mAlert);
        // The callback is driven directly here, not by the window's insets dispatch.
        InsetsAnimCallback callback = new InsetsAnimCallback(dialog.mAlert, WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP);
        // 200 is the duration in milliseconds; no interpolator is given.
        WindowInsetsAnimation animation = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200);
        callback.onPrepare(animation);
        // The upper bound says the keyboard reaches 800 px at full height.
        callback.onStart(animation, new WindowInsetsAnimation.Bounds(Insets.NONE, Insets.of(0, 0, 0, 800)));

        callback.onProgress(insets(800, true), Collections.singletonList(animation));
        // Lifted by the keyboard less what the navigation bar (90, more than the margin) covers.
        assertEquals(-(800 - 90), panel.getTranslationY(), 0f);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).bottomMargin);

        // The keyboard is gone and not visible, so the bottom margin must return to its base
        // value.
        callback.onProgress(insets(0, false), Collections.singletonList(animation));
        assertEquals(base, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).bottomMargin);
    }

    /**
     * The navigation bar is always 90 px at the bottom; only the keyboard height and visibility
     * vary between calls.
     */
    private static WindowInsets insets(int ime, boolean imeVisible) {
        return new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, ime))
                .setVisible(WindowInsets.Type.ime(), imeVisible)
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 90))
                .build();
    }
}
