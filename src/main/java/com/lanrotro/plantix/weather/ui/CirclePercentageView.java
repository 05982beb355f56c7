/*
 * A text view with a ring around it. The foreground arc covers percent/100 of the circle clockwise
 * from the top, and the background arc covers the rest, counter-clockwise from the top. onMeasure
 * forces the view square and records the padded bounds that onDraw uses. setPercent stores the
 * value and redraws, and getAnimator drives that same property through one reused ObjectAnimator.
 */
package com.lanrotro.plantix.weather.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lanrotro.plantix.R;

public class CirclePercentageView extends AppCompatTextView {
    private final Paint circleForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF circleBounds = new RectF();
    /**
     * Expected in 0..100, since onDraw turns it into a fraction of 360 degrees.
     */
    private int percent = 0;
    private ObjectAnimator animator;

    public CirclePercentageView(Context context) {
        this(context, null);
    }

    public CirclePercentageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Makes sure onDraw is called so the ring is painted.
        setWillNotDraw(false);

        if (attrs != null) {
            // When attrs exist but an attribute is absent, that paint keeps the Paint defaults,
            // not the primary colors and 2 px stroke used in the branch without attrs.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentageView);

            // index 1: foreground color
            if (typedArray.hasValue(1)) {
                circleForegroundPaint.setColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.primary)));
            }
            // index 2: background color
            if (typedArray.hasValue(2)) {
                circleBackgroundPaint.setColor(typedArray.getColor(2, ContextCompat.getColor(context, R.color.primary_light)));
            }
            // index 0: stroke width
            if (typedArray.hasValue(0)) {
                // Both paints get the same width so the two arcs line up on one ring.
                float strokeWidth = typedArray.getDimensionPixelSize(0, 3);
                circleForegroundPaint.setStrokeWidth(strokeWidth);
                circleBackgroundPaint.setStrokeWidth(strokeWidth);
            }
            // The TypedArray must be recycled once all values have been read.
            typedArray.recycle();
        } else {
            circleForegroundPaint.setStrokeWidth(2f);
            circleBackgroundPaint.setStrokeWidth(2f);
            circleForegroundPaint.setColor(ContextCompat.getColor(context, R.color.primary));
            circleBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.primary_light));
        }

        circleForegroundPaint.setStyle(Paint.Style.STROKE);
        circleBackgroundPaint.setStyle(Paint.Style.STROKE);
        setGravity(Gravity.CENTER);
        // The centered text takes the foreground ring color.
        setTextColor(circleForegroundPaint.getColor());
    }

    public Animator getAnimator(int percentTarget) {
        // Only one animator is kept: a running one is cancelled and given the new target, and with
        // a single value it starts from the current getPercent.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.setIntValues(percentTarget);
        } else {
            // The property name "percent" is resolved to setPercent and getPercent, so renaming
            // those methods breaks the animation.
            animator = ObjectAnimator.ofInt(this, "percent", percentTarget);
            animator.setDuration(500);
            animator.setInterpolator(new FastOutSlowInInterpolator());
        }
        // Returned without being started; the caller starts it.
        return animator;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!bounds.isEmpty()) {
            // Computed once from the first non-empty bounds and not recomputed afterward. It is
            // inset by half the stroke so the stroke stays inside the view: with stroke 4 and
            // bounds 0,0,100,100, the circle bounds become 2,2,98,98.
            if (circleBounds.isEmpty()) {
                float circleInset = circleBackgroundPaint.getStrokeWidth() / 2;
                float top = bounds.top + circleInset;
                float left = bounds.left + circleInset;
                float right = bounds.right - circleInset;
                float bottom = bounds.bottom - circleInset;
                circleBounds.set(left, top, right, bottom);
            }
            // Example for percent 25: the foreground sweeps 90 degrees clockwise from -90 (the
            // top), and the background sweeps -270, counter-clockwise from the top. Together they
            // meet at 0 and cover the whole circle.
            float angleForeground = 360 * ((float) percent/100);
            float angleBackground = 360 - (360 * ((float) percent/100));
            canvas.drawArc(circleBounds, -90, -angleBackground, false, circleBackgroundPaint);
            canvas.drawArc(circleBounds, -90, angleForeground, false, circleForegroundPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The larger spec is copied to both dimensions so the view is square, for example 200x120
        // becomes 200x200.
        if (width >= height) {
            heightMeasureSpec = widthMeasureSpec;
        } else {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured size minus padding; onDraw draws nothing until this is non-empty.
        bounds.set(getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Shows a half ring in the layout preview.
        if (isInEditMode()) {
            setPercent(50);
        }
    }
}
