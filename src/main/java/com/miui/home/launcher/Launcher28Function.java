/*
 * Function that returns what _lambda$onChange$0$Launcher$28 gives for the input object on the
 * stored Launcher$28 instance. The input is passed on without any cast.
 */
package com.miui.home.launcher;

import java.util.function.Function;

public final class Launcher28Function implements Function {
    private final Launcher$28 f$0;

    public Launcher28Function(Launcher$28 launcher28) {
        this.f$0 = launcher28;
    }

    public final Object apply(Object obj) {
        return this.f$0._lambda$onChange$0$Launcher$28(obj);
    }
}
