/*
 * Tests the handoff controller and its manager against a HandoffControlService created by
 * Robolectric, whose binder answers the control-service intent. The service publishes a local
 * task, the manager's controller queries it and then transfers it, and the manager's task list for
 * HANDOFF_ID follows each change. A second transfer of the same id fails with ERROR_NO_TASK. A
 * separate test round-trips RemoteHandoffDevice through a Parcel.
 */
package com.xiaomi.dist.handoff.system;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.xiaomi.continuity.HandoffControlService;
import com.xiaomi.dist.common.DeviceType;
import com.xiaomi.dist.handoff.parcel.DeviceSummary;
import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;
import com.xiaomi.dist.handoff.parcel.RemoteHandoffDevice;
import com.xiaomi.dist.handoff.system.callback.TransferSessionToLocalCallback;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The handoff controller reaches the continuity service's stand-in over its binder.
@RunWith(RobolectricTestRunner.class)
public class HandoffControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offeredTaskReachesManagerAndMovesHereOnce() throws Exception {
        HandoffControlService service = Robolectric.buildService(HandoffControlService.class).create().get();
        // Action and package come from HandoffController's own constants, so this intent matches
        // the one it binds with.
        Intent intent = new Intent(HandoffController.ACTION_CONTROL_SERVICE).setPackage(HandoffController.SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(HandoffController.SERVICE_PACKAGE, HandoffControlService.class.getName()), service.onBind(intent));
        HandoffControllerManager manager = new HandoffControllerManager(app);
        DeviceSummary pad = new DeviceSummary("pad-1", "Pad", DeviceType.PAD.asIntType());
        // Task 7, for one package, coming from the pad device.
        service.publishTask(new LocalHandoffTask(7, "com.example.notes", pad));

        // The query returns task 7, and the manager's own list catches up later through its
        // updates, hence the wait for length 1.
        assertEquals(7, await(manager.getController().queryActiveLocalHandoffTask())[0].getTaskId());
        waitFor(() -> manager.getTasks(HandoffControlService.HANDOFF_ID).length == 1);
        assertEquals(pad, manager.getTasks(HandoffControlService.HANDOFF_ID)[0].getFromDevice());

        // Transferring task 7 completes it, after which the task leaves the manager's list.
        assertEquals("done 7", await(transfer(manager.getController(), 7)));
        waitFor(() -> manager.getTasks(HandoffControlService.HANDOFF_ID).length == 0);
        // No task is left for the same id, so onError reports ERROR_NO_TASK with the message
        // "error", and the future reads "error <code> error".
        assertEquals("error " + HandoffControlService.ERROR_NO_TASK + " error", await(transfer(manager.getController(), 7)));
    }

    @Test
    public void remoteHandoffDeviceReadsBackWhatWasWritten() {
        // Writes the layout that createFromParcel reads: an int task id, then the device summary
        // as a parcelable.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(3);
        parcel.writeParcelable(new DeviceSummary("pc-9", "PC", DeviceType.PC.asIntType()), 0);
        // Rewinds so reading starts at the first int.
        parcel.setDataPosition(0);
        RemoteHandoffDevice device = RemoteHandoffDevice.CREATOR.createFromParcel(parcel);
        Parcel copy = Parcel.obtain();
        device.writeToParcel(copy, 0);
        copy.setDataPosition(0);
        // Writing and reading again gives an equal object, so writeToParcel and CREATOR keep the
        // same field order.
        assertEquals(device, RemoteHandoffDevice.CREATOR.createFromParcel(copy));
        // DeviceType.PC's int form shows as 3 in the device summary's text.
        assertEquals("HandoffSession{handoffTaskId='3', toDevice='DeviceSummary{pc-9, PC, 3}'}", device.toString());
    }

    /**
     * Turns the two-method callback into a future holding "done <id>" or "error <code> <message>",
     * so either outcome compares as one string.
     */
    private static CompletableFuture<String> transfer(HandoffController controller, int taskId) {
        CompletableFuture<String> result = new CompletableFuture<>();
        controller.startTransferSessionToLocal(taskId, new TransferSessionToLocalCallback() {
            @Override
            public void onComplete(int id) {
                result.complete("done " + id);
            }

            @Override
            public void onError(int code, String message) {
                result.complete("error " + code + " " + message);
            }
        });
        return result;
    }

    // The bind answer and the task updates arrive on the main looper.
    private static <T> T await(Future<T> future) throws Exception {
        // waitFor keeps checking until the future is done, so get then returns at once.
        waitFor(future::isDone);
        return future.get();
    }

}
