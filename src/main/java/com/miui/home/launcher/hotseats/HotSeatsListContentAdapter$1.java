/*
 * Listens for generic motion on a list cell and passes a secondary-button press to the adapter's
 * long-click handler.
 */
package com.miui.home.launcher.hotseats;

import android.view.MotionEvent;
import android.view.View;

class HotSeatsListContentAdapter$1 implements View.OnGenericMotionListener
{
    final HotSeatsListContentAdapter adapter;

    HotSeatsListContentAdapter$1(HotSeatsListContentAdapter x0) {
        this.adapter = x0;
    }

    // A secondary button press is handled like a long click.
    public boolean onGenericMotion(View v, MotionEvent event) {
        // 12 is ACTION_BUTTON_PRESS; any other button or action is left unhandled.
        if (event.getActionButton() != 2 || event.getActionMasked() != 12) {
            return false;
        }
        HotSeatsListContentAdapter._access$000(this.adapter).onLongClick(v);
        // Returning true consumes the press.
        return true;
    }
}
