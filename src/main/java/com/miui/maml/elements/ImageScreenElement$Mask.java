/*
 * Defines a mask image element that draws nothing itself and only records whether its XML align
 * attribute requested absolute alignment.
 */
package com.miui.maml.elements;

import android.graphics.Canvas;

import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

class Mask extends ImageScreenElement
{
	private boolean mAlignAbsolute;

	public Mask(Element element, ScreenElementRoot root)
	{
	    super(element, root);
	    // The match ignores case, and any other value leaves the flag false.
	    if(getAttr(element, "align").equalsIgnoreCase("absolute"))
		mAlignAbsolute = true;
	}

	/**
     * Mask no need to render
     */
	@Override
	protected void doRender(Canvas canvas)
	{
	}

	public final boolean isAlignAbsolute()
	{
	    return mAlignAbsolute;
	}
}
