// Stand-in for the vendor framework's activity observer: the binder interface through which the
// vendor activity manager tells an observer that an activity resumed (the activity's intent).
// In-process only: the Stub is itself the binder.
package android.app;

import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiuiActivityObserver extends IInterface {
    void activityResumed(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IMiuiActivityObserver {
    }
}
