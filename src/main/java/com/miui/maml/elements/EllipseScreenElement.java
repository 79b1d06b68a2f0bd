/*
 * Draws an ellipse centred on the element's origin, sized from the element's width and height and
 * widened or narrowed by mWeight depending on the draw mode.
 */
package com.miui.maml.elements;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

public class EllipseScreenElement extends GeometryScreenElement {
	public static final String TAG_NAME = "Ellipse";
	
	public EllipseScreenElement(Element ele, ScreenElementRoot root) {
		super(ele, root);
		mAlign = Align.CENTER;
		mAlignV = AlignV.CENTER;
	}
	
	@Override
	protected void onDraw(Canvas c, DrawMode mode) {
		float width  = getWidth();
		float height = getHeight();
		if (width < 0 || height < 0) return;
		float ow = width;
		float oh = height;
		// Example: width 100 and mWeight 4 give a 104-wide oval for STROKE_OUTER and a 96-wide one
		// for STROKE_INNER; an inner oval that would go negative draws nothing.
		if (mode == DrawMode.STROKE_OUTER) {
			ow += mWeight;
			oh += mWeight;
		}
		else if (mode == DrawMode.STROKE_INNER) {
			ow -= mWeight;
			oh -= mWeight;
			if (ow < 0 || oh < 0) return;
		}
		float left = 0 - ow/2f;
		float top = 0 - oh/2f;
		c.drawOval(new RectF(left, top, left+ow, top+oh), mPaint);
	}
}
