/*
 * Android Matrix carrying a four-float parameter array and a change flag.
 */
package com.miui.maml.elements;

import android.graphics.Matrix;

class GraphicsMatrix extends Matrix {
	public float[] mParm = new float[4];
	public boolean mChanged;
}
