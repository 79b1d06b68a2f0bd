/*
 * Exposes one animatable float of a rectangle element to the animation system. Reads, writes and
 * velocity updates all go through the object returned by _access$000 for that element.
 */
package com.miui.maml.elements;

import com.miui.maml.folme.AnimatedProperty;

class RectangleScreenElement$1 extends AnimatedProperty
{
	RectangleScreenElement$1(String name)
	{
		super(name);
	}

	@Override
	public float getValue(AnimatedScreenElement ele)
	{
		// Any other element type reads as 0, and the two setters ignore it.
		if(!(ele instanceof RectangleScreenElement))
			return 0.0F;
		else
			return (float)RectangleScreenElement._access$000((RectangleScreenElement)ele).getValue();
	}

	@Override
	public void setValue(AnimatedScreenElement ele, float value)
	{
		if(ele instanceof RectangleScreenElement)
			RectangleScreenElement._access$000((RectangleScreenElement)ele).setValue(value);
	}

	@Override
	public void setVelocityValue(AnimatedScreenElement ele, float value)
	{
		if(ele instanceof RectangleScreenElement)
			RectangleScreenElement._access$000((RectangleScreenElement)ele).setVelocity(value);
	}
}
