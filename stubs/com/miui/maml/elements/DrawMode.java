// Stand-in for the MAML engine's geometry draw modes (vendor engine, served by no registry): a fill,
// or a stroke inside, on or outside the shape's edge.
package com.miui.maml.elements;

public enum DrawMode {
    FILL, STROKE_INNER, STROKE_CENTER, STROKE_OUTER
}
