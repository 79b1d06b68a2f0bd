/*
 * Static helpers with no shared state: a deep JSON copy made by reparsing the text, a SHA-256 hex
 * digest, the user's first configured locale, and a check through LauncherApps that a package has
 * something launchable for a given user.
 */
package io.branch.search;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    /** A deep copy made through the JSON text. */
    @NonNull
    public static JSONObject copyJson(@NonNull JSONObject json) throws JSONException {
        // Serializing and reparsing gives a copy that shares no nested objects with the input, so
        // edits to the copy leave the original untouched.
        return new JSONObject(json.toString());
    }

    /** SHA-256 of the text, in lower-case hex. */
    @NonNull
    public static String hash(@NonNull String value) {
        try {
            // The text is encoded as UTF-8 first, so a string hashes the same on every device; the
            // digest is 32 bytes, which gives 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned digits, e.g. 0x0f gives "0f" and -1 gives
                // "ff"; Locale.US keeps the digits ASCII.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        // Index 0 of the configuration's locale list is the user's top preference.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** True when the package has a launchable activity for the user. */
    public static boolean isPackageAccessible(@NonNull Context context, @NonNull String packageName, @NonNull UserHandle user) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            // A missing service or an empty activity list counts as not accessible.
            return launcherApps != null && !launcherApps.getActivityList(packageName, user).isEmpty();
        } catch (SecurityException | IllegalArgumentException e) {
            // A refusal for that user or a bad argument also reads as not accessible instead of
            // reaching the caller.
            return false;
        }
    }
}
