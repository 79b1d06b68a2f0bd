/*
 * Analytics event named "custom_events". set forwards each key and value to setValue and returns
 * this, so calls can be chained.
 */
package io.branch.search;

import androidx.annotation.Nullable;

public class CustomEvent extends AnalyticsEvent {
    public CustomEvent() {
        super("custom_events");
    }

    public CustomEvent set(String key, @Nullable Object value) {
        super.setValue("CustomEvent", key, value);
        return this;
    }
}
