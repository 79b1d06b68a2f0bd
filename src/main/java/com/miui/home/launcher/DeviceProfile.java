package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Rect;

import com.miui.launcher.sosc.module.SoscEvent;

/**
 * The sizes of one orientation of the device: the device and screen size, the area the cells
 * take (the working area) and the size of one cell of the workspace and of the hotseat.
 */
public class DeviceProfile {
    private int mDeviceWidth;
    private int mDeviceHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mRealScreenHeight;
    private int mCellWorkingWidth;
    private int mCellWorkingHeight;
    private int mCellWidth = -1;
    private int mCellHeight = -1;
    private DeviceConfig mDeviceConfig;

    public int getDeviceWidth() {
        return mDeviceWidth;
    }

    public int getDeviceHeight() {
        return mDeviceHeight;
    }

    public int getDeviceMaxSize() {
        return Math.max(mDeviceWidth, mDeviceHeight);
    }

    public int getDeviceMinSize() {
        return Math.min(mDeviceWidth, mDeviceHeight);
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getRealScreenHeight() {
        return mRealScreenHeight;
    }

    public int getScreenShortSize() {
        return Math.min(mScreenWidth, mScreenHeight);
    }

    public int getScreenLongSize() {
        return Math.max(mScreenWidth, mScreenHeight);
    }

    public int getCellWorkingWidth() {
        return mCellWorkingWidth;
    }

    public void setCellWorkingWidth(int width) {
        mCellWorkingWidth = width;
    }

    public int getCellWorkingHeight() {
        return mCellWorkingHeight;
    }

    public void setCellWorkingHeight(int height) {
        mCellWorkingHeight = height;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * Splits the working area into the grid: each cell takes the working width less the gaps
     * between columns, divided by the columns (and likewise for rows).
     */
    public void calculateCellSize(Context context) {
        int countX = DeviceConfig.getCellCountX();
        int countY = DeviceConfig.getCellCountY();
        if (countX <= 0 || countY <= 0) {
            return;
        }
        mCellWidth = (mCellWorkingWidth - (countX - 1) * DeviceConfig.getCellHorizontalSpacing()) / countX;
        mCellHeight = (mCellWorkingHeight - (countY - 1) * DeviceConfig.getCellVerticalSpacing()) / countY;
    }

    /**
     * Takes a new window size (max and min side) in this profile's orientation; true when the
     * screen size changed.
     */
    public boolean updateDeviceSize(int max, int min, Context context) {
        boolean landscape = mDeviceWidth > mDeviceHeight;
        int width = landscape ? max : min;
        int height = landscape ? min : max;
        boolean changed = width != mScreenWidth || height != mRealScreenHeight;
        mScreenWidth = width;
        mScreenHeight = height;
        mRealScreenHeight = height;
        return changed;
    }

    /** Takes the navigation bar's height off the screen height, where the bar is at the bottom. */
    public void subNavigationBarHeight(Context context) {
        if (DeviceConfig.isHasNavigationBar() && mScreenWidth < mScreenHeight) {
            mScreenHeight = mRealScreenHeight - com.miui.home.launcher.common.Utilities.getNavigationBarHeight(context);
        }
    }

    /** The profile of the half of the screen a split-screen event gives the launcher. */
    public DeviceProfile getSoscSplitProfile(Context context, SoscEvent event) {
        Rect bounds = event.bounds;
        DeviceProfile split = new Builder(context).setScreenSize(bounds.width(), bounds.height())
                .setDeviceSize(mDeviceWidth, mDeviceHeight).setDeviceConfig(mDeviceConfig).build();
        split.mCellWorkingWidth = mCellWorkingWidth;
        split.mCellWorkingHeight = mCellWorkingHeight;
        return split;
    }

    public int getHotSeatsCellWidth() {
        int count = DeviceConfig.getHotseatMaxCount();
        return count > 0 ? mCellWorkingWidth / count : mCellWidth;
    }

    public int getHotSeatsCellListWidth() {
        return getHotSeatsCellWidth();
    }

    public int getHotSeatsCellHeight() {
        return DeviceConfig.getHotSeatsHeight();
    }

    public int getHotSeatsCellContentHeight() {
        return mCellHeight;
    }

    public static class Builder {
        private final Context mContext;
        private int mScreenWidth;
        private int mScreenHeight;
        private int mDeviceWidth;
        private int mDeviceHeight;
        private DeviceConfig mDeviceConfig;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setScreenSize(int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            return this;
        }

        public Builder setDeviceSize(int width, int height) {
            mDeviceWidth = width;
            mDeviceHeight = height;
            return this;
        }

        public Builder setDeviceConfig(DeviceConfig deviceConfig) {
            mDeviceConfig = deviceConfig;
            return this;
        }

        public DeviceProfile build() {
            DeviceProfile profile = new DeviceProfile();
            profile.mScreenWidth = mScreenWidth;
            profile.mScreenHeight = mScreenHeight;
            profile.mRealScreenHeight = mScreenHeight;
            profile.mDeviceWidth = mDeviceWidth;
            profile.mDeviceHeight = mDeviceHeight;
            profile.mDeviceConfig = mDeviceConfig;
            return profile;
        }
    }
}
