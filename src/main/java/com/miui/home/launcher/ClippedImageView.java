/*
 * Image view that declines touches falling in a strip set by a dimension attribute and passes all
 * other touches to ImageView's own handling.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.miui.home.R;

public class ClippedImageView extends ImageView {
    private final int mZone;

    public ClippedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClippedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClippedImageView, defStyleAttr, 0);
        // Index 0 of the styleable array is read with a default of 0, so a view without the
        // attribute never clips touches.
        this.mZone = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int zone = this.mZone;
        // A positive zone ignores touches from that x onward; a negative zone ignores touches before width + zone
        if ((zone != 0 && zone > 0 && event.getX() >= ((float) this.mZone)) || ((zone < 0 && event.getX() < ((float) (getWidth() + this.mZone))) || !super.onTouchEvent(event))) {
            // With width 200 and zone -50, touches with x below 150 are refused; with zone 40,
            // touches at x 40 or more are refused, and zero refuses none.
            return false;
        }
        return true;
    }
}
