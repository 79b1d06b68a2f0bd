package com.miui.launcher.views;

import com.miui.maml.component.MamlView;

/** A MAML view's extern-command listener that hands each command to onMamlCommand. */
public abstract class MamlOnExternCommandListener implements MamlView.OnExternCommandListener {
    @Override
    public void onCommand(String command, Double arg, String msg) {
        onMamlCommand(command, arg, msg);
    }

    public abstract void onMamlCommand(String name, Double arg, String target);
}
