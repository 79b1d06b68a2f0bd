/*
 * Three values placing an event relative to the notch.
 */
package com.miui.home.recents;

enum EventPosition {
    UPON_NOTCH,
    BELOW_NOTCH,
    ALIGN_NOTCH
}
