package com.miui.home.launcher;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a drag: picks up the items of the views, moves the drag view with the finger, tells the
 * drop targets under it when the drag enters, moves over and leaves them, and hands the drop to
 * the one under the finger when it goes up. Items no target takes go back to where they were.
 */
public class DragController {
    private final Launcher mLauncher;
    private final DragLayer mDragLayer;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DragObject mDragObject;
    private DropTarget mLastDropTarget;
    private int mLastTouchX;
    private int mLastTouchY;
    private boolean mDraggingFromAssistant;
    private boolean mDraggingToAssistant;

    public DragController(Launcher launcher, DragLayer dragLayer) {
        mLauncher = launcher;
        mDragLayer = dragLayer;
    }

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DragSource[] sources, DragObject d);

        void onDragEnd(DragObject d);
    }

    public void addDragListener(DragListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Targets added later are found first where they overlap earlier ones. */
    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public boolean isDropTargetsContainsContent(DropTarget target) {
        return mDropTargets.contains(target);
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    public DragObject getDragObject() {
        return mDragObject;
    }

    /** Picks up the items of the views, with the finger where the last touch went down. */
    public boolean startDrag(List<? extends View> views) {
        if (isDragging() || views.isEmpty()) {
            return false;
        }
        List<ItemInfo> infos = new ArrayList<>();
        for (View view : views) {
            infos.add((ItemInfo) view.getTag());
        }
        DragObject d = new DragObject(infos);
        d.setSourceViews(views);
        View first = views.get(0);
        // A view made for the drag (an app taken out of a folder) has no place here: the finger holds its middle.
        Rect rect = first.isAttachedToWindow() ? mDragLayer.getDescendantRect(first)
                : new Rect(mLastTouchX - first.getWidth() / 2, mLastTouchY - first.getHeight() / 2, 0, 0);
        DragView dragView = new DragView(mLauncher, first, mLastTouchX - rect.left, mLastTouchY - rect.top);
        mDragLayer.addView(dragView);
        d.setDragView(dragView);
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
        mDragObject = d;
        DragSource[] sources = new DragSource[]{mLauncher.getWorkspace()};
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(sources, d);
        }
        handleMoveEvent(mLastTouchX, mLastTouchY);
        return true;
    }

    /**
     * Picks up an item that has no view here (dragged in from the minus-one overlay), shown by the
     * drawable with its top left at (left, top), the finger where the last touch went down.
     */
    public boolean startDrag(Drawable drawable, boolean fromShortcut, ItemInfo info, int left, int top, int dragFlags, DragSource source, int dragAction) {
        if (isDragging()) {
            return false;
        }
        DragObject d = new DragObject(Collections.singletonList(info));
        d.dragSource = source;
        DragView dragView = new DragView(mLauncher, drawable, mLastTouchX - left, mLastTouchY - top);
        mDragLayer.addView(dragView);
        d.setDragView(dragView);
        mDragObject = d;
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(new DragSource[]{source}, d);
        }
        handleMoveEvent(mLastTouchX, mLastTouchY);
        return true;
    }

    /** A view of the drawable, to stand for an item in an automatic drag. */
    public View createDrawableHolder(Drawable drawable, int x, int y) {
        ImageView holder = new ImageView(mLauncher);
        holder.setImageDrawable(drawable);
        holder.setTranslationX(x);
        holder.setTranslationY(y);
        return holder;
    }

    /** Drags the items of the views without a finger straight onto the middle of the target, and drops them there. */
    public void startAutoDrag(View[] views, DragSource source, DropTarget target, int dragAction, int dragFlags) {
        if (isDragging() || views.length == 0) {
            return;
        }
        List<ItemInfo> infos = new ArrayList<>();
        for (View view : views) {
            infos.add((ItemInfo) view.getTag());
        }
        DragObject d = new DragObject(infos);
        d.dragSource = source;
        DragView dragView = new DragView(mLauncher, views[0], 0, 0);
        mDragLayer.addView(dragView);
        d.setDragView(dragView);
        mDragObject = d;
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(new DragSource[]{source}, d);
        }
        Rect rect = mDragLayer.getDescendantRect((View) target);
        d.x = rect.centerX();
        d.y = rect.centerY();
        dragView.move(d.x, d.y);
        target.onDragEnter(d);
        target.onDragOver(d);
        drop(target);
    }

    public void setDraggingFromAssistant(boolean draggingFromAssistant) {
        mDraggingFromAssistant = draggingFromAssistant;
    }

    public boolean isDraggingFromAssistant() {
        return mDraggingFromAssistant;
    }

    public void setDraggingToAssistant(boolean draggingToAssistant) {
        mDraggingToAssistant = draggingToAssistant;
    }

    public boolean isDraggingToAssistant() {
        return mDraggingToAssistant;
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = (int) ev.getX();
            mLastTouchY = (int) ev.getY();
        }
        // The up taken from a child (a long press let go without a move) reaches no onTouchEvent: it ends the drag here.
        if (isDragging() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            return onTouchEvent(ev);
        }
        return isDragging();
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                handleMoveEvent(x, y);
                drop(findDropTarget(mDragObject.x, mDragObject.y));
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            View view = (View) target;
            if (view.isShown() && target.isDropEnabled() && mDragLayer.getDescendantRect(view).contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    private void handleMoveEvent(int x, int y) {
        DragObject d = mDragObject;
        d.x = x;
        d.y = y;
        d.getDragView().move(x, y);
        mLauncher.getShortcutMenuLayer().onDragMove(x, y);
        DropTarget target = findDropTarget(x, y);
        if (target != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(d);
            }
            if (target != null) {
                target.onDragEnter(d);
            }
        }
        if (target != null) {
            target.onDragOver(d);
        }
        mLastDropTarget = target;
    }

    /** Drops on the target (none: nowhere) if it takes the items, then ends the drag. */
    private void drop(DropTarget target) {
        DragObject d = mDragObject;
        boolean accepted = false;
        if (target != null) {
            if (target.acceptDrop(d)) {
                target.onDropStart(d);
                accepted = target.onDrop(d);
            } else {
                target.onDragExit(d);
            }
        }
        endDrag(target, accepted);
    }

    public void cancelDrag() {
        if (!isDragging()) {
            return;
        }
        if (mLastDropTarget != null) {
            mLastDropTarget.onDragExit(mDragObject);
        }
        endDrag(null, false);
    }

    /** A refused drop flies back to the first item's view, which shows again with the others. */
    private void endDrag(DropTarget target, boolean accepted) {
        DragObject d = mDragObject;
        mDragObject = null;
        mLastDropTarget = null;
        DragView dragView = d.getDragView();
        if (accepted || d.removeDragViewsAtLast || d.getSourceView(0) == null || d.getSourceView(0).getParent() == null) {
            mDragLayer.removeView(dragView);
            showSourceViews(d);
        } else {
            Rect rect = mDragLayer.getDescendantRect(d.getSourceView(0));
            dragView.animateToTarget(rect.left, rect.top, () -> {
                mDragLayer.removeView(dragView);
                showSourceViews(d);
            });
        }
        mLauncher.getWorkspace().onDragCompleted(target, d, accepted);
        if (d.dragSource != null) {
            d.dragSource.onDragCompleted(accepted ? target : null, d);
        }
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragEnd(d);
        }
    }

    private void showSourceViews(DragObject d) {
        for (int i = 0; i < d.getDraggingSize(); i++) {
            View view = d.getSourceView(i);
            if (view != null && view.getParent() != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
