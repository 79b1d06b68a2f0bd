// Stand-in for the MAML engine's AnimatedScreenElement (vendor engine, served by no registry):
// position, size and alpha as expressions (x, y, w, h, alpha), and the box they give after
// alignment. A missing w or h reads as -1.
package com.miui.maml.elements;

import android.graphics.Canvas;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.data.Expression;

import org.w3c.dom.Element;

public abstract class AnimatedScreenElement extends ScreenElement {
    private final Expression mX;
    private final Expression mY;
    private final Expression mW;
    private final Expression mH;
    private final Expression mAlpha;

    public AnimatedScreenElement(Element ele, ScreenElementRoot root) {
        super(ele, root);
        mX = Expression.build(ele.getAttribute("x"), root.getVariables());
        mY = Expression.build(ele.getAttribute("y"), root.getVariables());
        mW = Expression.build(ele.getAttribute("w"), root.getVariables());
        mH = Expression.build(ele.getAttribute("h"), root.getVariables());
        mAlpha = Expression.build(ele.getAttribute("alpha"), root.getVariables());
    }

    public float getX() {
        return mX == null ? 0 : (float) mX.evaluate();
    }

    public float getY() {
        return mY == null ? 0 : (float) mY.evaluate();
    }

    public float getWidth() {
        return mW == null ? -1 : (float) mW.evaluate();
    }

    public float getHeight() {
        return mH == null ? -1 : (float) mH.evaluate();
    }

    /** 0 to 255. */
    public int getAlpha() {
        return mAlpha == null ? 255 : Math.max(0, Math.min(255, (int) mAlpha.evaluate()));
    }

    /** x moved by the horizontal alignment: the box's left edge. */
    public float getLeft() {
        float w = Math.max(0, getWidth());
        return mAlign == Align.CENTER ? getX() - w / 2 : mAlign == Align.RIGHT ? getX() - w : getX();
    }

    public float getTop() {
        float h = Math.max(0, getHeight());
        return mAlignV == AlignV.CENTER ? getY() - h / 2 : mAlignV == AlignV.BOTTOM ? getY() - h : getY();
    }

    @Override
    public void render(Canvas canvas) {
        int alpha = getAlpha();
        if (alpha <= 0) {
            return;
        }
        int save = alpha < 255 ? canvas.saveLayerAlpha(null, alpha) : canvas.save();
        super.render(canvas);
        canvas.restoreToCount(save);
    }
}
