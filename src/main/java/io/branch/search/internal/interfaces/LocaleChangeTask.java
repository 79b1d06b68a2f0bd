/*
 * Refreshes the search configuration and reloads preferences using the search context, then starts
 * BundleUpdateService, so the bundle update begins only after both reloads return.
 */
package io.branch.search.internal.interfaces;

import io.branch.search.internal.rawsqlite.BundleUpdateService;

public class LocaleChangeTask implements Runnable {

    public final LocaleChangeReceiver receiver;

    public LocaleChangeTask(LocaleChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Each step fetches the search object again through LocalInterface.getSearch instead of
        // keeping a local reference.
        LocalInterface.getSearch(receiver.localInterface).getConfiguration().refresh(
                LocalInterface.getSearch(receiver.localInterface).getContext());
        LocalInterface.getSearch(receiver.localInterface).getPreferences().reload(
                LocalInterface.getSearch(receiver.localInterface).getContext());
        BundleUpdateService.start(LocalInterface.getSearch(receiver.localInterface));
    }
}
