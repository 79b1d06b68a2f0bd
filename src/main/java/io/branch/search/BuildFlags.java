package io.branch.search;

/** Build-time switches of the SDK. */
public final class BuildFlags {
    public static final boolean DEBUG = false;
}
