/*
 * RxJava consumer that casts each emitted value to CommercialConfigResult and passes it, with the
 * callback captured at construction, to
 * CommercialCloudConfigJobService.onUpdateGameFlowCloudConfig.
 */
package com.mi.globallauncher.config;

import io.reactivex.functions.Consumer;

public final class UpdateGameFlowConsumer implements Consumer {

    private final CommercialCloudConfigJobService.ConfigCallback callback;

    public UpdateGameFlowConsumer(CommercialCloudConfigJobService.ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) throws Exception {
        // A value of any other type throws ClassCastException from this cast.
        CommercialCloudConfigJobService.onUpdateGameFlowCloudConfig(this.callback, (CommercialConfigResult) result);
    }
}
