// Stand-in for the system UI shared library's ShellTransitionCallback: told when a shell
// transition has finished.
package com.android.systemui.shared.recents.utilities;

public interface ShellTransitionCallback {
    void onFinish();
}
