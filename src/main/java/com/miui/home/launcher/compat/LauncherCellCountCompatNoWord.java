package com.miui.home.launcher.compat;

import android.content.Context;

import com.miui.home.R;

/**
 * The grid sizes of the no-word modes: icons without titles fit one more row. When a theme sets
 * the grid (loadResCellConfig), the resource sizes are used as they are.
 */
public class LauncherCellCountCompatNoWord extends LauncherCellCountCompat {
    private static final LauncherCellCountCompatNoWord sNoWordInstance = new LauncherCellCountCompatNoWord();
    private boolean mLoadResCellConfig;

    static LauncherCellCountCompatNoWord getNoWordInstance() {
        return sNoWordInstance;
    }

    public boolean getLoadResCellConfig() {
        return mLoadResCellConfig;
    }

    public void setLoadResCellConfig(boolean loadResCellConfig) {
        mLoadResCellConfig = loadResCellConfig;
    }

    @Override
    public int getCellCountYDef(Context context) {
        return mLoadResCellConfig ? super.getCellCountYDef(context) : context.getResources().getInteger(R.integer.config_cell_count_y_no_word);
    }

    @Override
    public int getCellCountYMax(Context context) {
        return mLoadResCellConfig ? super.getCellCountYMax(context) : Math.max(super.getCellCountYMax(context), getCellCountYDef(context));
    }
}
