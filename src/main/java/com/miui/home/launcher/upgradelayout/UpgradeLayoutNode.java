package com.miui.home.launcher.upgradelayout;

/**
 * One item of the layout an upgrade puts on the home screens; parsing it writes its row.
 */
public interface UpgradeLayoutNode {
    void parse(UpgradeLayoutContext context);
}
