/*
 * Runs when loading is reported finished and sets the radial drawable as the view's background,
 * taking its radii from dimension resources and its colors from color resources. It configures
 * both fade animators to run 0 to 1 over 250 ms with sine ease-out. It attaches update listeners
 * that turn those values into rising and falling alpha, and it makes the end of the fade-in start
 * the fade-out. The final invalidate redraws the view with its new background.
 */
package com.miui.home.launcher;

import com.miui.home.launcher.common.Ease;
import com.miui.home.launcher.common.messages.LoadingFinishMessageHandler;

class Background$1 extends LoadingFinishMessageHandler {
    final Background mBackground;

    Background$1(Background background) {
        super();
        this.mBackground = background;
    }

    protected void onLoadingFinished() {
        this.mBackground.setBackground(Background.getRadialDrawable(this.mBackground));
        Background.getRadialDrawable(this.mBackground).setMinRadius(this.mBackground.getResources().getDimensionPixelSize(2131167015));
        Background.getRadialDrawable(this.mBackground).setMaxRadius(this.mBackground.getResources().getDimensionPixelSize(2131167014));
        Background.getRadialDrawable(this.mBackground).setDuraton(500L);
        Background.setStartColor(this.mBackground, this.mBackground.getResources().getColor(2131101117));
        Background.setEndColor(this.mBackground, this.mBackground.getResources().getColor(2131101116));
        Background.getFadeInAnimator(this.mBackground).setDuration(250L);
        Background.getFadeOutAnimator(this.mBackground).setDuration(250L);
        Background.getFadeInAnimator(this.mBackground).setInterpolator(Ease.Sine.easeOut);
        Background.getFadeOutAnimator(this.mBackground).setInterpolator(Ease.Sine.easeOut);
        // Both animators share the same 0-to-1 range. The fade-out listener inverts the value
        // itself, so this range is not reversed here.
        Background.getFadeInAnimator(this.mBackground).setFloatValues(new float[]{0f, 1f});
        Background.getFadeOutAnimator(this.mBackground).setFloatValues(new float[]{0f, 1f});
        Background.getFadeInAnimator(this.mBackground).addUpdateListener(new Background$1$1(this));
        // Once the fade-in is done, fade back out
        Background.getFadeInAnimator(this.mBackground).addListener(new Background$1$2(this));
        Background.getFadeOutAnimator(this.mBackground).addUpdateListener(new Background$1$3(this));
        this.mBackground.invalidate();
    }
}
