/*
 * Holds one vertex as four floats, which PutVertex writes in x, y, u, v order.
 */
package com.miui.maml.elements.filament

data class Vertex(
    val x: Float,
    val y: Float,
    val u: Float,
    val v: Float
)
