package io.branch.search;

import java.util.ArrayList;

/** The shortcuts a handler loads for one app. */
public class BranchShortcutList extends ArrayList<LocalShortcut> {
}
