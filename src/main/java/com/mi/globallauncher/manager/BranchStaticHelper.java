/*
 * Holds one eagerly built instance of the static Branch interface, handed out by getInstance.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.branchInterface.IBranchStaticInterface;

class BranchStaticHelper implements IBranchStaticInterface {
    private static final BranchStaticHelper sInstance = new BranchStaticHelper();

    static IBranchStaticInterface getInstance() {
        return sInstance;
    }
}
