/*
 * Data holder for a fast-scroll section: its name, the adapter item to jump to and a touch
 * fraction; only the name is set at construction.
 */
package com.miui.home.launcher.allapps;

class FastScrollSectionInfo {
    BaseAlphabeticalAppsList.AdapterItem fastScrollToItem;
    String sectionName;
    float touchFraction;

    FastScrollSectionInfo(String sectionName) {
        this.sectionName = sectionName;
    }
}
