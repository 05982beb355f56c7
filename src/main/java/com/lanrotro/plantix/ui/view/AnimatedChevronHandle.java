/*
 * Draws a three-point chevron that bends with the view's vertical movement on screen while active,
 * then eases back to a resting shape set by an IdleDirection. A window draw listener connects the
 * two states: while active it cancels any idle animation and redraws every pass, and once inactive
 * it starts animateToIdle a single time. onDraw takes the offset either from the change in the
 * view's screen top since the previous frame or from updatedIdleDistance. Colors, direction and
 * stroke width come from styled attributes, with rock_grey and d_2dp as defaults.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class AnimatedChevronHandle extends View {
	public Path path;
	public Paint paint;
	public int lastTop;
	public int updatedIdleDistance;
	public int lastDistance;
	public int height;
	public final Rect screenPos;
	public boolean isActive;
	public boolean isInIdlePosition;
	public final int colorDown;
	public final int colorUp;
	public final int colorNone;
	public @NonNull IdleDirection idleDirection;
	public AnimatorSet idleAnimation;
	public ViewTreeObserver.OnDrawListener onDrawListener;
	public boolean isInitialized;

	/**
	 * A positive offset places the middle point above the end points, so the chevron points up; a
	 * negative one points it down; 0 draws a flat line. Unknown ids fall back to NONE in the
	 * constructor.
	 */
	public enum IdleDirection {
		NONE(0) {
			@Override
			public int getIdleTargetOffset(int height) {
				return 0;
			}
		},
		UP(1) {
			@Override
			public int getIdleTargetOffset(int height) {
				return height / 2;
			}
		},
		DOWN(2) {
			@Override
			public int getIdleTargetOffset(int height) {
				return -height / 2;
			}
		};
		public final int id;

		IdleDirection(int id) {
			this.id = id;
		}

		public abstract int getIdleTargetOffset(int height);
	}

	public AnimatedChevronHandle(Context context) {
		this(context, null, 0);
	}

	public AnimatedChevronHandle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public AnimatedChevronHandle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lastTop = 0;
		lastDistance = 0;
		updatedIdleDistance = 0;
		height = 0;
		screenPos = new Rect();
		isActive = false;
		isInIdlePosition = true;
		isInitialized = false;
		// Runs on every draw pass of the window. Setting isInIdlePosition to false here is what
		// lets the inactive branch start the idle animation only once after the handle is
		// released.
		onDrawListener = () -> {
			if (isActive) {
				if (idleAnimation != null && idleAnimation.isRunning()){
					idleAnimation.cancel();
				}
				isInIdlePosition = false;
				invalidate();
			} else {
				if (!isInIdlePosition) {
					animateToIdle();
				}
			}
		};
		paint.setStyle(Paint.Style.STROKE);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				com.lanrotro.plantix.R.styleable.AnimatedChevronHandle,
				defStyleAttr, 0);
		// Indices follow the styleable: 0 down color, 1 none color, 2 up color, 3 direction id, 4
		// stroke width.
		colorDown = a.getInt(0, ContextCompat.getColor(context, R.color.rock_grey));
		colorUp = a.getInt(2, ContextCompat.getColor(context, R.color.rock_grey));
		colorNone = a.getInt(1, ContextCompat.getColor(context, R.color.rock_grey));
		int direction = a.getInt(3, IdleDirection.NONE.id);
		int strokeWeight = a.getDimensionPixelSize(4,
				getResources().getDimensionPixelSize(R.dimen.d_2dp));
		// Unknown ids fall back to NONE.
		this.idleDirection = IdleDirection.NONE;
		for (IdleDirection idleDirection : IdleDirection.values()) {
			if (idleDirection.id == direction) {
				this.idleDirection = idleDirection;
				break;
			}
		}
		paint.setStrokeWidth(strokeWeight);
		paint.setColor(getArrowColor());
		a.recycle();
		setPadding(getPaddingStart() + dpToPixel(2),
				getPaddingTop() + dpToPixel(3),
				getPaddingEnd() + dpToPixel(2),
				getPaddingBottom() + dpToPixel(3));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnDrawListener(onDrawListener);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnDrawListener(onDrawListener);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (height == 0) {
			return;
		}
		if (path == null) {
			path = new Path();
		} else {
			path.reset();
		}
		int halfHeight = getHalfHeight();
		// While active, the offset is the screen movement since the last frame. If the top moves
		// from 300 to 290, the offset is 10: the end points sit 10 px below center and the middle
		// point 10 px above. A still view therefore draws flat.
		int bottom = isActive ? lastTop - getScreenPosition().top : updatedIdleDistance;
		// Clamping to half the padded content height keeps all three points inside the padding.
		bottom = Math.max(-halfHeight, Math.min(halfHeight, bottom));

		path.moveTo(getPaddingStart(), getPaddingTop() + halfHeight + bottom);
		path.lineTo(getWidth() / 2f, getPaddingTop() + halfHeight - bottom);
		path.lineTo(getWidth() - getPaddingEnd(), getPaddingTop() + halfHeight + bottom);
		canvas.drawPath(path, paint);
		lastDistance = bottom;
		// The top is recorded on every draw so the next frame measures only the newest movement.
		lastTop = getScreenPosition().top;
	}

	private int getHalfHeight(){
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
	}

	private  Rect getScreenPosition() {
		getGlobalVisibleRect(screenPos);
		return screenPos;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		// The idle offset is set from the first measured height only; later size changes update
		// height but not updatedIdleDistance.
		if (!isInitialized) {
			isInitialized = true;
			updatedIdleDistance = idleDirection.getIdleTargetOffset(height);
			invalidate();
		}
	}


	public void setHandleActive(boolean handleActive) {
		this.isActive = handleActive;
	}

	/**
	 * The new direction's color and offset take effect at the next animateToIdle, not immediately.
	 */
	public void setIdleDirection(@NonNull IdleDirection idleDirection) {
		this.idleDirection = idleDirection;
	}

	public final void animateToIdle() {
		// Set first so the draw listener does not start a new animation on the next frame.
		isInIdlePosition = true;
		if (idleAnimation != null && idleAnimation.isRunning()) {
			idleAnimation.cancel();
		}
		int updatedTargetPosition = idleDirection.getIdleTargetOffset(height);
		// The animation starts from lastDistance, the last drawn offset, so the chevron moves from
		// where it was left.
		ValueAnimator idleDistanceAnimator = ValueAnimator.ofInt(lastDistance, updatedTargetPosition);
		ValueAnimator colorAnimator = ValueAnimator.ofArgb(paint.getColor(), getArrowColor());
		idleDistanceAnimator.addUpdateListener(animation -> {
			updatedIdleDistance = (int) idleDistanceAnimator.getAnimatedValue();
			// The color animator has no listener of its own; it is read here because both
			// animators run together in the same set.
			int color = (int) colorAnimator.getAnimatedValue();
			paint.setColor(color);
			postInvalidateOnAnimation();
		});
		idleAnimation = new AnimatorSet();
		idleAnimation.setDuration(1000);
		idleAnimation.setInterpolator(new DecelerateInterpolator());
		idleAnimation.playTogether(idleDistanceAnimator, colorAnimator);
		idleAnimation.start();
	}

	private int getArrowColor(){
		return IdleDirection.UP.equals(idleDirection) ? colorUp : IdleDirection.DOWN.equals(idleDirection) ? colorDown : colorNone;
	}

	public final int dpToPixel(int dp) {
		return PhoneDisplayUtils.dpToPx(dp, getContext());
	}
}
