// Stand-in for the miuix UI library's SeekBar (vendor library, served by no registry): the
// platform seek bar, which it extends.
package miuix.androidbasewidget.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeekBar extends android.widget.SeekBar {
    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
