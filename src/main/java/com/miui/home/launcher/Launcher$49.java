package com.miui.home.launcher;

import android.os.AsyncTask;

/**
 * There is no onPostExecute here, so the returned string is reachable only through get().
 */
class Launcher$49 extends AsyncTask<Void, Void, String> {
    final Launcher launcher;
    final String val$providerUri;
    final String val$requestJson;

    Launcher$49(final Launcher launcher, final String val$providerUri, final String val$requestJson) {
        this.launcher = launcher;
        this.val$providerUri = val$providerUri;
        this.val$requestJson = val$requestJson;
    }

    @Override
    protected String doInBackground(final Void... array) {
        return this.launcher.getLockWallpaperListFromProvider(this.val$providerUri, this.val$requestJson);
    }
}
