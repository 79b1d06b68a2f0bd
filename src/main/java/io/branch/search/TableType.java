package io.branch.search;

/**
 * A table a ContentRecord is written to. The SDK's tables are the EventTable constants; the two
 * names below are the ones the Room records use.
 */
public interface TableType {
    TableType SHORTCUT_ENTITY = EventTable.SHORTCUT_ENTITY;
    TableType TRACKING_STATUS = EventTable.TRACKING_STATUS_HISTORY;
}
