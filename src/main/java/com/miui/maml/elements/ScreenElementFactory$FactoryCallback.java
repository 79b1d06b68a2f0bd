/*
 * Hook that builds a screen element from an XML element and the root.
 */
package com.miui.maml.elements;

import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

interface FactoryCallback
{
	public abstract ScreenElement onCreateInstance(Element ele, ScreenElementRoot root);
}
