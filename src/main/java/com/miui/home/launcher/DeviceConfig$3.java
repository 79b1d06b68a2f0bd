/*
 * A string HashSet seeded on construction with one entry, tier3.
 */
package com.miui.home.launcher;

import java.util.HashSet;

class DeviceConfig$3 extends HashSet<String> {
    DeviceConfig$3() {
        add("tier3");
    }
}
