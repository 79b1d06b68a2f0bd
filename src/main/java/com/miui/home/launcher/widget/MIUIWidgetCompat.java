package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The vendor widget features that the minus-one screen (the assistant) offers the launcher.
 */
public class MIUIWidgetCompat {
    public static final AssistantWidget sAssistantWidget = new AssistantWidget();

    public static class AssistantWidget {
        private static final String PACKAGE = "com.miui.personalassistant";

        /** Reads a flag the assistant declares in its application meta-data. */
        private boolean getMetaFlag(Context context, String name) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(PACKAGE, PackageManager.GET_META_DATA).metaData;
                return meta != null && meta.getBoolean(name, false);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public boolean isSupportMIUIWidget(Context context) {
            return getMetaFlag(context, "support_miui_widget");
        }

        public boolean isMinusScreen2x1Enabled(Context context) {
            return getMetaFlag(context, "support_minus_screen_2x1");
        }

        /** Whether the user accepted the assistant's terms; its setting says so. */
        public boolean isAssistantCTAAgree(Context context) {
            return android.provider.Settings.System.getInt(context.getContentResolver(), "personal_assistant_cta_agree", 0) == 1;
        }
    }
}
