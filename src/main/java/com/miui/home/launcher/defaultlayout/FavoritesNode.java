/*
 * Parses nothing of its own and goes straight on to parseNext.
 */
package com.miui.home.launcher.defaultlayout;

public class FavoritesNode extends Node {
    public void parse(DefaultContext context) {
        parseNext(context);
    }
}
