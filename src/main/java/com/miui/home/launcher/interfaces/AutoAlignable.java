package com.miui.home.launcher.interfaces;

/** A view whose content lines up with the cell grid by itself (it fills its cells). */
public interface AutoAlignable {
}
