// Stand-in for the system UI shared library's RemoteAnimationDefinitionCompat: which remote
// animation runs for which window transition, handed on to the framework's
// RemoteAnimationDefinition.
package com.android.systemui.shared.recents.system;

import android.view.RemoteAnimationDefinition;

public class RemoteAnimationDefinitionCompat {
    private final RemoteAnimationDefinition mWrapped = new RemoteAnimationDefinition();

    public void addRemoteAnimation(int transition, RemoteAnimationAdapterCompat adapter) {
        this.mWrapped.addRemoteAnimation(transition, adapter.getWrapped());
    }

    RemoteAnimationDefinition getWrapped() {
        return this.mWrapped;
    }
}
