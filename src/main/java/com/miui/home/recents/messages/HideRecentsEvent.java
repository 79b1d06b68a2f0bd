/*
 * Immutable message whose flags tell what asked recents to close, so each handler can react by
 * source; animate says whether closing animates.
 */
package com.miui.home.recents.messages;

/**
 * Asks the recents screen to close.
 */
public class HideRecentsEvent {
    public final boolean triggeredFromAltTab;
    public final boolean triggeredFromHomeKey;
    public final boolean triggeredFromFsGesture;
    public final boolean animate;
    public final boolean triggeredFromScroll;

    /**
     * Arguments follow the field order, and all five are booleans, so a swapped pair still
     * compiles.
     */
    public HideRecentsEvent(boolean triggeredFromAltTab, boolean triggeredFromHomeKey, boolean triggeredFromFsGesture, boolean animate, boolean triggeredFromScroll) {
        this.triggeredFromAltTab = triggeredFromAltTab;
        this.triggeredFromHomeKey = triggeredFromHomeKey;
        this.triggeredFromFsGesture = triggeredFromFsGesture;
        this.animate = animate;
        this.triggeredFromScroll = triggeredFromScroll;
    }
}
