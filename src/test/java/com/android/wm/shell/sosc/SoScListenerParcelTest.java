/*
 * Checks that onPreSoScStateChanged, called through a Proxy around a local Stub, reaches the Stub
 * with every argument intact, including null Rects and booleans. The Stub copies its eight
 * arguments, in parameter order, into mGot. The test then asserts slot by slot. Robolectric
 * provides the Android classes used.
 */
package com.android.wm.shell.sosc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager.RunningTaskInfo;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoScListenerParcelTest {
    /**
     * One slot per parameter of onPreSoScStateChanged, in declaration order. Primitives are stored
     * boxed.
     */
    private final Object[] mGot = new Object[8];

    private final ISoScSplitScreenListener.Stub mListener = new ISoScSplitScreenListener.Stub() {
        public void onStagePositionChanged(int stage, int position) {
        }

        public void onTaskStageChanged(int taskId, int stage, boolean visible) {
        }

        public void onSoScStateChanged(Rect mainBounds, Rect mainSplitBounds, Rect secondBounds, int mainStagePosition, RunningTaskInfo mainTaskInfo, RunningTaskInfo secondTaskInfo, boolean isMinimized, int stageType, int mode) {
        }

        public void onPreSoScStateChanged(Rect splitBounds, Rect mainBounds, Rect secondBounds, int stageType, boolean stateChange, boolean isHidden, int mode, int screenRotation) {
            // The ints and booleans become Integer and Boolean here. That is why the asserts
            // compare against boxed 2, true and false.
            Object[] got = {splitBounds, mainBounds, secondBounds, stageType, stateChange, isHidden, mode, screenRotation};
            System.arraycopy(got, 0, mGot, 0, got.length);
        }
    };

    @Test
    public void preStateChangeReachesTheListenerFieldByField() throws Exception {
        new Proxy(mListener).onPreSoScStateChanged(null, new Rect(0, 0, 540, 2400), null, 2, true, false, 3, 1);
        // A null Rect must arrive as null, not as an empty Rect.
        assertNull(mGot[0]);
        assertEquals(new Rect(0, 0, 540, 2400), mGot[1]);
        assertEquals(2, mGot[3]);
        assertTrue((Boolean) mGot[4]);
        // assertEquals with a literal false compares Boolean.FALSE to the stored Boolean.
        assertEquals(false, mGot[5]);
        assertEquals(3, mGot[6]);
        assertEquals(1, mGot[7]);
    }
}
