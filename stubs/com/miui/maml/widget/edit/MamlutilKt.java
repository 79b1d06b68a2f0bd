// Stand-in for the MAML widget-edit helpers (vendor engine, served by no registry; the engine keeps
// them in a Kotlin file, hence the name): the link that opens a widget's editor.
package com.miui.maml.widget.edit;

import android.net.Uri;
import android.text.TextUtils;

public class MamlutilKt {
    /**
     * The editor link: the base uri with the widget's product, type, the host it is placed in and
     * its local id as query parameters (plus the config and resource paths when given).
     */
    public static String createLink(String productId, int type, String configPath, String resPath, boolean editable, String host, String baseUri, String localId) {
        Uri.Builder builder = Uri.parse(baseUri).buildUpon()
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("editable", String.valueOf(editable))
                .appendQueryParameter("host", host);
        if (!TextUtils.isEmpty(configPath)) {
            builder.appendQueryParameter("configPath", configPath);
        }
        if (!TextUtils.isEmpty(resPath)) {
            builder.appendQueryParameter("resPath", resPath);
        }
        if (localId != null) {
            builder.appendQueryParameter("localId", localId);
        }
        return builder.build().toString();
    }
}
