// Stand-in for the MSA ad SDK's binder proxies (not served). Both Stub classes of
// this package make a Proxy for a binder in another process, so this one speaks both
// IGlobalGuessYouLikeAd and IGlobalImageCallback, in the parcel layout their Stubs read.
package com.miui.msa.global.guessyoulike.v1;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public class Proxy implements IGlobalGuessYouLikeAd, IGlobalImageCallback {
    private static final String AD = "com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd";
    private static final String IMAGE = "com.miui.msa.global.guessyoulike.v1.IGlobalImageCallback";

    private final IBinder mRemote;

    Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    private interface Writer {
        void write(Parcel data);
    }

    private interface Reader<T> {
        T read(Parcel reply);
    }

    private <T> T call(String descriptor, int code, Writer writer, Reader<T> reader) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            writer.write(data);
            mRemote.transact(code, data, reply, 0);
            reply.readException();
            return reader == null ? null : reader.read(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static void writeOptional(Parcel data, android.os.Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    @Override
    public List<GlobalFolderRecommendAdInfo> loadDesktopRecommendAdInfo(GlobalFolderInfo requestInfo) throws RemoteException {
        return call(AD, 1, data -> writeOptional(data, requestInfo),
                reply -> reply.createTypedArrayList(GlobalFolderRecommendAdInfo.CREATOR));
    }

    @Override
    public void loadImage(String imgUrl, IGlobalImageCallback callback) throws RemoteException {
        call(AD, 2, data -> {
            data.writeString(imgUrl);
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
        }, null);
    }

    @Override
    public void handleView(GlobalFolderRecommendAdInfo recommendApp, int screen) throws RemoteException {
        call(AD, 3, data -> {
            writeOptional(data, recommendApp);
            data.writeInt(screen);
        }, null);
    }

    @Override
    public void handleClick(List<GlobalFolderRecommendAdInfo> recommendAppList, int callbackType, long callbackId) throws RemoteException {
        call(AD, 4, data -> {
            data.writeTypedList(recommendAppList);
            data.writeInt(callbackType);
            data.writeLong(callbackId);
        }, null);
    }

    @Override
    public void handleDislike(GlobalFolderRecommendAdInfo recommendApp, int screen) throws RemoteException {
        call(AD, 5, data -> {
            writeOptional(data, recommendApp);
            data.writeInt(screen);
        }, null);
    }

    @Override
    public GlobalColudControlInfo getGlobalColudControl() throws RemoteException {
        return call(AD, 6, data -> { }, reply -> reply.readInt() != 0 ? GlobalColudControlInfo.CREATOR.createFromParcel(reply) : null);
    }

    @Override
    public List<String> getGameFolders(Map params, boolean clear) throws RemoteException {
        return call(AD, 7, data -> {
            data.writeMap(params);
            data.writeInt(clear ? 1 : 0);
        }, Parcel::createStringArrayList);
    }

    @Override
    public void onImageLoadSuccess(String url, Uri uri) throws RemoteException {
        call(IMAGE, IBinder.FIRST_CALL_TRANSACTION, data -> {
            data.writeString(url);
            writeOptional(data, uri);
        }, null);
    }

    @Override
    public void onImageLoadFailed(String url) throws RemoteException {
        call(IMAGE, IBinder.FIRST_CALL_TRANSACTION + 1, data -> data.writeString(url), null);
    }
}
