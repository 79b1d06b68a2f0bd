// Stand-in for the MAML engine's RectangleScreenElement (vendor engine, served by no registry): a
// rectangle of the element's box, with rounded corners of "cornerRadius" (an animated value).
package com.miui.maml.elements;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.Expression;
import com.miui.maml.folme.AnimatedProperty;
import com.miui.maml.folme.ValueTracker;

import org.w3c.dom.Element;

public class RectangleScreenElement extends GeometryScreenElement {
    public static final String TAG_NAME = "Rectangle";
    public static final AnimatedProperty CORNER_RADIUS = new RectangleScreenElement$1("cornerRadius");

    private final ValueTracker mCornerRadius;

    public RectangleScreenElement(Element ele, ScreenElementRoot root) {
        super(ele, root);
        Expression radius = Expression.build(ele.getAttribute("cornerRadius"), root.getVariables());
        mCornerRadius = new ValueTracker(radius == null ? 0 : radius.evaluate());
    }

    static ValueTracker _access$000(RectangleScreenElement element) {
        return element.mCornerRadius;
    }

    @Override
    protected void onDraw(Canvas c, DrawMode mode) {
        float w = getWidth();
        float h = getHeight();
        if (w < 0 || h < 0) {
            return;
        }
        float grow = mode == DrawMode.STROKE_OUTER ? mWeight : mode == DrawMode.STROKE_INNER ? -mWeight : 0;
        w += grow;
        h += grow;
        if (w < 0 || h < 0) {
            return;
        }
        float r = (float) mCornerRadius.getValue();
        c.drawRoundRect(new RectF(-w / 2, -h / 2, w / 2, h / 2), r, r, mPaint);
    }
}
