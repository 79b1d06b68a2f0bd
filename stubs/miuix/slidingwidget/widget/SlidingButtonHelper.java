// Stand-in for the miuix sliding switch's drawing helper: reads the on and off colours of the
// track from the SlidingButton attributes and draws the track in the colour of the state.
package miuix.slidingwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

public class SlidingButtonHelper {
    private final CompoundButton mView;
    private int mOnColor;
    private int mOffColor;
    private GradientDrawable mTrack;

    public SlidingButtonHelper(CompoundButton view) {
        mView = view;
    }

    public void initResource(Context context, TypedArray styledAttr) {
        mOnColor = styledAttr.getColor(miuix.slidingwidget.R.styleable.SlidingButton_slidingBarOnColor, 0xff0d84ff);
        mOffColor = styledAttr.getColor(miuix.slidingwidget.R.styleable.SlidingButton_slidingBarOffColor, 0x33000000);
    }

    public void initDrawable() {
        mTrack = new GradientDrawable();
        mTrack.setCornerRadius(1000);
    }

    void draw(Canvas canvas, int width, int height, boolean checked) {
        mTrack.setColor(checked ? mOnColor : mOffColor);
        mTrack.setBounds(0, 0, width, height);
        mTrack.setAlpha(mView.isEnabled() ? 255 : 77);
        mTrack.draw(canvas);
    }
}
