/*
 * Decides whether a network type's daily allowance is used up by comparing today's recorded usage
 * with the remote configuration's limit.
 */
package io.branch.search;

import io.branch.search.internal.sqlite.NetworkSQLiteDB;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * True when today's traffic on the network type has reached its daily limit.
 */
class BandwidthLimitInterceptor$LimitCheck implements Function1<NetworkSQLiteDB, Boolean> {
    private final BandwidthLimitInterceptor interceptor;
    private final String networkType;

    BandwidthLimitInterceptor$LimitCheck(BandwidthLimitInterceptor interceptor, String networkType) {
        this.interceptor = interceptor;
        this.networkType = networkType;
    }

    static String today() {
        // The day key is taken in the default time zone; the fixed locale keeps the date digits in
        // ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Override
    public Boolean invoke(NetworkSQLiteDB db) {
        BranchSearchInternal search = BranchSearchInternal.getInstance();
        // Without an SDK instance the limit is Long.MAX_VALUE; with a limit of 100, a usage of
        // exactly 100 already counts as reached.
        long limit = search == null ? Long.MAX_VALUE : search.getRemoteConfiguration().dailyBandwidthLimit(networkType);
        return db.dataUsageDao().usageOf(today(), networkType) >= limit;
    }
}
