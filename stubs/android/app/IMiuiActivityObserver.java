// Stand-in for the vendor framework's IMiuiActivityObserver: the binder interface through which the
// vendor activity manager tells an observer of activity lifecycle events (the activity's intent).
// In-process only: the Stub is itself the binder.
package android.app;

import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiuiActivityObserver extends IInterface {
    void activityIdle(Intent intent) throws RemoteException;

    void activityResumed(Intent intent) throws RemoteException;

    void activityPaused(Intent intent) throws RemoteException;

    void activityStopped(Intent intent) throws RemoteException;

    void activityDestroyed(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IMiuiActivityObserver {
    }
}
