/*
 * A string HashSet seeded on construction with one entry, tier1.
 */
package com.miui.home.launcher;

import java.util.HashSet;

class DeviceConfig$2 extends HashSet<String> {
    DeviceConfig$2() {
        add("tier1");
    }
}
