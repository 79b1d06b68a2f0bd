/*
 * Theme for clock MaML widgets that picks a MaML resource by widget size and, once applied,
 * connects the clock's button to the desk clock. handle receives events from ThemeSupport.
 * DUAL_CLOCK asks support to apply this theme, and THEME_APPLIED then passes the region, the
 * config code and a button listener into the host view's new root. Roots whose tag is not Clock
 * are left untouched.
 */
package com.miui.home.launcher.maml;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.gadget.DualClockUtils;
import com.miui.launcher.utils.MamlUtils;
import com.miui.launcher.utils.SystemProperties;
import com.miui.launcher.views.MamlButtonActionListener;
import com.miui.maml.ScreenElementRoot;

class MaMlClockTheme implements Theme, MamlButtonActionListener {
    private MaMlWidgetInfo info;

    MaMlClockTheme(MaMlWidgetInfo info) {
        this.info = info;
    }

    /**
     * accept recognises only DUAL_CLOCK, while handle also reacts to THEME_APPLIED.
     */
    public boolean accept(String event) {
        return "DUAL_CLOCK".equals(event);
    }

    private String getPathInTheme() {
        // The prefix already ends in a slash, so the result contains a double slash, for example
        // /data/system/theme//clock_2x4.
        return String.format("%s/%s", new Object[]{"/data/system/theme/", name()});
    }

    private void onThemeApplied(MaMlHostView hostView) {
        ScreenElementRoot root = (ScreenElementRoot) hostView.getMaMlRoot();
        if (root != null && "Clock".equals(root.getRootTag())) {
            String regionProp = SystemProperties.get("ro.miui.region");
            MamlUtils.putVariableString(root, "__rom_region", regionProp);
            MamlUtils.putVariableString(root, "__config_code", name());
            MamlUtils.addListenerOnElement(root, "clock_button", this);
        }
    }

    public void handle(ThemeSupport support, String event) {
        // c starts as an unmatched marker. The hash check only narrows the candidates and equals
        // confirms the match, so any other event does nothing.
        char c = 65535;
        int hashCode = event.hashCode();
        if (hashCode != -2026559545) {
            if (hashCode == -659477909 && event.equals("DUAL_CLOCK")) {
                c = 0;
            }
        } else if (event.equals("THEME_APPLIED")) {
            c = 1;
        }
        if (c == 0) {
            support.apply(this);
        } else if (c == 1) {
            onThemeApplied(support.getHostView());
        }
    }

    /**
     * Rows come first, then columns: configSpanY 2 and configSpanX 4 give clock_2x4.
     */
    public String name() {
        StringBuilder sb = new StringBuilder();
        sb.append("clock_");
        sb.append(this.info.configSpanY);
        sb.append("x");
        sb.append(this.info.configSpanX);
        return sb.toString();
    }

    public int getTitleStyle() {
        return 2;
    }

    public String getPath() {
        // Only a 2x4 clock with dual clock enabled uses the fixed dual_clock resource; every other
        // size uses the theme path.
        if (this.info.configSpanY == 2 && this.info.configSpanX == 4 && DualClockUtils.shouldUseDualClock()) {
            return "/system/media/theme/.data/content/dual_clock_2x4/dual_clock.mrc";
        }
        return getPathInTheme();
    }

    public boolean onButtonDown(String s) {
        return false;
    }

    /**
     * Releasing clock_button opens the desk clock tab activity, launched from this widget's host
     * view, and reports the event as handled.
     */
    public boolean onButtonUp(String s) {
        Application.getLauncherApplication().startActivity(Application.getLauncher(), Utilities.getDeskClockTabActivityIntent(), this.info.hostView.getHostView());
        return true;
    }

    public boolean onButtonLongClick(String s) {
        return false;
    }

    public boolean onButtonDoubleClick(String s) {
        return false;
    }
}
