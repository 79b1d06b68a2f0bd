/*
 * Vertical alignment choices: top, center or bottom.
 */
package com.miui.maml.elements;

enum AlignV
{
	TOP, CENTER, BOTTOM;
}
