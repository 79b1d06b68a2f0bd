/*
 * Base binder whose updateView is a no-op that subclasses override.
 */
package com.mi.globallauncher.search;

class ViewHolder {
    ViewHolder() {
    }

    void updateView(int position) {
    }
}
