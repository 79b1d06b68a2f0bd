/*
 * A stateless FeedActionListener shared through INSTANCE; the private constructor blocks other
 * instances, and each notifyHome call passes its Bundle unchanged to a static method of
 * HomeFeedContainer.
 */
package com.miui.home.launcher.view;

import android.os.Bundle;

import com.miui.newhome.view.gestureview.FeedActionListener;

public final class HomeFeedContainerActionListener implements FeedActionListener {
    public static final HomeFeedContainerActionListener INSTANCE = new HomeFeedContainerActionListener();

    private HomeFeedContainerActionListener() {
    }

    @Override // com.miui.newhome.view.gestureview.FeedActionListener
    public final void notifyHome(Bundle bundle) {
        HomeFeedContainer._lambda$createNewHomeView$0(bundle);
    }
}
