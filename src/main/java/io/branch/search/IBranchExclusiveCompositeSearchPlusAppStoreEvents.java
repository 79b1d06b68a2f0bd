/*
 * Marker interface combining the AppStoreEvents and IBranchExclusiveCompositeSearchEvents
 * callbacks, with no members of its own.
 */
package io.branch.search;

@SuppressWarnings("unused")
public interface IBranchExclusiveCompositeSearchPlusAppStoreEvents extends AppStoreEvents, IBranchExclusiveCompositeSearchEvents {
}
