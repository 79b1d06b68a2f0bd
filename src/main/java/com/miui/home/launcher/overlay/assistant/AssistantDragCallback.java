package com.miui.home.launcher.overlay.assistant;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.widget.MIUIWidgetHelper;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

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

    /**
     * A MIUI widget dragged from the screens onto the assistant's screen: the assistant's overlay
     * opens and is asked, off the main thread, whether it takes a widget now; if it does not, the
     * drag stays on the screens and the overlay closes.
     */
    public void onDragToAssistantScreen(DragObject dragObject, MotionEvent event) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || !mOverlayAttached || !mCanDragToAssistant || !MIUIWidgetHelper.canDragToPa(launcher, dragObject)) {
            return;
        }
        launcher.getDragController().setDraggingToAssistant(true);
        launcher.getOverlayClient().showOverlay(true);
        CompletableFuture.completedFuture((Void) null)
                .thenApplyAsync(new AssistantDragCallbackScreenFunction(this), BackgroundThread::post)
                .thenAcceptAsync(new AssistantDragCallbackScreenConsumer(this, dragObject, event), launcher::runOnUiThread);
    }

    public Boolean _lambda$onDragToAssistantScreen$0$AssistantDragCallback(Void unused) {
        Launcher launcher = Application.getLauncher();
        Bundle result = launcher == null ? null : launcher.getOverlayClient().callOverlay("drag_to_assistant", null, new Bundle());
        return result != null && result.getBoolean("drag_to_assistant_result", false);
    }

    public void _lambda$onDragToAssistantScreen$1$AssistantDragCallback(DragObject dragObject, MotionEvent event, Boolean accepted) {
        Log.i(TAG, "drag to assistant accepted = " + accepted);
        Launcher launcher = Application.getLauncher();
        if (launcher != null && !accepted) {
            launcher.getDragController().setDraggingToAssistant(false);
            launcher.getOverlayClient().hideOverlay(true);
        }
        if (launcher != null && accepted && dragObject.getDragView() != null) {
            // The assistant draws the widget from now on.
            dragObject.getDragView().forceFadeOut();
        }
    }

    /**
     * The widget is let go over the assistant: the assistant is told where (off the main thread)
     * and answers whether it added the widget, which then leaves the screens.
     */
    public void onDragToAssistantEnd(DragObject dragObject, MotionEvent event) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || !launcher.getDragController().isDraggingToAssistant()) {
            return;
        }
        CompletableFuture.completedFuture((Void) null)
                .thenApplyAsync(new AssistantDragCallbackEndFunction(this, event), BackgroundThread::post)
                .thenAcceptAsync(new AssistantDragCallbackEndConsumer(this, dragObject), launcher::runOnUiThread);
    }

    public Boolean _lambda$onDragToAssistantEnd$4$AssistantDragCallback(MotionEvent event, Void unused) {
        Launcher launcher = Application.getLauncher();
        Bundle extras = new Bundle();
        extras.putParcelable("drag_event", event);
        Bundle result = launcher == null ? null : launcher.getOverlayClient().callOverlay("drag_to_assistant_end", null, extras);
        return result != null && result.getBoolean("drop_result", false);
    }

    public void _lambda$onDragToAssistantEnd$5$AssistantDragCallback(DragObject dragObject, Boolean added) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        launcher.getDragController().setDraggingToAssistant(false);
        if (added) {
            launcher.removeItems(Collections.singletonList(dragObject.getDragInfo()));
        } else {
            launcher.getOverlayClient().hideOverlay(true);
        }
    }

    public void onServiceStateChanged(boolean overlayAttached) {
        Log.i(TAG, "overlay attached = " + overlayAttached);
        mOverlayAttached = overlayAttached;
    }
}
