/*
 * Declares saving a collection of app ids with a time, and looking up sessions by label.
 */
package io.branch.search;

import java.util.Collection;

public interface SessionStore {
    OffloadFuture saveSession(Collection<String> app_ids, long time);
    Collection<String> getSessionIds(String label);

    OffloadFuture getSession(String label);

    boolean hasSession(String label);
}
