/*
 * Carries a maml string and an int dimension into a Boolean-result Consumer. On accept it calls a
 * static upgrade handler with the captured pair and the result.
 */
package com.miui.home.launcher.overlay.assistant;

import java.util.function.Consumer;

public final class AssistantInstallCallbackUpgrade4Consumer implements Consumer {

    private final String maml;

    private final int dimension;

    public AssistantInstallCallbackUpgrade4Consumer(String maml, int dimension) {
        this.maml = maml;
        this.dimension = dimension;
    }

    @Override
    public final void accept(Object result) {
        // The order is maml, dimension, result. A non-Boolean result throws ClassCastException,
        // and null is passed through.
        AssistantInstallCallback._lambda$upgradeMaMl$4(maml, dimension, (Boolean) result);
    }
}
