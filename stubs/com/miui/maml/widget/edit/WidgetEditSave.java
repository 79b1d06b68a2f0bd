// Stand-in for the MAML widget-edit store (vendor engine, served by no registry): the local id a
// widget view is known by to the widget editor, and the restore of an edited widget's settings: the
// config file is a JSON object of setting name -> value, each put into the MAML root as a string
// variable of that name.
package com.miui.maml.widget.edit;

import android.util.Log;
import android.view.View;

import com.miui.maml.component.MamlView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class WidgetEditSave {
    private static final String TAG = "WidgetEditSave";
    private static final Map<View, String> sLocalIds = new WeakHashMap<>();

    public static void setLocalId(View view, String localId) {
        synchronized (sLocalIds) {
            sLocalIds.put(view, localId);
        }
    }

    public static String getLocalId(View view) {
        synchronized (sLocalIds) {
            return sLocalIds.get(view);
        }
    }

    public static void restoreFromConfigPath(MamlView view, String configPath) {
        File file = new File(configPath);
        if (!view.isLoaded() || !file.isFile()) {
            return;
        }
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> it = config.keys(); it.hasNext(); ) {
                String name = it.next();
                view.putVariableString(name, config.optString(name));
            }
            view.requestUpdate();
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot restore " + configPath, e);
        }
    }
}
