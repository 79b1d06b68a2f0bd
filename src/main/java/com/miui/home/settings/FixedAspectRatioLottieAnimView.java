/*
 * Keeps the width from the normal measure pass and sets the height from the drawable's intrinsic
 * proportions. When there is no drawable, or its intrinsic size is not positive, the parent's
 * measurement stands.
 */
package com.miui.home.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** An animation (or picture) view whose height follows its width in the ratio of its picture. */
public class FixedAspectRatioLottieAnimView extends LottieAnimationView {
    public FixedAspectRatioLottieAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            // Multiplies before dividing so the integer result only truncates at the end: width
            // 1080 with a 1600x900 drawable gives 1080 * 900 / 1600 = 607.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
