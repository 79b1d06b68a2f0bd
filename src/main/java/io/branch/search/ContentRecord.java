/*
 * Contract for storable rows: a record names its TableType and writes its columns into a
 * ContentValues the caller supplies.
 */
package io.branch.search;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public interface ContentRecord {
    @NonNull
    TableType getTableType();
    void toContentValues(@NonNull ContentValues contentValues);
}
