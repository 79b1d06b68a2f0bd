/*
 * Runs as a task that calls cleanup on the store obtained from the owner's local interface.
 */
package io.branch.search.internal.interfaces;

public class CleanupTask implements Runnable {

    public final LocalInterfaceCleaner owner;

    public CleanupTask(LocalInterfaceCleaner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LocalInterface.getStore(owner.localInterface).cleanup();
    }
}
