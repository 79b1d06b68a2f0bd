// Stand-in for the vendor miuix UI library's EasyModeHelper (no registry serves miuix). Easy mode
// is a vendor system mode with enlarged text; a device without it keeps the text size as set.
package miuix.appcompat.internal.util;

import android.widget.TextView;

public class EasyModeHelper {
    public static void updateTextViewSize(TextView textView) {
    }
}
