/*
 * A click listener that forwards each click, with its view, to the held
 * HotSeatsListContentAdapter's _lambda$onCreateViewHolder$0$HotSeatsListContentAdapter.
 */
package com.miui.home.launcher.hotseats;

import android.view.View;

public final class _$$Lambda$HotSeatsListContentAdapter$XFA2Wf3FOS5uZ79KjRklPRWVyJY implements View.OnClickListener {
    private final HotSeatsListContentAdapter f$0;

    public _$$Lambda$HotSeatsListContentAdapter$XFA2Wf3FOS5uZ79KjRklPRWVyJY(HotSeatsListContentAdapter hotSeatsListContentAdapter) {
        this.f$0 = hotSeatsListContentAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.f$0._lambda$onCreateViewHolder$0$HotSeatsListContentAdapter(view);
    }
}
