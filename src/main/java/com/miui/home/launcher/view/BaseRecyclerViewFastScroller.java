package com.miui.home.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miui.home.launcher.allapps.AllAppsRecyclerView;

/**
 * The scroll bar beside the drawer's list: its thumb follows the list; dragging along it jumps
 * the list to the fast-scroll section at that height, whose letter shows until a moment after the
 * finger lifts.
 */
public class BaseRecyclerViewFastScroller extends View {
    private static final long HIDE_SECTION_DELAY = 1000;
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbHeight;
    private final Runnable mHideSectionRunnable = new BaseRecyclerViewFastScrollerRunnable(this);
    private AllAppsRecyclerView mRecyclerView;
    private boolean mDragging;
    private String mSectionName;

    public BaseRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbHeight = (int) (48 * density);
        mThumbPaint.setColor(0x66000000);
        mTextPaint.setColor(0xff000000);
        mTextPaint.setTextSize(20 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRecyclerView(AllAppsRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
    }

    /** The top of the thumb; -1 when the list fits and has no thumb. */
    public int getThumbOffsetY() {
        int range = mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollExtent();
        if (range <= 0) {
            return -1;
        }
        return (int) ((getHeight() - mThumbHeight) * (float) mRecyclerView.computeVerticalScrollOffset() / range);
    }

    /** The letter shown while dragging; null otherwise. */
    public String getSectionName() {
        return mSectionName;
    }

    /**
     * Takes a touch given in the coordinates of the view that holds this bar at offset; true
     * while the touch drags the bar.
     */
    public boolean handleTouchEvent(MotionEvent ev, Point offset) {
        float y = ev.getY() - offset.y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = getThumbOffsetY() >= 0;
                removeCallbacks(mHideSectionRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    postDelayed(mHideSectionRunnable, HIDE_SECTION_DELAY);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
        if (mDragging) {
            float progress = Math.max(0f, Math.min(1f, y / getHeight()));
            mSectionName = mRecyclerView.scrollToPositionAtProgress(progress);
            invalidate();
        }
        return mDragging;
    }

    /** Whether the point (in this bar's parent) is on the bar. */
    public boolean isNearThumb(float x, float y) {
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    public static void _lambda$xH62CHtR01IgpsErjMjQMGnAsZE(BaseRecyclerViewFastScroller scroller) {
        scroller.mSectionName = null;
        scroller.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int thumbY = mRecyclerView == null ? -1 : getThumbOffsetY();
        if (thumbY >= 0) {
            canvas.drawRect(getWidth() / 2f - 2, thumbY, getWidth() / 2f + 2, thumbY + mThumbHeight, mThumbPaint);
        }
        if (mSectionName != null) {
            canvas.drawText(mSectionName, getWidth() / 2f, thumbY + mThumbHeight / 2f, mTextPaint);
        }
    }
}
