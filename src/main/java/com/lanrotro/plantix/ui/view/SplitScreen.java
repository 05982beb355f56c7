/*
 * Lays two children over the same full area and clips each one to its side of a movable split
 * line, with a round handle drawn on that line. splitValue, the fraction of width or height given
 * to the first child, drives the clipping in drawChild and the line and handle rectangles in
 * dispatchDraw. onTouchEvent changes it while the line or handle is dragged, clamped to 0.15–0.85.
 * On ACTION_DOWN, onInterceptTouchEvent hit-tests against rectangles stored during the last draw,
 * so touch routing depends on a prior draw. Grabbing brings the handle and line to full alpha;
 * releasing fades them back after a short delay.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;

public class SplitScreen extends ViewGroup {

    public final Drawable splitter;
    public final Paint splitterLinePaint;
    public final int splitterSize;
    /**
     * Fraction of the width (orientation 1) or height (orientation 0) taken by the first child.
     */
    public float splitValue = 0.5f;
    /**
     * Set while drawing and reused by onInterceptTouchEvent to find which child a touch lands in.
     */
    public final RectF firstChildRect = new RectF();
    public final RectF secondChildRect = new RectF();
    public final RectF splitterLineRectDraw = new RectF();
    /**
     * The 4 px drawn line widened by 25 px on each side so it is easier to grab.
     */
    public final RectF splitterLineTouchRect = new RectF();
    public final RectF splitterRect = new RectF();
    public boolean trackSplitter = false;
    /**
     * Distance from the touch to the line or handle centre at ACTION_DOWN, subtracted while
     * dragging so the split does not jump to the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * The child receiving the current gesture; cleared on ACTION_UP or ACTION_CANCEL.
     */
    public View dispatchingView = null;
    /**
     * 1 splits left and right, 0 splits top and bottom; any other value clips nothing and leaves
     * the line rectangles at their last position.
     */
    public int splitOrientation = 0;
    public AnimatorSet splitAnimator;

    public SplitScreen(Context context) {
        this(context, null, 0);
    }

    public SplitScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        splitterLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitterLinePaint.setColor(TabsColoring.getColorByAttribute(context, R.attr.colorPrimary));
        splitter = TabsColoring.getDimenSizedDrawable(getContext(), R.drawable.circle_accent, R.dimen.d_36dp);
        // One size serves as both width and height of the handle in the rectangle and rotation
        // code below.
        splitterSize = splitter.getBounds().width();
    }

    public final void animateSplitterTo(int splitterAlpha, int lineAlpha, long duration) {
        // A pending fade and any running animation are cancelled, so grabbing during a fade takes
        // over from the current alpha instead of fighting it.
        removeCallbacks(delayedHideSplitter);
        if (splitAnimator != null && splitAnimator.isRunning()) {
            splitAnimator.cancel();
        }
        splitAnimator = new AnimatorSet();
        ObjectAnimator splitterAnim = ObjectAnimator.ofInt(splitter, "alpha",
                splitter.getAlpha(), splitterAlpha);
        ObjectAnimator lineAnim = ObjectAnimator.ofInt(splitterLinePaint, "alpha",
                splitterLinePaint.getAlpha(), lineAlpha);
        // Only the line animator posts redraws; both animators run together, so those frames also
        // repaint the handle.
        lineAnim.addUpdateListener(valueAnimator -> SplitScreen.this.postInvalidate());
        splitAnimator.playTogether(splitterAnim, lineAnim);
        splitAnimator.setInterpolator(new FastOutSlowInInterpolator());
        splitAnimator.setDuration(duration);
        splitAnimator.start();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.save();
        if (splitOrientation == 1) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (indexOfChild(child) == 0) {
                // Example: canvas width 1000 and splitValue 0.3 clip the first child to x 0–300
                // and the second to x 300–1000.
                firstChildRect.set(0,0,width * splitValue, height);
                canvas.clipRect(firstChildRect.left, firstChildRect.top, firstChildRect.right, firstChildRect.bottom);
            } else {
                secondChildRect.set(width * splitValue, 0, width, height);
                canvas.clipRect(secondChildRect.left, secondChildRect.top, secondChildRect.right, secondChildRect.bottom);
            }
        } else if (splitOrientation == 0) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (indexOfChild(child) == 0) {
                firstChildRect.set(0,0, width, height * splitValue);
                canvas.clipRect(firstChildRect.left, firstChildRect.top, firstChildRect.right, firstChildRect.bottom);
            } else {
                secondChildRect.set(0, height * splitValue, width, height);
                canvas.clipRect(secondChildRect.left, secondChildRect.top, secondChildRect.right, secondChildRect.bottom);
            }
        }
        super.drawChild(canvas, child, drawingTime);
        canvas.restore();

        // Always reports true, whatever the superclass returned.
        return true;
    }

    public int getSplitOrientation() {
        return splitOrientation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Two children at most; onLayout and the touch code use indices 0 and 1 only.
        if (getChildCount() > 2) {
            throw new IllegalStateException(SplitScreen.class.getSimpleName()
                    + " can only handle 2 childs.");
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line and handle sit on top of both.
        super.dispatchDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int splitterRotation = 0;
        if (splitOrientation == 1) {
            splitRenderPosX(width, height);
            splitterRotation = 90;
        } else if (splitOrientation == 0){
            splitRenderPosY(width, height);
        }

        // Handle box centred on the line; with a 36 px handle and a line centre of (500, 600) it
        // spans x 482–518 and y 582–618.
        splitterRect.set(splitterLineRectDraw.centerX() - splitterSize / 2,
                splitterLineRectDraw.centerY() - splitterSize / 2,
                splitterLineRectDraw.centerX() + splitterSize / 2,
                splitterLineRectDraw.centerY() + splitterSize / 2);

        canvas.drawRect(splitterLineRectDraw, splitterLinePaint);

        // render splitter
        canvas.save();
        canvas.translate(
                (int) (splitterLineRectDraw.centerX() - splitterSize / 2),
                (int) (splitterLineRectDraw.centerY() - splitterSize / 2)
        );
        // Rotates the handle drawable by 90 degrees about its own centre when the line is
        // vertical.
        canvas.rotate(splitterRotation, splitterSize / 2, splitterSize / 2);
        splitter.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View firstChild = getChildAt(0);
        View secondChild = getChildAt(1);
        // Returning true below for every event intercepts the whole gesture, so children get
        // events only through the manual dispatch in this class.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hitLine = splitterLineTouchRect.contains(event.getX(), event.getY());
            boolean hitSplitter = splitterRect.contains(event.getX(), event.getY());
            // The line is tested first, so when both are hit its centre sets the offsets.
            if (hitLine) {
                Budgie.d("Touches Line");
                touchOffsetX = (event.getX() - splitterLineTouchRect.centerX());
                touchOffsetY = (event.getY() - splitterLineTouchRect.centerY());
            } else if (hitSplitter) {
                Budgie.d("Touches Splitter");
                touchOffsetX = (event.getX() - splitterRect.centerX());
                touchOffsetY = (event.getY() - splitterRect.centerY());
            }

            trackSplitter = hitLine || hitSplitter;
            if (trackSplitter) {
                // Dragging starts here; returning early means no child receives this gesture.
                animateSplitterTo(0xff, 0xff, 150);
                return true;
            }

            if (firstChildRect.contains(event.getX(), event.getY())) {
                dispatchingView = firstChild;
            }

            // Tested after the first child, so a touch exactly on the shared edge goes to the
            // second child.
            if (secondChildRect.contains(event.getX(), event.getY())) {
                dispatchingView = secondChild;
            }

            if (dispatchingView != null) {
                // Coordinates are passed on unchanged, which fits because both children are laid
                // out at the origin with this view's full size.
                dispatchingView.dispatchTouchEvent(event);
            }
        }
        return true;
    }

    private void splitRenderPosX(int width, int height) {
        // Example: width 1000 and splitValue 0.5 give a drawn line at x 498–502 and a touch band
        // at x 473–527.
        splitterLineRectDraw.set(width * splitValue - 2, 0,
                width * splitValue + 2, height);
        splitterLineTouchRect.set(
                splitterLineRectDraw.left - 25,
                splitterLineRectDraw.top,
                splitterLineRectDraw.right + 25,
                splitterLineRectDraw.bottom
        );
    }

    private void splitRenderPosY(int width, int height) {
        splitterLineRectDraw.set(0,
                (int) (height * splitValue) - 2,
                width,
                height * splitValue + 2);
        splitterLineTouchRect.set(
                splitterLineRectDraw.left,
                splitterLineRectDraw.top - 25,
                splitterLineRectDraw.right,
                splitterLineRectDraw.bottom + 25
        );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View c1 = getChildAt(0);
        View c2 = getChildAt(1);
        // Both children get the full bounds; the split exists only in the clipping done while
        // drawing.
        c1.layout(0, 0, r - l, b - t);
        c2.layout(0, 0, r - l, b - t);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this view's own specs, to match the full-size layout they
        // receive.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event posts a redraw, so drag moves repaint the clipping and line.
        postInvalidate();
        if (dispatchingView != null) {
            // Once a child holds the gesture it receives every event, including the final UP that
            // clears it below.
            dispatchingView.dispatchTouchEvent(event);
        } else if (trackSplitter && event.getAction() == MotionEvent.ACTION_MOVE) {
            float split = splitValue;
            if (splitOrientation == 1) {
                float offset = (event.getX() - touchOffsetX);
                // Example: measured width 1000, touchOffsetX 10 and x 710 give 0.7; x 910 would
                // give 0.9, clamped to 0.85.
                split = offset / getMeasuredWidth();
            } else if (splitOrientation == 0) {
                float offset = (event.getY() - touchOffsetY);
                split = offset / getMeasuredHeight();
            }
            splitValue = Math.min(.85f, Math.max(.15f, split));
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dispatchingView = null;
            if (trackSplitter) {
                // The fade is delayed 100 ms; grabbing again before then removes it in
                // animateSplitterTo.
                postDelayed(delayedHideSplitter, 100);
            }
            trackSplitter = false;
        }

        return true;
    }

    /**
     * Fades the handle to half alpha and the line to fully transparent over 400 ms.
     */
    public Runnable delayedHideSplitter = new Runnable() {
        @Override
        public void run() {
            animateSplitterTo(0x80, 0, 400);
        }
    };
}
