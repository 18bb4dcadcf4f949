/*
 * Lets the user pinch-zoom and drag its first child. A touch listener tracks drag offsets and
 * passes every event to a ScaleGestureDetector, with this class as the detector's listener to
 * update scale. clampTranslation then bounds the offsets and writes scale and translation onto the
 * child. A drag starts only when a press lands while scale is above 1. Offsets are saved in prevDx
 * and prevDy when the finger lifts, so the next drag resumes from there. An optional ZoomListener
 * hears finger down and up, scale changes and scale end.
 */
package com.ralmerex.photorecovery.ui.customview.scaleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Current translation applied to the child, bounded by clampTranslation.
     */
    public float dx = 0;
    public float dy = 0;
    public boolean touchEnabled = true;
    /**
     * Previous accepted scale factor. A value of 0 means none, which lets the next factor through.
     */
    private float lastScaleFactor = 0;
    public Mode mode = Mode.NONE;
    public float prevDx = 0;
    public float prevDy = 0;
    public float scale = 1f;
    public float startX = 0;
    public float startY = 0;
    private ZoomListener listener;

    /**
     * All transforms target child 0, so a child must be present before any transform is applied,
     * since getChildAt returns null otherwise.
     */
    public View getContentView() {
        return getChildAt(0);
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    public ZoomLayout(Context context) {
        super(context);
        initGestures(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    private void initGestures(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When touch is disabled the event is still consumed, so the detector sees
                // nothing.
                if (!touchEnabled) {
                    return true;
                }

                // Masking strips the pointer index so multi-touch actions match the cases below.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        setTouch(1);
                        Log.i("ZoomLayout", "DOWN");
                        if (scale > 1) {
                            mode = Mode.DRAG;
                            // startX stores the press point minus the saved offset, so a move
                            // gives dx = x - startX, the old offset plus finger travel. For
                            // example, prevDx 50, a press at 200 and a move to 260 give dx 110.
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("ZoomLayout", "UP");
                        setTouch(2);
                        mode = Mode.NONE;
                        // Saves the offsets so the next drag continues from where this one ended.
                        prevDx = dx;
                        prevDy = dy;
                        break;
                    // Lifting one of two fingers ends zoom without resuming drag. Dragging
                    // restarts only on a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;

                        }
                        break;
                }
                // The detector sees every event, including those handled above, and it drives
                // onScale during multi-touch.
                scaleDetector.onTouchEvent(event);
                // Offsets are bounded and the transform applied only while dragging or zooming, so
                // a tap at scale 1 leaves the child untouched.
                if (((mode == Mode.DRAG && scale >= 1) || mode == Mode.ZOOM)) {
                    clampTranslation();
                }
                return true;
            }
        });

    }

    public void applyTransform() {
        View view = getContentView();
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }

    public void clampTranslation() {
        // Keeps the parent from intercepting the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The limit works out to width*(scale-1)/2. Width 1000 at scale 2 gives 500, and at scale
        // 1 it gives 0, which locks the child centred.
        float maxTransX = ((getContentView().getWidth() - getContentView().getWidth() / scale) / 2) * scale;
        float maxTransY = ((getContentView().getHeight() - getContentView().getHeight() / scale) / 2) * scale;

        dx = Math.min(Math.max(dx, -maxTransX), maxTransX);
        dy = Math.min(Math.max(dy, -maxTransY), maxTransY);
        Log.i("ZoomLayout", "Width: " + getContentView().getWidth() + ", scale " + scale + ", dx " + dx + ", max " + maxTransX);
        applyTransform();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        Log.i("ZoomLayout", "onScale" + scaleFactor);

        // A factor whose sign differs from the previous one is skipped and resets the previous factor
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            // Scale stays between 1 and 8. For example, 7 times 1.5 gives 10.5, which is cut to 8.
            scale = Math.max(1f, Math.min(scale, 8.0f));
            if (listener != null) listener.onScaleChanged(scale);
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }

        // The listener receives 0 after a rejected factor, and the accepted factor otherwise.
        if (listener != null) listener.onScaleDelta(lastScaleFactor);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleEnd");
        // Reports the last accepted factor, or 0 if the final one was rejected.
        if (listener != null) listener.onScaleEnd(lastScaleFactor);
    }

    /**
     * The offset setters and setLastScale only store values. The child changes on the next
     * applyTransform or clamped gesture.
     */
    public void setDx(float _dx) {
        dx = _dx;
    }

    public void setDy(float _dy) {
        dy = _dy;
    }

    public void setEnableTouch(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Assigns scale directly, outside the 1 to 8 range that onScale enforces.
     */
    public void setLastScale(float _scale) {
        scale = _scale;
    }

    public void setListener(ZoomListener _listener) {
        listener = _listener;
    }

    /**
     * 1 means finger down and 2 means finger up, and any other value is ignored.
     */
    public void setTouch(int touchEvent) {
        if (listener != null) {
            if (touchEvent == 1) {
                listener.onTouchDown();
            } else if (touchEvent == 2) {
                listener.onTouchUp();
            }
        }
    }
}
