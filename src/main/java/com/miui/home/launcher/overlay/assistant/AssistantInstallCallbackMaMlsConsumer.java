/*
 * Feeds each JSONObject it receives into a static AssistantInstallCallback method, together with
 * one JSONArray shared by every call on this instance.
 */
package com.miui.home.launcher.overlay.assistant;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssistantInstallCallbackMaMlsConsumer implements Consumer {

    private final JSONArray array;

    public AssistantInstallCallbackMaMlsConsumer(JSONArray array) {
        this.array = array;
    }

    @Override
    public final void accept(Object item) {
        // Every accept receives the same array reference, so whatever the static method does to it
        // accumulates across elements.
        AssistantInstallCallback._lambda$getLauncherMaMls$8(array, (JSONObject) item);
    }
}
