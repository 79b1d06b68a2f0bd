package com.mi.globallauncher.manager;

import android.app.Application;

import com.mi.globallauncher.branchInterface.IBranchSearchManager;
import com.mi.globallauncher.branchInterface.PrivacyInitCallBack;
import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.mi.globallauncher.util.BranchSwitchController;
import com.mi.globallauncher.util.CommonUtilities;

/**
 * The search SDK's entry in the launcher: it holds the application the SDK works in. In the Branch
 * regions it fetches the remote config, which opens Branch search, and starts the SDK while Branch
 * search is open.
 */
public class BranchImplement implements BranchInterface {
    private static final BranchImplement sInstance = new BranchImplement();

    public static BranchImplement getInstance() {
        return sInstance;
    }

    public boolean isDebug() {
        return (getApplication().getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Application getApplication() {
        return com.miui.home.launcher.Application.getInstance();
    }

    @Override
    public void setApplication(Application app, boolean initPrivacy) {
        if (!BranchSwitchController.isIndiaRegion()) {
            return;
        }
        CommercialRemoteConfig.mInstance.init().setRemoteConfigListener(new CommercialRemoteConfig.RemoteConfigListener() {
            @Override
            public void onFetchConfigSucceed() {
                IBranchSearchManager branch = BranchInterface.branchSearchIns();
                branch.setAllUserBranchEnabled(CommercialRemoteConfig.mInstance.getBoolean("branch_open_all"));
                branch.setQuickSearchRemoteConfigEnabled(CommercialRemoteConfig.mInstance.getBoolean("open_search_on_enter_drawer"));
                branch.setShowNewFeatureRemoteConfigEnabled(CommercialRemoteConfig.mInstance.getBoolean("show_new_feature"));
                initPrivacy(app, null);
            }

            @Override
            public void onFetchConfigFailed() {
            }
        }).enable();
        CommercialRemoteConfig.mInstance.fetchRemoteConfig();
        if (initPrivacy) {
            initPrivacy(app, null);
        }
    }

    /** Starts the SDK when Branch search is open (the user agreed and remote config allows it). */
    @Override
    public void initPrivacy(Application app, PrivacyInitCallBack callBack) {
        boolean open = BranchInterface.branchSearchIns().isBranchOpen();
        if (open) {
            BranchInterface.getCommercialInit().initBranchSdk(CommonUtilities.isPocoLauncher(), false);
        }
        if (callBack != null) {
            callBack.onPrivacyInit(open);
        }
    }
}
