package com.miui.launcher.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class ContentProviderUtils {
    /** Calls method of the provider at uri; null when no such provider is installed. */
    public static Bundle getResultFromProvider(Context context, String uri, String method, String arg, Bundle extras) {
        return context.getContentResolver().call(Uri.parse(uri), method, arg, extras);
    }

    /** Whether a provider of the uri's authority is installed. */
    public static boolean isProviderExists(Context context, Uri uri) {
        return context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
