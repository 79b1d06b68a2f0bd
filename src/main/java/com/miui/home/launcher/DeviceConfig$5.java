/*
 * A string HashSet seeded on construction with tier1 and tier2.
 */
package com.miui.home.launcher;

import java.util.HashSet;

class DeviceConfig$5 extends HashSet<String> {
    DeviceConfig$5() {
        add("tier1");
        add("tier2");
    }
}
