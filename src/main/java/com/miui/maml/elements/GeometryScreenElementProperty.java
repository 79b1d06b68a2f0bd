/*
 * Animated property that reads the value of a GeometryScreenElement's value tracker, writes it,
 * and sets its velocity; the tracker is fetched through the static getValueTracker accessor.
 */
package com.miui.maml.elements;

import com.miui.maml.folme.AnimatedProperty;

class GeometryScreenElementProperty extends AnimatedProperty {
	GeometryScreenElementProperty(String id) {
		super(id);
	}
	
	@Override
	public float getValue(AnimatedScreenElement ae) {
		if (ae instanceof GeometryScreenElement) {
			return (float)(GeometryScreenElement.getValueTracker((GeometryScreenElement)ae).getValue());
		}
		// Any other element type reads as 0, and the setters leave it unchanged.
		return 0;
	}
	
	@Override
	public void setValue(AnimatedScreenElement ae, float v) {
		if (ae instanceof GeometryScreenElement) {
			GeometryScreenElement.getValueTracker((GeometryScreenElement)ae).setValue(v);
		}
	}
	
	@Override
	public void setVelocityValue(AnimatedScreenElement ae,float v) {
		if (ae instanceof GeometryScreenElement) {
			GeometryScreenElement.getValueTracker((GeometryScreenElement)ae).setVelocity(v);
		}
	}
}
