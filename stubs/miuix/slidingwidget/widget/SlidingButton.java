// Stand-in for the miuix sliding switch: an on/off button drawn as a track in its on or off
// colour (kept by its SlidingButtonHelper), toggled by a tap.
package miuix.slidingwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SlidingButton extends CompoundButton {
    private final SlidingButtonHelper mHelper;

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new SlidingButtonHelper(this);
        TypedArray a = context.obtainStyledAttributes(attrs, miuix.slidingwidget.R.styleable.SlidingButton);
        mHelper.initResource(context, a);
        a.recycle();
        mHelper.initDrawable();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mHelper.draw(canvas, getWidth(), getHeight(), isChecked());
    }
}
