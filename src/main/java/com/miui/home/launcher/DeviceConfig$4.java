/*
 * A string HashSet seeded on construction with tier1_5 and tier2.
 */
package com.miui.home.launcher;

import java.util.HashSet;

class DeviceConfig$4 extends HashSet<String> {
    DeviceConfig$4() {
        add("tier1_5");
        add("tier2");
    }
}
