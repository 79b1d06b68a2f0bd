/*
 * Single-method callback that is passed a ScreenElementRoot through onCreateRoot.
 */
package com.miui.maml.util;

import com.miui.maml.ScreenElementRoot;

public interface RendererCoreCache$OnCreateRootCallback {
    void onCreateRoot(ScreenElementRoot root);
}
