package com.mi.globallauncher.view;

/**
 * The row of auto-suggest tags; a tapped tag is handed to its listener.
 */
public class ReversibleTagGroup {
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
