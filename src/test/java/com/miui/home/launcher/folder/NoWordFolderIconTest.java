/*
 * Checks how big folder icons draw in no-word mode. setNoWord writes the miui_home_no_word_model
 * system setting and then refreshes the mode, and the After hook turns it off so later tests start
 * with words. drawnTexts lays an icon out at 300 by 300 pixels and draws it into a canvas that
 * records drawText calls instead of painting, which shows the strings the icon draws itself. The
 * test converts the first folder to type 21, then to 25 while editing, and checks the preview
 * alpha and the drawn title in and out of editing.
 */
package com.miui.home.launcher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.View;

import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.common.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Big folders in no-word mode (the icons' titles hidden): their NoWord adapters. */
@RunWith(RobolectricTestRunner.class)
public class NoWordFolderIconTest {
    private static void setNoWord(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), "miui_home_no_word_model", on ? 1 : 0);
        Utilities.refreshNoWordModel(context);
    }

    @After
    public void wordsBack() {
        setNoWord(false);
    }

    /** The texts the adapter draws itself (TextViews draw theirs otherwise). */
    private static List<String> drawnTexts(View icon) {
        // Exact 300 by 300 specs give the icon a fixed size, so it is measured and placed before
        // being drawn.
        icon.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, 300, 300);
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is overridden, so text drawn
        // through other overloads is not recorded.
        icon.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** While the screens are edited a big folder's preview is dimmed and its title drawn over it; else neither. */
    @Test
    public void aBigFolderShowsItsTitleOverItsPreviewOnlyWhileEditing() throws Exception {
        setNoWord(true);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        String title = folder.getTitle(launcher).toString();
        folder.convertIconSize(21);
        // Idling lets work posted by the conversion finish before the buddy view is read.
        ShadowLooper.idleMainLooper();
        // Type 21 is expected to give a FolderIcon2x2 buddy view; otherwise the cast throws.
        FolderIcon2x2 icon = (FolderIcon2x2) folder.getBuddyIconView();
        assertEquals(1f, icon.mPreviewContainer.getAlpha(), 0f);
        assertFalse(drawnTexts(icon).contains(title));

        launcher.setEditingState(8);
        ShadowLooper.idleMainLooper();
        // In editing state 8 the preview is dimmed to 0.4, and the title is the only text the icon
        // draws.
        assertEquals(0.4f, icon.mPreviewContainer.getAlpha(), 0.001f);
        assertEquals(List.of(title), drawnTexts(icon));

        // Converting to 25 while still editing gives a FolderIcon4x2 that is already dimmed.
        folder.convertIconSize(25);
        ShadowLooper.idleMainLooper();
        FolderIcon4x2 wide = (FolderIcon4x2) folder.getBuddyIconView();
        assertEquals(0.4f, wide.mPreviewContainer.getAlpha(), 0.001f);
        // State 7 ends editing, which restores full alpha and stops the title being drawn.
        launcher.setEditingState(7);
        ShadowLooper.idleMainLooper();
        assertEquals(1f, wide.mPreviewContainer.getAlpha(), 0f);
        assertFalse(drawnTexts(wide).contains(title));
    }
}
