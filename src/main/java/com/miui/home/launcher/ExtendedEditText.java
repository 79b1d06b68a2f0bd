package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The drawer's search field: an EditText that can be emptied and let go of focus in one step.
 */
public class ExtendedEditText extends EditText {
    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Empties the text and gives up the focus. */
    public void reset() {
        if (getText().length() > 0) {
            setText("");
        }
        clearFocus();
    }
}
