/*
 * Sorts values nearest the captured density first: for 320, 360 (off by 40) precedes 240 (off by
 * 80), and 280 and 360 tie.
 */
package com.miui.maml.util;

import java.util.Comparator;

class ThemeDensityFallbackUtils$1 implements Comparator<Integer> {
    final int val$currentDensity;

    ThemeDensityFallbackUtils$1(int i) {
        this.val$currentDensity = i;
    }

    @Override
    public int compare(Integer o1, Integer o2) {
        return Math.abs(o1.intValue() - this.val$currentDensity) - Math.abs(o2.intValue() - this.val$currentDensity);
    }
}
