/*
 * Makes a container draggable by taking every touch from its children and moving itself with
 * setX/setY. Movement is measured in raw screen coordinates from the down point and added to the
 * position at that moment, then clamped inside the parent. A gesture that never passes the touch
 * slop ends with a call to the click listener on up.
 */
package com.selneren.app.view.DragView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container the user drags around inside its parent; a touch that does not drag is a click for
 * the DragViewClickListener.
 */
public class BaseDragView extends FrameLayout {
    /**
     * Distance in pixels a finger must travel before the gesture counts as a drag.
     */
    private final int touchSlop;
    private DragViewClickListener clickListener;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public BaseDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Overloads the View method with a different listener type; because onTouchEvent never calls
     * super, taps reach only this listener.
     */
    public void setOnClickListener(DragViewClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every gesture away from the children, so they never receive touches
        // and all handling happens in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay stable while the view moves under
                // the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 24, dx 15 and dy 20 give a hypot of 25, so the drag
                // starts.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // x stays within 0 and parentWidth minus width. Example: parent 1080, view
                    // 200, startX 900, dx 100 gives 1000, clamped to 880. A view wider than its
                    // parent is pinned to 0.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && clickListener != null) {
                    clickListener.onClick();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    public interface DragViewClickListener {
        void onClick();
    }
}
