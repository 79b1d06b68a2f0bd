/*
 * Requires implementers to provide paired no-argument hide and show methods.
 */
package com.miui.home.launcher;

public interface GoogleAnimAndFolmeAnim {
    void hideWithFolmeAnim();

    void showWithFolmeAnim();
}
