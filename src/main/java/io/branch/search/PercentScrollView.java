/*
 * ScrollView that passes its height measure spec through
 * BranchDeepViewFragment.limitHeightMeasureSpec with factor 0.45f before normal measuring.
 */
package io.branch.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PercentScrollView extends ScrollView {

    public PercentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must happen before super.onMeasure so that measuring uses the adjusted spec.
        heightMeasureSpec = BranchDeepViewFragment.limitHeightMeasureSpec(getResources(), heightMeasureSpec, 0.45f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
