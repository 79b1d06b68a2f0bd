/*
 * Row for one app shortcut in the SHORTCUT_ENTITY table. toContentValues writes every schema
 * column, deriving the linking column as a one-element JSON array describing the shortcut. equals
 * and hashCode use the primary-key fields (package, user, shortcut id). toKey builds a string key
 * from the hashed id instead of the raw one.
 */
package io.branch.search;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalShortcut implements ContentRecord {

    /**
     * Column names match the keys written by toContentValues. The primary key is package, user and
     * raw shortcut id.
     */
    public static String TABLE_SCHEMA = ""
            + "`package_name` TEXT NOT NULL, "
            + "`user_id` INTEGER NOT NULL, "
            + "`shortcut_id` TEXT NOT NULL, "
            + "`hashed_shortcut_id` TEXT NOT NULL, "
            + "`is_dynamic` BOOLEAN NOT NULL, "
            + "`name` TEXT NOT NULL, "
            + "`rank` INTEGER NOT NULL, "
            + "`linking` TEXT NOT NULL, "
            + "PRIMARY KEY(`package_name`, `user_id`, `shortcut_id`)";

    public final @NonNull String packageName;
    /**
     * A boxed Long, compared with equals, so equal values match even when the objects differ.
     */
    public final @NonNull Long userId;
    public final @NonNull String shortcutId;
    public final @NonNull String hashedShortcutId;
    public final @NonNull String name;
    public final int rank;
    public final boolean isDynamic;

    public LocalShortcut(
            @NonNull String packageName,
            @NonNull Long userId,
            @NonNull String shortcutId,
            @NonNull String hashedShortcutId,
            @NonNull String name,
            int rank,
            boolean isDynamic
    ) {
        this.packageName = packageName;
        this.userId = userId;
        this.shortcutId = shortcutId;
        this.hashedShortcutId = hashedShortcutId;
        this.name = name;
        this.rank = rank;
        this.isDynamic = isDynamic;
    }

    @NonNull
    @Override
    public TableType getTableType() {
        return TableType.SHORTCUT_ENTITY;
    }

    @Override
    public void toContentValues(@NonNull ContentValues entry) {
        entry.put("package_name", packageName);
        entry.put("user_id", userId);
        entry.put("shortcut_id", shortcutId);
        entry.put("hashed_shortcut_id", hashedShortcutId);
        // SQLite has no boolean type, so this is stored as an integer.
        entry.put("is_dynamic", isDynamic);
        entry.put("name", name);
        entry.put("rank", rank);
        // linking is not a field; it is rebuilt from id, isDynamic and userId on every write.
        entry.put("linking", toJsonArray().toString());
    }

    @NonNull
    public JSONArray toJsonArray() {
        try {
            JSONObject object = new JSONObject();
            // For id "s1", dynamic, user 0, this gives
            // [{"@type":"shortcut","id":"s1","isDynamic":true,"user":0}].
            object.put("@type", "shortcut");
            object.put("id", shortcutId);
            object.put("isDynamic", isDynamic);
            object.put("user", userId);

            JSONArray linking = new JSONArray();
            linking.put(object);
            return linking;
        } catch (JSONException e) {
            Logger.logError("LocalShortcut.createShortcutHandler", e);
            return new JSONArray();
        }
    }

    @NonNull
    public String toKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(packageName);
        builder.append(":");
        builder.append(hashedShortcutId);
        builder.append(":");
        builder.append(userId);
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalShortcut)) {
            return false;
        } else {
            LocalShortcut other = (LocalShortcut) o;
            return other.packageName.equals(packageName)
                    && other.userId.equals(userId)
                    && other.shortcutId.equals(shortcutId);
        }
    }

    @Override
    public int hashCode() {
        int result = packageName.hashCode();
        result = 31 * result + userId.hashCode();
        result = 31 * result + shortcutId.hashCode();
        return result;
    }
}
