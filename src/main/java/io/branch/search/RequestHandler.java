/*
 * Marker interface with no members; BranchSearchInternal holds its local module under this type.
 */
package io.branch.search;

public interface RequestHandler {
}
