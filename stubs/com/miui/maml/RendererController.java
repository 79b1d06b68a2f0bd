// Stand-in for the MAML engine's renderer controller (vendor engine, served by no registry): keeps
// whether a frame was asked for and not yet drawn.
package com.miui.maml;

public class RendererController {
    private boolean mPendingRender;

    public void requestRender() {
        mPendingRender = true;
    }

    public void doneRender() {
        mPendingRender = false;
    }

    public boolean hasPendingRender() {
        return mPendingRender;
    }
}
