// Stand-in for the miuix picker's label: a text whose colour is the checked or unchecked one.
package miuix.visual.check;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VisualCheckedTextView extends TextView {
    private int mCheckedColor;
    private int mUncheckedColor;

    public VisualCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckedColor = getCurrentTextColor();
        mUncheckedColor = getCurrentTextColor();
    }
}
