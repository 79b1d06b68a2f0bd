// Stand-in for the MAML engine's horizontal alignment (vendor engine, served by no registry).
package com.miui.maml.elements;

public enum Align {
    LEFT, CENTER, RIGHT
}
