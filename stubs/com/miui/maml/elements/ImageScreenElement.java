// Stand-in for the MAML engine's ImageScreenElement (vendor engine, served by no registry): draws
// the image named by "src" (from the root's folder) in the element's box, its own size when w / h
// are missing, cut by the images of its Mask children.
package com.miui.maml.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.miui.maml.ScreenElementRoot;
import com.miui.maml.util.Utils;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

public class ImageScreenElement extends AnimatedScreenElement {
    public static final String TAG_NAME = "Image";

    private final String mSrc;
    private final List<Mask> mMasks = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageScreenElement(Element ele, ScreenElementRoot root) {
        super(ele, root);
        mSrc = ele.getAttribute("src");
        Utils.traverseXmlElementChildren(ele, "Mask", child -> mMasks.add(new Mask(child, root)));
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public Bitmap getBitmap() {
        return getRoot().getBitmap(mSrc);
    }

    @Override
    public float getWidth() {
        float w = super.getWidth();
        Bitmap b = getBitmap();
        return w < 0 && b != null ? b.getWidth() : w;
    }

    @Override
    public float getHeight() {
        float h = super.getHeight();
        Bitmap b = getBitmap();
        return h < 0 && b != null ? b.getHeight() : h;
    }

    @Override
    protected void doRender(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        float left = getLeft();
        float top = getTop();
        RectF box = new RectF(left, top, left + getWidth(), top + getHeight());
        int save = mMasks.isEmpty() ? canvas.save() : canvas.saveLayer(box, null);
        canvas.drawBitmap(bitmap, null, box, mPaint);
        if (!mMasks.isEmpty()) {
            // The masks go on a layer of their own, laid over the image with DST_IN: where no mask
            // stands the image is cut away.
            canvas.saveLayer(box, mMaskPaint);
            for (Mask mask : mMasks) {
                Bitmap m = mask.getBitmap();
                if (m == null) {
                    continue;
                }
                float ml = mask.isAlignAbsolute() ? mask.getLeft() : left + mask.getLeft();
                float mt = mask.isAlignAbsolute() ? mask.getTop() : top + mask.getTop();
                canvas.drawBitmap(m, null, new RectF(ml, mt, ml + mask.getWidth(), mt + mask.getHeight()), mPaint);
            }
        }
        canvas.restoreToCount(save);
    }
}
