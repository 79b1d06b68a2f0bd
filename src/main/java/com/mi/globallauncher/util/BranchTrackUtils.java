/*
 * Switches Branch search tracking off or on. In each case it then tracks a custom event whose
 * OPT_IN attribute carries the new setting.
 */
package com.mi.globallauncher.util;

import io.branch.search.BranchSearch;
import io.branch.search.CustomEvent;

public class BranchTrackUtils {
    public static void setBranchCloseTrack() {
        BranchSearch.optOutOfTracking();
        new CustomEvent().set("OPT_IN", false).track();
    }

    public static void setBranchOpenTrack() {
        BranchSearch.optInToTracking();
        new CustomEvent().set("OPT_IN", true).track();
    }
}
