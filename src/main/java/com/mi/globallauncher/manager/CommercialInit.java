package com.mi.globallauncher.manager;

import android.app.Application;
import android.provider.Settings;

import com.mi.globallauncher.branchInterface.ICommercialInit;

import io.branch.search.BranchConfiguration;
import io.branch.search.BranchSearchInternal;
import io.branch.search.BranchTrackingStatus;

/**
 * Starts the search SDK against the server named by the global setting "branch_search_server_url"
 * (there is no default server).
 */
class CommercialInit implements ICommercialInit {
    static final String SERVER_URL_SETTING = "branch_search_server_url";
    private static final CommercialInit sInstance = new CommercialInit();

    static ICommercialInit getInstance() {
        return sInstance;
    }

    @Override
    public void initBranchSdk(boolean isPocoLauncher, boolean isInit) {
        // Once started the SDK keeps its configuration; a later call only starts it when none runs.
        if (BranchSearchInternal.getInstance() != null && !isInit) {
            return;
        }
        Application app = BranchImplement.getInstance().getApplication();
        BranchConfiguration configuration = new BranchConfiguration()
                .trackingStatus(BranchInterface.getCommercialPref().isBranchSwitchOn()
                        ? BranchTrackingStatus.OPTED_IN : BranchTrackingStatus.OPTED_OUT)
                .setBranchKey(((BranchSearchManager) BranchSearchManager.getInstance()).getBranchKey());
        String serverUrl = Settings.Global.getString(app.getContentResolver(), SERVER_URL_SETTING);
        if (serverUrl != null) {
            configuration.setServerUrl(serverUrl);
        }
        BranchSearchInternal.initialize(app, configuration);
    }
}
