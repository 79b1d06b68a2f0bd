/*
 * Drives the LauncherCategory content provider through a ContentResolver. Inserted categories get
 * ids counting up from 1000, and a single row can be updated and deleted through the URI returned
 * by insert. The "update_default_app_category" call fills the repository table from the assets,
 * then skips that read while the recorded version stays the same. The column helper reads one
 * column of a query into strings.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryProviderTest {
    private static final Uri CATEGORY = Uri.parse("content://" + LauncherCategory.AUTHORITY + "/category");
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    private List<String> column(Uri uri, String column, String where, String[] args) {
        List<String> out = new ArrayList<>();
        // The column is also the sort order, so lists compare in a fixed order; try-with-resources
        // closes the cursor.
        try (Cursor c = mResolver.query(uri, new String[]{column}, where, args, column)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    @Test
    public void categoriesGetIdsFromOneThousandAndRowsAreReachedByTheirUri() {
        ContentValues values = new ContentValues();
        values.put("categoryName", "Work");
        Uri work = mResolver.insert(CATEGORY, values);
        ContentValues play = new ContentValues();
        play.put("categoryName", "Play");
        mResolver.insert(CATEGORY, play);
        // The first insert gets 1000 and the next 1001.
        assertEquals(List.of("1000", "1001"), column(CATEGORY, "categoryId", null, null));

        ContentValues rename = new ContentValues();
        rename.put("categoryName", "Office");
        // work is the row URI that insert returned, so update and delete touch only the Work row.
        assertEquals(1, mResolver.update(work, rename, null, null));
        assertEquals(List.of("Office"), column(work, "categoryName", null, null));
        assertEquals(1, mResolver.delete(work, null, null));
        assertEquals(List.of("Play"), column(CATEGORY, "categoryName", null, null));
    }

    @Test
    public void theDefaultCategoriesAreReadFromTheAssetsOncePerAppVersion() {
        mResolver.call(CATEGORY, "update_default_app_category", null, null);
        Uri repository = LauncherCategory.Repository.CONTENT_URI;
        assertEquals(List.of("com.android.calculator2", "com.android.deskclock", "com.android.documentsui", "com.android.soundrecorder"),
                column(repository, "packageName", "categoryId = ?", new String[]{"1"}));
        assertEquals(3, column(repository, "packageName", "categoryId = ?", new String[]{"2"}).size());
        // After the read, the stored version for argument 1 is 2.
        assertEquals(2, CategorySettingHelper.getInstance().getAppCategoryVersion(1));

        // The same app version does not read the assets again.
        mResolver.delete(repository, null, null);
        // Had this call read the assets again, the deleted rows would be back; zero rows shows the
        // read was skipped.
        mResolver.call(CATEGORY, "update_default_app_category", null, null);
        assertEquals(0, column(repository, "packageName", null, null).size());
    }
}
