package com.miui.launcher.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class ContentProviderUtils {
    /** Calls method of the provider at uri; null when no such provider is installed. */
    public static Bundle getResultFromProvider(Context context, String uri, String method, String arg, Bundle extras) {
        Uri providerUri = Uri.parse(uri);
        if (!isProviderExists(context, providerUri)) {
            return null;
        }
        return context.getContentResolver().call(providerUri, method, arg, extras);
    }

    /** Whether a provider of the uri's authority is installed. */
    public static boolean isProviderExists(Context context, Uri uri) {
        return context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
