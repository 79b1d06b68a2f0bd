/*
 * A mutable holder for two values, kept in public fields.
 */
package com.miui.maml.elements;

class pair<T1, T2>
{
	public T1 p1;
	public T2 p2;
}
