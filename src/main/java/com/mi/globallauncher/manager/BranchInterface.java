/*
 * Declares the contract for attaching the Application and setting up privacy, and gathers static
 * accessors that return the launcher's commercial and search singletons typed as their interfaces.
 * Callers reach each manager through these accessors instead of the concrete classes.
 */
package com.mi.globallauncher.manager;

import android.app.Application;

import com.mi.globallauncher.branchInterface.IBranchGuildController;
import com.mi.globallauncher.branchInterface.IBranchSearchAlgorithm;
import com.mi.globallauncher.branchInterface.IBranchSearchManager;
import com.mi.globallauncher.branchInterface.IBranchSearchResultUtils;
import com.mi.globallauncher.branchInterface.IBranchSettingManager;
import com.mi.globallauncher.branchInterface.IBranchStaticInterface;
import com.mi.globallauncher.branchInterface.ICommercialInit;
import com.mi.globallauncher.branchInterface.ICommercialPreference;
import com.mi.globallauncher.branchInterface.PrivacyInitCallBack;
import com.mi.globallauncher.poco.IPocoBranchSearchGuideManager;
import com.mi.globallauncher.poco.PocoBranchSearchGuideDialogUtil;

public interface BranchInterface {
    void setApplication(Application app, boolean initPrivacy);

    void initPrivacy(Application app, PrivacyInitCallBack callBack);

    /**
     * Returns BranchSearchManager's double-checked singleton, which reads remote config and stored
     * preferences once, when it is first created.
     */
    static IBranchSearchManager branchSearchIns(){
        return BranchSearchManager.getInstance();
    }

    /**
     * BranchSearchManager's field initializers call this accessor, so the preference singleton
     * must be reachable before the search manager is first built.
     */
    static ICommercialPreference getCommercialPref(){
        return CommercialPreference.getInstance();
    }

    static IBranchSearchAlgorithm getAlgorithmManager(){
        return BranchSearchAlgorithmImpl.getInstance();
    }

    static ICommercialInit getCommercialInit(){
        return CommercialInit.getInstance();
    }

    static IBranchGuildController getBranchGuildController(){
        return BranchGuildController.getInstance();
    }

    static IBranchSearchResultUtils getBranchSearchResultUtils(){
        return BranchSearchResultUtils.getInstance();
    }

    static IPocoBranchSearchGuideManager getPocoBranchSearchManager(){
        return PocoBranchSearchGuideDialogUtil.getInstance();
    }

    static IBranchSettingManager getBranchSettingManager(){
        return BranchSettingManager.getInstance();
    }

    static IBranchStaticInterface getBranchStatic(){
        return BranchStaticHelper.getInstance();
    }
}
