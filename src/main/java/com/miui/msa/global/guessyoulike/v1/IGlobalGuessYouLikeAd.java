/*
 * Defines the Binder interface for asking a remote service for recommended ad entries for a
 * folder, reporting views, clicks and dislikes, loading images with a callback, and fetching cloud
 * control info and game folders. Stub is the service-side base. asInterface hands back the local
 * object when the binder lives in the same process, or a Proxy otherwise. onTransact unmarshals
 * each numbered call, invokes the matching abstract method and writes the reply, so codes and
 * argument order must match the calling side exactly.
 */
package com.miui.msa.global.guessyoulike.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IGlobalGuessYouLikeAd extends IInterface {
    List<GlobalFolderRecommendAdInfo> loadDesktopRecommendAdInfo(GlobalFolderInfo requestInfo) throws RemoteException;

    void loadImage(String imgUrl, IGlobalImageCallback callback) throws RemoteException;

    void handleView(GlobalFolderRecommendAdInfo recommendApp, int screen) throws RemoteException;

    void handleClick(List<GlobalFolderRecommendAdInfo> recommendAppList, int callbackType, long callbackId) throws RemoteException;

    void handleDislike(GlobalFolderRecommendAdInfo recommendApp, int screen) throws RemoteException;

    GlobalColudControlInfo getGlobalColudControl() throws RemoteException;

    List<String> getGameFolders(Map params, boolean clear) throws RemoteException;

    abstract class Stub extends Binder implements IGlobalGuessYouLikeAd {
        /**
         * Interface token checked by enforceInterface on every call and returned for
         * INTERFACE_TRANSACTION; it must equal the token the caller writes.
         */
        private static final String DESCRIPTOR = "com.miui.msa.global.guessyoulike.v1.IGlobalGuessYouLikeAd";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and identify methods by
         * number, so renumbering breaks callers built against these values.
         */
        static final int TRANSACTION_loadDesktopRecommendAdInfo = 1;
        static final int TRANSACTION_loadImage = 2;
        static final int TRANSACTION_handleView = 3;
        static final int TRANSACTION_handleClick = 4;
        static final int TRANSACTION_handleDislike = 5;
        static final int TRANSACTION_getGlobalColudControl = 6;
        static final int TRANSACTION_getGameFolders = 7;

        public Stub(){
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // what lets asInterface skip marshalling within one process.
            this.attachInterface(this,DESCRIPTOR);
        }

        public static IGlobalGuessYouLikeAd asInterface(IBinder obj) {
           if (obj == null) {
               return null;
           }
            // A binder in this process returns this same Stub, so calls run directly without
            // parceling; any other binder gets a Proxy around it.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
           if (iIn != null && iIn instanceof IGlobalGuessYouLikeAd) {
                return (IGlobalGuessYouLikeAd) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:{
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_loadDesktopRecommendAdInfo:{
                    data.enforceInterface(DESCRIPTOR);
                    GlobalFolderInfo _arg0 = null;
                    // A leading int flags presence: zero means the caller sent null, otherwise the
                    // GlobalFolderInfo fields follow in writeToParcel order.
                    if (data.readInt() !=0){
                        _arg0 = GlobalFolderInfo.CREATOR.createFromParcel(data);
                    }
                    List<GlobalFolderRecommendAdInfo> _result = this.loadDesktopRecommendAdInfo(_arg0);
                    reply.writeNoException();
                    // writeTypedList writes the count and then each element; a null result is
                    // written as -1 so the caller can read null back.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_loadImage:{
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The callback arrives as a binder, and asInterface turns it into a local
                    // IGlobalImageCallback or a proxy for calls back to the sender.
                    IGlobalImageCallback callback = IGlobalImageCallback.Stub.asInterface(data.readStrongBinder());
                    this.loadImage(_arg0,callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleView:{
                    data.enforceInterface(DESCRIPTOR);
                    GlobalFolderRecommendAdInfo _arg0 = null;
                    if (data.readInt() !=0){
                        _arg0 = GlobalFolderRecommendAdInfo.CREATOR.createFromParcel(data);
                    }
                    // screen is read after the optional ad object, matching the order in which the
                    // caller wrote them.
                    int _arg1 = data.readInt();
                    this.handleView(_arg0,_arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleClick:{
                    data.enforceInterface(DESCRIPTOR);
                    // The list is rebuilt with the ad info CREATOR and has no presence flag before
                    // it, unlike the single-object arguments.
                    List<GlobalFolderRecommendAdInfo> _arg0 = data.createTypedArrayList(GlobalFolderRecommendAdInfo.CREATOR);
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    this.handleClick(_arg0,_arg1,_arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleDislike:{
                    data.enforceInterface(DESCRIPTOR);
                    GlobalFolderRecommendAdInfo _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = GlobalFolderRecommendAdInfo.CREATOR.createFromParcel(data);
                    }
                    int _arg1 = data.readInt();
                    this.handleDislike(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGlobalColudControl:{
                    data.enforceInterface(DESCRIPTOR);
                    GlobalColudControlInfo _result = this.getGlobalColudControl();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 before the object and 0 for null mirror the presence scheme used
                        // on arguments; flags value 1 is PARCELABLE_WRITE_RETURN_VALUE.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getGameFolders:{
                    data.enforceInterface(DESCRIPTOR);
                    // The map is read with this class's loader so parcelable values inside it can
                    // be resolved, and the boolean travels as an int where nonzero means true.
                    HashMap _arg0 = data.readHashMap(this.getClass().getClassLoader());
                    boolean _arg1 = data.readInt() != 0;
                    List<String> _result = this.getGameFolders(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                default:
                    // Other codes go to Binder's own handling, which covers system transactions
                    // and returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
