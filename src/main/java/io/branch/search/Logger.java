package io.branch.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Enqueuing Logger for error messages.
 *
 * Queue will catch and store events so long as {@link BranchSearchInternal} has not been instantiated.
 * Size of the queue is capped to avoid bloating memory.
 */
class Logger {

    /**
     * Static queue shared by all callers. Every read and write goes through synchronized
     * (pendingEntries).
     */
    private static final List<LogEntry> pendingEntries = new ArrayList<>();

    /**
     * Log a message
     *
     * @param tag Tag to log with
     * @param message Message to log
     */
    static void log(final String tag, final String message) {
        enqueue(new LogEntry(tag, message, null));
    }

    /**
     * Log a message that also produced an exception. Exception details will be appended to the log message.
     *
     * @param tag Tag to log with
     * @param message Message to log
     */
    static void logWithException(final String tag, final String message, final Throwable throwable) {
        enqueue(new LogEntry(tag, message, null, throwable));
    }

    /**
     * Log just an exception as an error with no message
     *
     * @param tag Tag to log with
     */
    static void logError(final String tag, final Throwable throwable) {
        logWithException(tag, null, throwable);
    }

    /**
     * Flushes Logger's enqueued messages with the entrypoint {@link BranchSearchInternal}
     *
     * @param config Entrypoint to flush logs to
     */
    static void flushTo(final BranchSearchInternal config) {
        // This holds the same lock as enqueue, so no entry can be added between the replay and
        // clear().
        synchronized (pendingEntries) {
            for (LogEntry entry : pendingEntries) {
                config.logWithTags(entry.tag, entry.message, entry.extras);
            }
            pendingEntries.clear();
        }
    }

    private static void enqueue(final LogEntry entry) {
        final BranchSearchInternal config = BranchSearchInternal.getInstance();
        if (config == null) {
            synchronized (pendingEntries) {
                // The instance is read again under the lock. An entry that raced with flushTo is
                // then logged directly instead of being left in a queue nobody flushes.
                final BranchSearchInternal checkConfig = BranchSearchInternal.getInstance();
                if (checkConfig == null) {
                    // The oldest entry is dropped once the size exceeds 100, so the queue holds at
                    // most 101 entries: 101 drops to 100, then the new entry makes 101.
                    if (pendingEntries.size() > 100) {
                        pendingEntries.remove(0);
                    }
                    pendingEntries.add(entry);
                } else {
                    checkConfig.logWithTags(entry.tag, entry.message, entry.extras);
                }
            }
        } else {
            config.logWithTags(entry.tag, entry.message, entry.extras);
        }
    }

    private static class LogEntry {
        private final String tag;
        private final String message;
        private final Map<String, String> extras;

        private LogEntry(final String tag, final String message, final Map<String, String> extras) {
            this.tag = tag;
            this.message = message;
            this.extras = extras;
        }

        private LogEntry(final String tag, String message, final Map<String, String> extras, final Throwable throwable) {
            this(tag, getFinalMessage(message, throwable), extras);
        }

        /**
         * throwable must be non-null. A null message becomes "", so the text then starts with a
         * space, for example " IOException: timeout".
         */
        private static String getFinalMessage(String message, final Throwable throwable) {
            if (message == null) {
                message = "";
            }
            return message + " " + throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
        }
    }
}
