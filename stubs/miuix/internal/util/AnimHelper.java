// Stand-in for the vendor miuix UI library's AnimHelper (no registry serves miuix): a pressed view
// dims, and comes back when released.
package miuix.internal.util;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

public class AnimHelper {
    public static void addPressAnim(View view) {
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofFloat(view, View.ALPHA, 0.6f));
        animator.addState(new int[0], ObjectAnimator.ofFloat(view, View.ALPHA, 1f));
        view.setStateListAnimator(animator);
    }
}
