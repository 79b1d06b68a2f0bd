package com.miui.home.recents.util;

/**
 * Where one view sits relative to another, as side flags that combine: LEFT and TOP give 3
 * (above left), TOP and BOTTOM together give 10 (centred vertically).
 */
public class RelativePosition {
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 4;
    public static final int BOTTOM = 8;
    private int mPosition;

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return this.mPosition;
    }

    /** Holds every flag of position. */
    public boolean isPosition(int position) {
        return (this.mPosition & position) == position;
    }

    /** Holds any flag of position. */
    public boolean isContainPosition(int position) {
        return (this.mPosition & position) != 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RelativePosition{");
        String[] names = {"left", "top", "right", "bottom"};
        for (int i = 0; i < names.length; i++) {
            if ((this.mPosition & (1 << i)) != 0) {
                sb.append(' ').append(names[i]);
            }
        }
        return sb.append('}').toString();
    }
}
