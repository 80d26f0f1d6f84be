/*
 * Adds this view to the WindowManager as its own overlay window, with contentView as its only
 * child. The window is not focusable and is translucent. It is anchored top-right, starting a
 * third of the screen height down. Touch tracking runs in both the intercept and the touch path,
 * so a drag that starts over a child is taken over once it passes the slop, and the window is
 * moved through updateViewLayout. isShow guards adding and removing so each happens once.
 */
package com.selneren.app.view.floatWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A bubble shown in its own overlay window over every screen: subclasses set contentView, then
 * show() and dismiss(). The bubble can be dragged; a tap that does not drag goes to the
 * OnFloatClickListener, taps on clickable children go to them.
 */
public class BaseFloatView extends FrameLayout {
    protected View contentView;
    /**
     * Set together with isShowing in every place here; subclasses may read either.
     */
    protected boolean isShow;
    protected boolean isShowing;
    private final WindowManager windowManager;
    /**
     * One params object is reused across show() calls, so the window reappears where it was last
     * dragged.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private OnFloatClickListener onFloatClickListener;
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean dragging;

    public BaseFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input stays with the window below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // With END gravity, x is the distance from the right edge, which is why the drag subtracts
        // dx.
        params.gravity = Gravity.TOP | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        onFloatClickListener = listener;
    }

    /** Adds contentView to an overlay window; without the overlay permission nothing shows. */
    public void show() {
        // Returning early makes repeated show() calls harmless.
        if (isShow || contentView == null) {
            return;
        }
        // A view can have only one parent, so contentView is detached from any previous one before
        // it moves under this view.
        if (contentView.getParent() != this) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            removeAllViews();
            addView(contentView);
        }
        // A failed add leaves both flags false, so a later show() can try again.
        try {
            windowManager.addView(this, params);
            isShow = isShowing = true;
        } catch (RuntimeException e) {
            isShow = isShowing = false;
        }
    }

    public void dismiss() {
        if (isShow) {
            // Removing only after a successful add avoids removeViewImmediate on a view that the
            // WindowManager does not hold.
            windowManager.removeViewImmediate(this);
        }
        isShow = isShowing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Children get the down and small moves; once a drag passes the slop, the gesture is taken
        // from them and comes here.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // This runs only when no child consumed the down; an up without a drag counts as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && !dragging && onFloatClickListener != null) {
            onFloatClickListener.onClick();
        }
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // The start point is taken from the window params, because the window moves, not
                // the view inside it.
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                // The isShow check avoids updating the layout of a view that was never added.
                if (dragging && isShow) {
                    // Example: x starts at 0 (the right edge) and the finger moves 50px left, so
                    // dx is -50 and x becomes 50, moving the window 50px from the edge. y simply
                    // adds because gravity is TOP.
                    params.x = startX - (int) dx;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                break;
            default:
                break;
        }
    }

    public interface OnFloatClickListener {
        void onClick();
    }
}
