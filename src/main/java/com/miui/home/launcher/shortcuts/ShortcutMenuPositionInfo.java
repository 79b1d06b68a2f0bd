/*
 * Carries where a shortcut menu is placed: an x/y translation, plus the drag view's position
 * relative to the menu, kept in a single RelativePosition. toString renders translation 10, -20 as
 * "(10, -20)-(" followed by that position's string and ")".
 */
package com.miui.home.launcher.shortcuts;

import com.miui.home.recents.util.RelativePosition;

public class ShortcutMenuPositionInfo {
    private RelativePosition mDragViewRelativeToMenuPosition = new RelativePosition();
    private int mTransX;
    private int mTransY;

    public int getTransX() {
        return this.mTransX;
    }

    public int getTransY() {
        return this.mTransY;
    }

    public boolean isDragViewAtMenuPosition(int i) {
        // The query and setDragViewRelativeToMenuPosition both act on the same RelativePosition
        // instance.
        return this.mDragViewRelativeToMenuPosition.isContainPosition(i);
    }

    public void setDragViewRelativeToMenuPosition(int i) {
        this.mDragViewRelativeToMenuPosition.setPosition(i);
    }

    public void setTransX(int i) {
        this.mTransX = i;
    }

    public void setTransY(int i) {
        this.mTransY = i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        stringBuilder.append(this.mTransX);
        stringBuilder.append(", ");
        stringBuilder.append(this.mTransY);
        stringBuilder.append(")-(");
        stringBuilder.append(this.mDragViewRelativeToMenuPosition.toString());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
