/*
 * Listens for broadcasts and posts a LocaleChangeTask to the local interface's task runner when
 * the search configuration's language tag no longer matches the system locale's tag. onReceive
 * passes each broadcast to LocaleChangeReceiverLancet, which runs handleReceive inside a trace
 * section.
 */
package io.branch.search.internal.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.branch.search.Util;

import java.util.Locale;

public class LocaleChangeReceiver extends BroadcastReceiver {

    public final LocalInterface localInterface;

    public LocaleChangeReceiver(LocalInterface localInterface) {
        this.localInterface = localInterface;
    }

    final void handleReceive(Context context, Intent intent) {
        // Only refresh when the configured language no longer matches the system locale.
        Locale systemLocale = Util.getLocale(context);
        String configLanguage = LocalInterface.getSearch(localInterface).getConfiguration().getLanguageTag();
        // This is an exact string match, so "en-US" against "en-GB" counts as a change and posts a
        // task.
        if (configLanguage.equals(systemLocale.toLanguageTag())) return;

        localInterface.getTaskRunner().post(new LocaleChangeTask(this));
    }

    // Proxy to LocaleChangeReceiverLancet.
    @Override
    public void onReceive(Context context, Intent intent) {
        LocaleChangeReceiverLancet.onReceiveHook(this, context, intent);
    }
}
