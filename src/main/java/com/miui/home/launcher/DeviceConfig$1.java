/*
 * A string HashSet seeded at construction with two fixed entries.
 */
package com.miui.home.launcher;

import java.util.HashSet;

class DeviceConfig$1 extends HashSet<String> {
    DeviceConfig$1() {
        add("mx_telcel");
        add("lm_cr");
    }
}
