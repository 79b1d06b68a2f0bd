// Stand-in for the feed app's (com.miui.newhome) FeedActionListener: the feed view's actions for its host.
package com.miui.newhome.view.gestureview;

import android.os.Bundle;

public interface FeedActionListener {
    void notifyHome(Bundle bundle);
}
