/*
 * Click listener that forwards each click to
 * _lambda$setupColorFilterView$0$ColorFilterContainerView on the stored container view. It passes
 * the stored Integer, the stored AlphabeticalAppsList and the clicked view.
 */
package com.miui.home.launcher;

import android.view.View;

import com.miui.home.launcher.allapps.AlphabeticalAppsList;

public final class ColorFilterClickListener implements View.OnClickListener {
    private final ColorFilterContainerView f$0;
    /**
     * Kept boxed and passed through as is, so a null value reaches the target without being
     * unboxed here.
     */
    private final Integer f$1;
    private final AlphabeticalAppsList f$2;

    public ColorFilterClickListener(ColorFilterContainerView colorFilterContainerView, Integer num, AlphabeticalAppsList alphabeticalAppsList) {
        this.f$0 = colorFilterContainerView;
        this.f$1 = num;
        this.f$2 = alphabeticalAppsList;
    }

    public final void onClick(View view) {
        this.f$0._lambda$setupColorFilterView$0$ColorFilterContainerView(this.f$1, this.f$2, view);
    }
}
