// Stand-in for the vendor app-prediction system service, which is not on this host: it keeps the
// predicted apps (package names, most likely first) set on it and answers each request with them,
// as the service's JSON, on the caller's callback.
package com.miui.apppredict;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppPredictService {
    private static final List<String> sPredictedPackages = new ArrayList<>();

    public static synchronized void setPredictedPackages(List<String> packages) {
        sPredictedPackages.clear();
        sPredictedPackages.addAll(packages);
    }

    public static void requestAppPredict(IAppPredictCallBack callBack) {
        String json;
        synchronized (AppPredictService.class) {
            try {
                json = new JSONObject().put("app_list", new JSONArray(sPredictedPackages)).toString();
            } catch (org.json.JSONException e) {
                json = null;
            }
        }
        callBack.loadAppList(json);
    }
}
