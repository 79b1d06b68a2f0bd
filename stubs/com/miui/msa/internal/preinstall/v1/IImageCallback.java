// Stand-in for the MSA ad SDK's v1 image-callback binder interface (not served);
// its receiving side is IImageCallbackStub.
package com.miui.msa.internal.preinstall.v1;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface IImageCallback extends IInterface {
    void onImageLoadSuccess(String url, Uri uri) throws RemoteException;

    void onImageLoadFailed(String url) throws RemoteException;
}
