// Stand-in for the miuix picker's check box: a plain check box.
package miuix.visual.check;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class VisualCheckBox extends CheckBox {
    public VisualCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
