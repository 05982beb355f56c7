/*
 * Horizontal bar with rounded corners that fills a fraction of its width in a track color over a
 * background color. Colors and corner radius come from XML attributes when present. setProbability
 * stores the fraction and requests a redraw, and onDraw sizes both rectangles from the measured
 * size on each pass.
 */
package com.lanrotro.plantix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrotro.plantix.R;

public class ProbabilityBar extends View {
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF backgroundRect = new RectF();
	private final RectF trackRect = new RectF();
	private int cornerRadius;
	private float probability = 0f;

	public ProbabilityBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		backgroundPaint.setStyle(Paint.Style.FILL);
		trackPaint.setStyle(Paint.Style.FILL);

		// Without attributes, as with the one-argument constructor, the colors stay at Paint's
		// default and the corner radius at 0.
		if (attrs != null) {
			// Attributes are read by index: 0 is the background color (default grey), 1 the track
			// color (default primary) and 2 the corner radius (default d_4dp).
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProbabilityBar);
			setTrackBackgroundColor(
					typedArray.getColor(0, ResourcesCompat.getColor(getResources(), R.color.grey, getContext().getTheme())));
			setTrackColor(
					typedArray.getColor(1, ResourcesCompat.getColor(getResources(), R.color.primary, getContext().getTheme())));
			setCornerRadius(typedArray.getDimensionPixelSize(2,
					getResources().getDimensionPixelSize(R.dimen.d_4dp)));
			typedArray.recycle();
		}
	}

	public ProbabilityBar(Context context) {
		this(context, null, 0);
	}

	public ProbabilityBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		postInvalidate();
	}

	public void setTrackColor(@ColorInt int color) {
		trackPaint.setColor(color);
		postInvalidate();
	}

	public void setTrackBackgroundColor(@ColorInt int color) {
		backgroundPaint.setColor(color);
		postInvalidate();
	}

	public void setProbability(@FloatRange(from = 0, to = 1) float probability) {
		this.probability = probability;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		backgroundRect.set(0, 0, width, getMeasuredHeight());
		// Example: a width of 200 and a probability of 0.37 give a 74 px track. Values outside
		// 0..1 are not clamped here.
		trackRect.set(0, 0, probability * width, getMeasuredHeight());

		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
		// At 0.01 or below, only the background is drawn.
		if (probability > 0.01) {
			canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (isInEditMode()) {
			// In the layout editor, the bar previews half full.
			probability = 0.5f;
			invalidate();
		}
	}
}
