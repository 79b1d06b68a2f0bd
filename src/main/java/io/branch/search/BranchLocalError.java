/*
 * Checked exceptions for local search failures. getMessage returns only the simple class name,
 * such as "EmptyQuery". The InvalidDB family adds its details in getInternalMessage.
 */
package io.branch.search;

import androidx.annotation.Nullable;

public abstract class BranchLocalError extends Exception {
    public String getInternalMessage() {
        return getMessage();
    }

    @Nullable @Override
    public String getMessage() {
        return getClass().getSimpleName();
    }

    public static class InvalidDB extends BranchLocalError {
        public final String details;
        public InvalidDB(String details) { this.details = details; }

        @Override
        public String getInternalMessage() {
            StringBuilder fullMessage = new StringBuilder();
            // super.getInternalMessage falls back to getMessage, which names the runtime class, so
            // a CorruptDB built with "x" yields "CorruptDB: x".
            fullMessage.append(super.getInternalMessage()).append(": ").append(details);
            return fullMessage.toString();
        }
    }

    public static final class DBNotReady extends InvalidDB {
        public DBNotReady(String details) { super(details); }
    }

    public static final class CorruptDB extends InvalidDB {
        public CorruptDB(String details) { super(details); }
    }

    public static final class EmptyQuery extends BranchLocalError {
    }

    public static final class Unknown extends BranchLocalError {
    }

    public static final class WasCancelled extends BranchLocalError {

    }

    public static final class OptedOut extends BranchLocalError {

    }
}
