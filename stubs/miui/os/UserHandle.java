// Stand-in for the vendor ROM's miui.os.UserHandle (not served): the calling process's user id.
package miui.os;

import android.os.Process;

public class UserHandle {
    public static int myUserId() {
        return Process.myUserHandle().getIdentifier();
    }
}
