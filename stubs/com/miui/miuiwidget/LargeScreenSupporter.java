// Stand-in for the vendor widget library's LargeScreenSupporter (served by no registry): a widget
// view that keeps the options of the large-screen edit preview it was put in.
package com.miui.miuiwidget;

import android.os.Bundle;

public interface LargeScreenSupporter {
    Bundle getLargeScreenOptions();

    void supportLargeScreenEditPreviewMode(Bundle previewOptions);
}
