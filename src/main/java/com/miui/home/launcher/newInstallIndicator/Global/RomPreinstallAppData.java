/*
 * Holds one preinstalled-app record read from a database row: component, target container and
 * whether it shows the new-install dot. build() turns a cursor row into a record. The getters then
 * tell callers whether the app goes into the recommend or game folder, which folder title resource
 * it maps to, and the URI-encoded short component string.
 */
package com.miui.home.launcher.newInstallIndicator.Global;

import android.content.ComponentName;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class RomPreinstallAppData {
    private ComponentName mComponentName;
    /**
     * Container tag; "recommendFolder" and "gameFolder" mean a folder, and any other value means
     * no folder.
     */
    private String mContainer = "default";
    private boolean mIsShowNewInstallIndicator;

    public RomPreinstallAppData(String str, String str2, String str3, boolean z) {
        this.mComponentName = new ComponentName(str, str2);
        this.mContainer = str3;
        this.mIsShowNewInstallIndicator = z;
    }

    /**
     * Reads the current cursor row without moving the cursor. It returns null when the package is
     * empty, and uses the placeholder "emptyClassName" when the class name is empty. The folderId
     * column becomes the container, and the dot flag is true only when the value is exactly 1.
     */
    public static RomPreinstallAppData build(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("package"));
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String string2 = cursor.getString(cursor.getColumnIndex("className"));
        if (TextUtils.isEmpty(string2)) {
            string2 = "emptyClassName";
        }
        return new RomPreinstallAppData(string, string2, cursor.getString(cursor.getColumnIndex("folderId")), cursor.getInt(cursor.getColumnIndex("dot")) == 1);
    }

    public String getClassName() {
        return this.mComponentName.getClassName();
    }

    public String getContainer() {
        return this.mContainer;
    }

    /**
     * Maps the container to a folder title resource name: recommendFolder gives the recommend
     * title, gameFolder gives the game title, and any other value gives null. The hash comparison
     * only narrows the choice; equals() confirms the match.
     */
    public String getFoldeTitle() {
        String str = this.mContainer;
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 250746624) {
            if (hashCode == 1694473290 && str.equals("recommendFolder")) {
                c = 0;
            }
        } else if (str.equals("gameFolder")) {
            c = 1;
        }
        if (c == 0) {
            return "com.miui.home:string/default_folder_title_recommend";
        }
        if (c != 1) {
            return null;
        }
        return "com.miui.home:string/default_folder_title_game";
    }

    public String getPackageName() {
        return this.mComponentName.getPackageName();
    }

    /**
     * The slash is kept unencoded. For example, package com.a with class com.a.Main flattens to
     * "com.a/.Main", which passes through encoding unchanged.
     */
    public String getShortComponentName() {
        return Uri.encode(this.mComponentName.flattenToShortString(), "/");
    }

    public boolean isInFolder() {
        String str = this.mContainer;
        // Constants come first, so a null container simply yields false.
        return "recommendFolder".equals(str) || "gameFolder".equals(str);
    }

    public boolean isShowNewInstallIndicator() {
        return this.mIsShowNewInstallIndicator;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{packageName=");
        sb.append(this.mComponentName.getPackageName());
        sb.append(", className=");
        sb.append(this.mComponentName.getClassName());
        sb.append(", container=");
        sb.append(this.mContainer);
        sb.append(", isShowIndicator=");
        sb.append(this.mIsShowNewInstallIndicator);
        sb.append("}");
        return sb.toString();
    }
}
