package io.branch.search;

/** Debug state kept for the whole process: whether debug output is on and the key in use. */
public class DebugFlags {
    public static final DebugFlags instance = new DebugFlags();

    public volatile boolean debugEnabled = BuildFlags.DEBUG;
    private volatile String branchKey;

    public static DebugFlags getInstance() {
        return instance;
    }

    public void setBranchKey(String branchKey) {
        this.branchKey = branchKey;
    }

    public String getBranchKey() {
        return branchKey;
    }
}
