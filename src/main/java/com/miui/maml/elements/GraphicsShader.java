/*
 * Holds a Shader together with its colors, stops, tile mode, type code and matrix name; the
 * private fields are read and written through static accessors, whose setters return the value
 * just stored.
 */
package com.miui.maml.elements;

import android.graphics.Shader;

class GraphicsShader {
	public Shader mShader;
	/**
	 * Stays -1 until setShaderType assigns a type.
	 */
	private int mShaderType=-1;
	private String mMatrixName;
	/**
	 * Starts as an empty array rather than null.
	 */
	public int[] mColors = new int[0];
	public float[] mStops = new float[0];
	private Shader.TileMode mTileMode;

	static String getMatrixName(GraphicsShader shader) {
		return shader.mMatrixName;
	}

	static String setMatrixName(GraphicsShader shader, String matrixName) {
		shader.mMatrixName = matrixName;
		return matrixName;
	}

	static int getShaderType(GraphicsShader shader) {
		return shader.mShaderType;
	}

	static int setShaderType(GraphicsShader shader, int shaderType) {
		shader.mShaderType = shaderType;
		return shaderType;
	}

	static Shader.TileMode getTileMode(GraphicsShader shader) {
		return shader.mTileMode;
	}

	static Shader.TileMode setTileMode(GraphicsShader shader, Shader.TileMode tileMode) {
		shader.mTileMode = tileMode;
		return tileMode;
	}
}
