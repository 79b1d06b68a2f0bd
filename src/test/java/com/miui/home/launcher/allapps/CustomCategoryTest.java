/*
 * Robolectric tests that drive the category picker fragment inside a started launcher and check
 * both the saved data and the drawer. open attaches the picker as the activity's content and idles
 * the main looper. row lays out the picker's list at 1080x1920 and finds a row by its title.
 * appsOf reads the saved package names back from the category content provider. The tests create a
 * category from picked apps, then edit and empty it, back out with unsaved picks, and check the
 * drawer tab and page that a new category gets.
 */
package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.category.AppCategorySelectFragment;

import com.miui.home.library.view.viewpager.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCategoryTest {
    /**
     * Runs after every test, including those that never entered drawer mode, so the persisted mode
     * preference is false before the next test starts.
     */
    @After
    public void resetMode() {
        DrawerListTest.leaveDrawerMode();
    }

    /**
     * The tests pass Integer.MIN_VALUE to start a new category and a saved id to edit that
     * category.
     */
    static AppCategorySelectFragment open(Launcher launcher, int categoryId) {
        AppCategorySelectFragment fragment = AppCategorySelectFragment.newInstance(categoryId);
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns; the idle then runs whatever was posted while its view was built.
        launcher.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static View row(AppCategorySelectFragment fragment, String title) {
        RecyclerView list = fragment.requireView().findViewById(R.id.app_category_select_list);
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // getChildCount would be 0 and every lookup would throw. Only rows that fit in the 1920
        // pixel height are found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.app_category_select_title);
            // contentEquals compares characters, so a Spannable title still matches a plain
            // String.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        // Throwing instead of returning null makes a missing row fail at the lookup, with the
        // title in the message.
        throw new AssertionError("no row " + title);
    }

    private static List<String> appsOf(Launcher launcher, int categoryId) {
        List<String> keys = new ArrayList<>();
        // Ordering by componentKey keeps the list stable, so it can be compared with List.equals.
        try (Cursor cursor = launcher.getContentResolver().query(Uri.parse("content://com.miui.home.launcher.category/favorites"),
                new String[]{"componentKey"}, "categoryId = ?", new String[]{String.valueOf(categoryId)}, "componentKey")) {
            while (cursor.moveToNext()) {
                // Drops everything from the first slash onward, so a key such as
                // "com.example.camera/.Main" becomes "com.example.camera".
                keys.add(cursor.getString(0).replaceAll("/.*", ""));
            }
        }
        return keys;
    }

    @Test
    public void aCustomCategoryIsCreatedFromThePickedAppsAndEditedLater() {
        Launcher launcher = AllAppsListTest.startWithApps();
        AppCategorySelectFragment create = open(launcher, Integer.MIN_VALUE);
        // Each click toggles that app's pick.
        row(create, "Camera").performClick();
        row(create, "Clock").performClick();
        // Lets the updates posted by the picks run before the name is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.requireView().findViewById(R.id.app_category_select_name)).setText("Daily");
        create.requireView().findViewById(R.id.app_category_select_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment keeps the id it was given at save, and the test expects that id to be at
        // least 1000.
        int id = create.getCategoryId();
        assertTrue(id >= 1000);
        assertEquals(List.of("com.example.camera", "com.example.clock"), appsOf(launcher, id));
        assertEquals("Daily", launcher.getAllAppsStore().getAppCategories().get(0).getCategoryName());
        assertEquals(2, launcher.getAllAppsStore().getApps(id).size());
        // A successful save removes the picker from the content container.
        assertNull(launcher.getSupportFragmentManager().findFragmentById(android.R.id.content));

        // Reopening with the saved id should prefill the name and the check marks from the stored
        // category.
        AppCategorySelectFragment edit = open(launcher, id);
        assertEquals("Daily", ((EditText) edit.requireView().findViewById(R.id.app_category_select_name)).getText().toString());
        assertTrue(((CheckBox) row(edit, "Clock").findViewById(R.id.app_category_select_check)).isChecked());
        // Tapping a checked row unchecks it, so only Clock stays in the category.
        row(edit, "Camera").performClick();
        edit.requireView().findViewById(R.id.app_category_select_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.example.clock"), appsOf(launcher, id));

        // The last app is unchecked and saved here. There is no idle before the check, so the test
        // expects the category to be gone as soon as the click returns.
        AppCategorySelectFragment empty = open(launcher, id);
        row(empty, "Clock").performClick();
        empty.requireView().findViewById(R.id.app_category_select_save).performClick();
        assertTrue(launcher.getAllAppsStore().getAppCategories().isEmpty());
    }

    @Test
    public void leavingWithUnsavedPicksAsksFirstAndSavesNothing() {
        Launcher launcher = AllAppsListTest.startWithApps();
        AppCategorySelectFragment fragment = open(launcher, Integer.MIN_VALUE);
        row(fragment, "Camera").performClick();
        // Returning true means the picker consumed back. The fragment stays attached until the
        // dialog is confirmed.
        assertTrue(fragment.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launcher.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // The positive button confirms leaving. The assertions below show the fragment is removed
        // and nothing is saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertTrue(launcher.getAllAppsStore().getAppCategories().isEmpty());
    }

    @Test
    public void theDrawerHasATabPerCategoryWhosePageShowsItsAppsAndEditsIt() throws Exception {
        // Unlike startWithApps, openDrawer turns on drawer mode and opens the drawer, so the
        // category tabs exist.
        Launcher launcher = DrawerListTest.openDrawer();
        AppCategorySelectFragment create = open(launcher, Integer.MIN_VALUE);
        row(create, "Camera").performClick();
        row(create, "Clock").performClick();
        ((EditText) create.requireView().findViewById(R.id.app_category_select_name)).setText("Daily");
        create.requireView().findViewById(R.id.app_category_select_save).performClick();
        DrawerListTest.layoutDrawer(launcher);

        AllAppsCategoryContainer pages = launcher.getAppsView().getCategoryContainer();
        // Two pages: the new category is at index 1, behind the all apps page.
        assertEquals(2, pages.getCategoryCount());
        ViewPager pager = pages.findViewById(R.id.view_pager);
        assertEquals("Daily", pager.getAdapter().getPageTitle(1).toString());
        // Passing false switches pages without smooth scrolling. The drawer is laid out again so
        // the new page's list has children.
        pager.setCurrentItem(1, false);
        DrawerListTest.layoutDrawer(launcher);
        assertFalse(pages.isInMainPage());
        RecyclerView page = pages.getActiveRecyclerView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            // App icons carry their AppInfo as a tag. The trailing edit entry is a plain TextView,
            // so its text is read instead.
            Object tag = page.getChildAt(i).getTag();
            shown.add(tag instanceof AppInfo ? ((AppInfo) tag).mTitle.toString() : ((TextView) page.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Camera", "Clock", "Edit category"), shown);

        // Child 2 is the "Edit category" entry, which opens the editor for this page's category.
        page.getChildAt(2).performClick();
        assertTrue(pages.isEditContainerShow());
        assertEquals(create.getCategoryId(), pages.getCategoryEditor().getCategoryId());
        // Back is consumed by the drawer while the editor is shown.
        assertTrue(launcher.getAppsView().onBackPressed());
    }
}
