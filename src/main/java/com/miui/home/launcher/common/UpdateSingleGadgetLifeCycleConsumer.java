/*
 * Adapts CurrentIndexMediatorImpl.updateSingleGadgetLifeCycle to a Consumer, so one mediator can
 * be applied to each Gadget in a collection, for example through forEach.
 */
package com.miui.home.launcher.common;

import com.miui.home.launcher.gadget.Gadget;

import java.util.function.Consumer;

public final class UpdateSingleGadgetLifeCycleConsumer implements Consumer {
    private final CurrentIndexMediatorImpl currentIndexMediatorImpl;

    public UpdateSingleGadgetLifeCycleConsumer(CurrentIndexMediatorImpl currentIndexMediatorImpl) {
        this.currentIndexMediatorImpl = currentIndexMediatorImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The raw Consumer accepts Object, so the cast throws ClassCastException for any element
        // that is not a Gadget.
        this.currentIndexMediatorImpl.updateSingleGadgetLifeCycle((Gadget) obj);
    }
}
