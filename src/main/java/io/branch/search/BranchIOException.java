package io.branch.search;

import java.io.IOException;

/**
 * Extends IOException, so existing IOException handlers also catch it.
 */
public class BranchIOException extends IOException {
    /**
     * Create a BranchIOException
     *
     * @param msg Exception message
     */
    public BranchIOException(String msg) {
        super(msg);
    }
}
