// Stand-in for the minus-one apps' overlay service (the assistant / feed apps, not served): it
// attaches to the launcher's window, follows the launcher's scroll (let go past half way it
// opens, else it closes), opens and closes on request and reports its progress back. Calls by
// name get an empty answer. detachFromLauncher() plays the app going away; callLauncher and
// invokeLauncher play the app calling the launcher by name (a widget dragged out of it).
package overlay.standin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.miui.launcher.overlay.client.ILauncherOverlay;
import com.miui.launcher.overlay.client.ILauncherOverlayCallback;

public class MinusOneOverlayService extends Service {
    private ILauncherOverlayCallback mCallback;
    private float mProgress;
    private boolean mScrolling;
    private int mRequestId;

    private final Overlay mBinder = new Overlay();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public float getProgress() {
        return mProgress;
    }

    public boolean isScrolling() {
        return mScrolling;
    }

    public boolean isAttached() {
        return mCallback != null;
    }

    public void detachFromLauncher() {
        ILauncherOverlayCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.overlayStatusChanged(false);
        }
    }

    public Bundle callLauncher(String method, Bundle extras) {
        return mCallback == null ? null : mCallback.overlayCall(method, String.valueOf(++mRequestId), extras);
    }

    public void invokeLauncher(String method, Bundle extras) {
        if (mCallback != null) {
            mCallback.overlayInvoke(method, String.valueOf(++mRequestId), extras);
        }
    }

    private void setProgress(float progress) {
        mProgress = progress;
        if (mCallback != null) {
            mCallback.overlayScrollChanged(progress);
        }
    }

    private class Overlay extends Binder implements ILauncherOverlay {
        Overlay() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void windowAttached(ILauncherOverlayCallback callback) {
            mCallback = callback;
            callback.overlayStatusChanged(true);
        }

        @Override
        public void windowDetached() {
            mCallback = null;
        }

        @Override
        public void startScroll() {
            mScrolling = true;
        }

        @Override
        public void onScroll(float progress) {
            setProgress(progress);
        }

        @Override
        public void endScroll() {
            mScrolling = false;
            setProgress(mProgress > 0.5f ? 1f : 0f);
        }

        @Override
        public void openOverlay(int flags) {
            setProgress(1f);
        }

        @Override
        public void closeOverlay(int flags) {
            setProgress(0f);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }
    }
}
