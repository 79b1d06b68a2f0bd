// Stand-in for the vendor app-prediction service's callback AIDL, which no registry serves: the
// service hands the predicted apps as JSON ({"app_list": [package, ...]}) to loadAppList.
package com.miui.apppredict;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAppPredictCallBack extends IInterface {
    void loadAppList(String json);

    abstract class Stub extends Binder implements IAppPredictCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
