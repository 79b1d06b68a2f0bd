// Stand-in for the MSA ad SDK's v1 folder-recommendation service interface (not
// served). In-process binder only: asInterface takes the service's own object.
package com.miui.msa.internal.preinstall.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IInternalPreInstallAd extends IInterface {
    List<FolderRecommendAdInfo> loadDesktopRecommendAdInfo(FolderInfo folderInfo) throws RemoteException;

    void loadImage(String url, IImageCallback callback) throws RemoteException;

    void handleView(FolderRecommendAdInfo info, int position) throws RemoteException;

    void handleClick(List<FolderRecommendAdInfo> infos, int position, long clickTime) throws RemoteException;

    void handleDislike(FolderRecommendAdInfo info, int position) throws RemoteException;

    CNColudControlInfo getCNColudControl() throws RemoteException;

    abstract class Stub extends Binder implements IInternalPreInstallAd {
        private static final String DESCRIPTOR = "com.miui.msa.internal.preinstall.v1.IInternalPreInstallAd";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * An AIDL-generated Stub returns null for a null binder and wraps a remote binder in a
         * proxy, but this stub throws IllegalArgumentException for both.
         */
        public static IInternalPreInstallAd asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            if (!(local instanceof IInternalPreInstallAd)) {
                throw new IllegalArgumentException("not a local service: " + binder);
            }
            return (IInternalPreInstallAd) local;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
