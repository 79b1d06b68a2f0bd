// Stand-in for the MSA ad SDK's image-callback binder interface (not served). Its
// receiving side is the package's Stub class; IGlobalImageCallback.Stub names that same class.
package com.miui.msa.global.guessyoulike.v1;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGlobalImageCallback extends IInterface {
    void onImageLoadSuccess(String url, Uri uri) throws RemoteException;

    void onImageLoadFailed(String url) throws RemoteException;

    abstract class Stub extends com.miui.msa.global.guessyoulike.v1.Stub {
    }
}
