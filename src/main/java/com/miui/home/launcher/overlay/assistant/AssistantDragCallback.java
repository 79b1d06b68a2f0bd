package com.miui.home.launcher.overlay.assistant;

import android.util.Log;

/**
 * What the launcher knows of the assistant's overlay for drags between the home screens and it:
 * whether the overlay is attached, whether it takes the picker's drags as a drop target, and
 * whether a picker gesture is down (no drag may go to the assistant meanwhile).
 */
public class AssistantDragCallback {
    private static final String TAG = "AssistantDragCallback";
    private boolean mOverlayAttached;
    private boolean mPickerDragToAssistantSupported;
    private boolean mCanDragToAssistant = true;

    public void updateOverlayState(boolean pickerDragToAssistantSupported) {
        mPickerDragToAssistantSupported = pickerDragToAssistantSupported;
    }

    public void setCanDragToAssistant(boolean canDragToAssistant) {
        mCanDragToAssistant = canDragToAssistant;
    }

    public void onServiceStateChanged(boolean overlayAttached) {
        Log.i(TAG, "overlay attached = " + overlayAttached);
        mOverlayAttached = overlayAttached;
    }
}
