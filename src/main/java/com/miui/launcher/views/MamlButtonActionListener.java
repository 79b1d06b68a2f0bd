package com.miui.launcher.views;

/** Told of presses on a named button of a MAML widget; true when it took the press. */
public interface MamlButtonActionListener {
    boolean onButtonDown(String name);

    boolean onButtonUp(String name);

    boolean onButtonLongClick(String name);

    boolean onButtonDoubleClick(String name);
}
