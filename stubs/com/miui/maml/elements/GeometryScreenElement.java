// Stand-in for the MAML engine's GeometryScreenElement (vendor engine, served by no registry):
// fillColor, strokeColor, weight and strokeAlign (inner / center / outer); draws the fill, then
// the stroke, through onDraw with the canvas moved to the centre of the element's box. The stroke
// weight is an animated value ("weight").
package com.miui.maml.elements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.Expression;
import com.miui.maml.folme.AnimatedProperty;
import com.miui.maml.folme.ValueTracker;

import org.w3c.dom.Element;

public abstract class GeometryScreenElement extends AnimatedScreenElement {
    public static final AnimatedProperty WEIGHT = new GeometryScreenElementProperty("weight");

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mWeight;
    private final Integer mFillColor;
    private final Integer mStrokeColor;
    private final DrawMode mStrokeMode;
    private final ValueTracker mWeightTracker;

    public GeometryScreenElement(Element ele, ScreenElementRoot root) {
        super(ele, root);
        mFillColor = parseColor(ele.getAttribute("fillColor"));
        mStrokeColor = parseColor(ele.getAttribute("strokeColor"));
        String strokeAlign = ele.getAttribute("strokeAlign");
        mStrokeMode = "inner".equalsIgnoreCase(strokeAlign) ? DrawMode.STROKE_INNER
                : "outer".equalsIgnoreCase(strokeAlign) ? DrawMode.STROKE_OUTER : DrawMode.STROKE_CENTER;
        Expression weight = Expression.build(ele.getAttribute("weight"), root.getVariables());
        mWeightTracker = new ValueTracker(weight == null ? 1 : weight.evaluate());
    }

    static Integer parseColor(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ValueTracker getValueTracker(GeometryScreenElement element) {
        return element.mWeightTracker;
    }

    @Override
    protected void doRender(Canvas canvas) {
        mWeight = (float) mWeightTracker.getValue();
        int save = canvas.save();
        canvas.translate(getLeft() + Math.max(0, getWidth()) / 2, getTop() + Math.max(0, getHeight()) / 2);
        if (mFillColor != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mFillColor);
            onDraw(canvas, DrawMode.FILL);
        }
        if (mStrokeColor != null && mWeight > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mWeight);
            mPaint.setColor(mStrokeColor);
            onDraw(canvas, mStrokeMode);
        }
        canvas.restoreToCount(save);
    }

    protected abstract void onDraw(Canvas canvas, DrawMode mode);
}
