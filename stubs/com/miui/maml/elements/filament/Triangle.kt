// Stand-in for the MAML engine's filament triangle (vendor engine, served by no registry): the three
// vertex indices of one triangle.
package com.miui.maml.elements.filament

data class Triangle(val x: Short, val y: Short, val z: Short)
