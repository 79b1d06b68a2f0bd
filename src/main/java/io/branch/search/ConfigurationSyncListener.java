package io.branch.search;

/** Told when the configuration has been (re)read. */
public interface ConfigurationSyncListener {
    void onConfigurationSynced(BranchConfiguration configuration);
}
