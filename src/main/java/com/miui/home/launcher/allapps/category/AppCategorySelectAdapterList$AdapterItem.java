/*
 * Rows for the category app-selection list: app rows, section headers and an empty-search row,
 * told apart by viewType 1, 2 and 3. Each factory returns an anonymous subclass with its own
 * identity and content rules for list diffing.
 */
package com.miui.home.launcher.allapps.category;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.DeviceConfig;

import java.util.Objects;

abstract class AdapterItem {
    int viewType;
    AppInfo app;
    boolean selected;
    int iconHeight;
    String section;

    /**
     * Two app rows are the same item when their component keys match. Their contents match only if
     * both the selection and the cell height are equal, so toggling a row or changing the cell
     * height rebinds it.
     */
    static AdapterItem asApp(AppInfo app, boolean selected) {
        AdapterItem item = new AdapterItem() {
            @Override
            public boolean areItemsTheSame(@NonNull AdapterItem t) {
                return viewType == t.viewType
                        && Objects.equals(this.app.toComponentKey(), t.app.toComponentKey());
            }

            @Override
            public boolean areContentsTheSame(@NonNull AdapterItem t) {
                return this.selected == t.selected
                        && iconHeight == t.iconHeight;
            }
        };
        item.viewType = 1;
        item.app = app;
        item.selected = selected;
        item.iconHeight = DeviceConfig.getAllAppsCellHeight();
        return item;
    }

    /**
     * Any two section rows count as the same item; they differ in content only when their section
     * text differs.
     */
    static AdapterItem asSection(String section) {
        AdapterItem item = new AdapterItem() {
            @Override
            public boolean areItemsTheSame(@NonNull AdapterItem t) {
                return viewType == t.viewType;
            }

            @Override
            public boolean areContentsTheSame(@NonNull AdapterItem t) {
                return TextUtils.equals(this.section, t.section);
            }
        };
        item.viewType = 2;
        item.section = section;
        return item;
    }

    /**
     * Carries no data, so any two empty-search rows are equal in both identity and content.
     */
    static AdapterItem asEmptySearch() {
        AdapterItem item = new AdapterItem() {
            @Override
            public boolean areItemsTheSame(@NonNull AdapterItem t) {
                return viewType == t.viewType;
            }

            @Override
            public boolean areContentsTheSame(@NonNull AdapterItem t) {
                return true;
            }
        };
        item.viewType = 3;
        return item;
    }

    public abstract boolean areItemsTheSame(@NonNull AdapterItem t);

    public abstract boolean areContentsTheSame(@NonNull AdapterItem t);
}
