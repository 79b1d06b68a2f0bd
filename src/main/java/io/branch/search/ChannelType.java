package io.branch.search;

import androidx.annotation.Nullable;

/**
 * The kinds of network calls; each has its own HTTP pool. The SDK's own channels (analytics,
 * ping) are told apart from the user's requests.
 */
public enum ChannelType {
    SEARCH(false),
    AUTOSUGGEST(false),
    APP_STORE_SEARCH(false),
    ANALYTICS(true),
    PING_SERVICE(true),
    BRANCH_CLICK_TRACKING(false);

    /** Milliseconds a call may take. */
    public static final Long DEFAULT_TIMEOUT = 5000L;
    /** Milliseconds between retries. */
    public static final Long DEFAULT_RETRY_INTERVAL = 1000L;

    private final boolean sdkChannel;

    ChannelType(boolean sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public boolean isSdkChannel() {
        return sdkChannel;
    }

    /** The channel of this name; unknown names read as SEARCH. */
    public static ChannelType fromName(@Nullable String name) {
        for (ChannelType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return SEARCH;
    }
}
