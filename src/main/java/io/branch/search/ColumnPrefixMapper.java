/*
 * Maps one cursor row's columns whose names begin with a prefix into a map keyed by the name minus
 * that prefix. The column layout is computed on the first call and cached, so a mapper serves only
 * cursors of one shape. hasOnlyNullOthers uses the same cache to tell whether a row has prefixed
 * columns and every other column is null.
 */
package io.branch.search;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// maps cursor columns starting with a prefix to their names without it
public class ColumnPrefixMapper {
    /**
     * Null until the first mapping call, then fixed for the mapper's lifetime.
     */
    @Nullable public Map<Integer, String> prefixedColumns = null;
    @Nullable public Boolean hasPrefix = null;
    /**
     * Filled only if the first scan ran with gatherOthers true. If mapRow is called before
     * hasOnlyNullOthers, this set stays empty, so hasOnlyNullOthers must be the first call for its
     * check to see other columns.
     */
    public final Set<Integer> otherColumnIndices = new HashSet<>();
    @NonNull public final String prefix;

    public ColumnPrefixMapper(@NonNull String prefix) {
        this.prefix = prefix;
    }

    @Nullable
    public Map<String, String> mapRow(@NonNull Cursor cursor) {
        return mapRowWithOthers(cursor, false);
    }

    @Nullable
    public Map<String, String> mapRowWithOthers(@NonNull Cursor cursor, boolean gatherOthers) {
        if (prefixedColumns == null) {
            prefixedColumns = new HashMap<>();

            for (String name : cursor.getColumnNames()) {
                int i = cursor.getColumnIndex(name);
                if (name.startsWith(prefix)) {
                    hasPrefix = true;
                    // With prefix "app_", the column "app_name" maps to key "name".
                    prefixedColumns.put(i, name.substring(prefix.length()));
                } else if (gatherOthers) {
                    otherColumnIndices.add(i);
                }
            }
        }

        if (hasPrefix == null) {
            hasPrefix = false;
        }

        if (prefixedColumns.size() == 0) {
            // Null when no column carries the prefix; hasPrefix is then false.
            return null;
        } else {
            Map<String, String> row = new HashMap<>();
            for (Map.Entry<Integer, String> entry : prefixedColumns.entrySet()) {
                // Every value is read with getString, whatever its column type.
                row.put(entry.getValue(), cursor.getString(entry.getKey()));
            }

            return row;
        }
    }

    public boolean hasOnlyNullOthers(@NonNull Cursor cursor) {
        mapRowWithOthers(cursor, true);
        // hasPrefix is non-null here because the call above always sets it.
        if (!hasPrefix) {
            return false;
        }

        // check all other columns to see if they are null or not
        for (int idx : otherColumnIndices) {
            if (cursor.getType(idx) != Cursor.FIELD_TYPE_NULL) {
                return false;
            }
        }

        return true;
    }
}
