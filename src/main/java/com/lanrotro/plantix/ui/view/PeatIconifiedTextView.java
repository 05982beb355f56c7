package com.lanrotro.plantix.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanrotro.plantix.R;

/**
 * PeatIcon can be used as a replacement for the {@link AppCompatTextView} to apply
 * special icons to {@link android.widget.TextView}s.
 */
public class PeatIconifiedTextView extends AppCompatTextView {

	/**
	 * Wraps a left or right compound drawable so it can be drawn at the top or bottom of the text
	 * view instead of in its default place. Every other call is forwarded to the wrapped drawable.
	 */
	public static class GravityDrawable extends Drawable {

		public final Drawable drawable;
		public final int      gravity;
		public final TextView textView;

		@SuppressLint("CanvasSize")
		@Override
		public void draw(@NonNull final Canvas canvas) {
			// 0 draws in place, 1 moves the drawable to the top, 2 to the bottom
			switch (gravity) {
				case 0: {
					drawable.draw(canvas);
					break;
				}

				case 1: {
					// Moves up by half the canvas height, back down by half the bounds height,
					// then down by the top padding. For example, a 100 px canvas, 24 px drawable
					// and 8 px padding give -50 + 12 + 8 = -30.
					int offset = -(canvas.getHeight() / 2) + getBounds().height() / 2;
					offset += textView.getPaddingTop();

					// save and restore keep the translation from affecting later drawing on the
					// same canvas.
					canvas.save();

					canvas.translate(0, offset);
					drawable.draw(canvas);

					canvas.restore();
					break;
				}

				case 2: {
					// This mirrors the top case. For example, 100, 24 and bottom padding 8 give 50
					// - 12 - 8 = 30.
					int offset = (canvas.getHeight() / 2) - getBounds().height() / 2;
					offset -= textView.getPaddingBottom();

					canvas.save();

					canvas.translate(0, offset);
					drawable.draw(canvas);

					canvas.restore();
					break;
				}

				default:
					// A gravity outside 0 to 2, such as one from XML, only fails here at draw
					// time, not when the view is inflated.
					throw new IllegalStateException("Unknown gravity = " + gravity);
			}
		}

		@Override
		public int getIntrinsicHeight() {
			return drawable.getIntrinsicHeight();
		}

		@Override
		public int getIntrinsicWidth() {
			return drawable.getIntrinsicWidth();
		}

		@Override
		public int getOpacity() {
			return drawable.getOpacity();
		}

		@NonNull
		@Override
		public Drawable mutate() {
			drawable.mutate();
			return this;
		}

		@Override
		public void setAlpha(int alpha) {
			drawable.setAlpha(alpha);
		}

		@Override
		public void setBounds(@NonNull Rect bounds) {
			// The super call keeps getBounds() on the wrapper correct, while the wrapped drawable
			// is drawn within the same rectangle.
			super.setBounds(bounds);
			drawable.setBounds(bounds);
		}

		@Override
		public void setColorFilter(@Nullable ColorFilter colorFilter) {
			drawable.setColorFilter(colorFilter);
		}

		@Override
		public void setTint(@ColorInt int tint) {
			drawable.setTint(tint);
		}

		@Override
		public void setTintList(@Nullable ColorStateList tint) {
			drawable.setTintList(tint);
		}

		@Override
		public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
			drawable.setTintMode(tintMode);
		}

		@Override
		public void setColorFilter(@ColorInt int color, @NonNull PorterDuff.Mode mode) {
			drawable.setColorFilter(color, mode);
		}

		public GravityDrawable(Drawable d, int gravity, TextView textView) {
			this.drawable = d;
			this.gravity = gravity;
			this.textView = textView;
		}
	}

	/**
	 * -1 means no icon size. applySize then uses the intrinsic bounds unless a per-slot size is
	 * set.
	 */
	public int pixelSize = -1;

	// slots: 0 left, 1 top, 2 right, 3 bottom
	public final SparseArray<Drawable>        drawables        = new SparseArray<>();
	/**
	 * Gravity and size are only read for slots 0 and 2. Missing keys read as 0, which means draw
	 * in place and fall back to pixelSize.
	 */
	public final SparseIntArray               drawableGravities = new SparseIntArray();
	public final SparseIntArray               drawableSizes    = new SparseIntArray();
	public final SparseArray<ColorStateList> drawablesColors   = new SparseArray<>();

	public PeatIconifiedTextView(Context context) {
		super(context);
		init(context, null);
	}

	public PeatIconifiedTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}

	public PeatIconifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	/**
	 * Applies a tint to the drawable
	 *
	 * @param drawable    the drawable object
	 * @param colorStates the list of color states for tinting the drawable
	 */
	public final void applyTint(@Nullable Drawable drawable, @Nullable ColorStateList colorStates) {
		if (drawable == null) {
			return;
		}

		if (colorStates != null) {
			drawable.mutate().setTintList(colorStates);
		}
	}

	/**
	 * Set the size in pixels for the provided drawable.
	 * Note: the shorter side of the drawable is scaled proportionally to the size.
	 *
	 * @param drawable the drawable to set the bounds for
	 * @param size     the size in pixels, falls back to the icon size when not positive
	 */
	public final void applySize(@Nullable Drawable drawable, int size) {
		// A size of 0 or less falls back to pixelSize. If that is also not positive, the intrinsic
		// bounds are used.
		if (drawable != null) {
			if (size <= 0) {
				size = pixelSize;
			}

			if (size > 0) {
				final int drawableWidth = drawable.getIntrinsicWidth();
				final int drawableHeight = drawable.getIntrinsicHeight();

				int width;
				int height;
				// The longer side takes the size and the other keeps the aspect ratio. For
				// example, 20x40 at size 30 gives 15x30.
				if (drawableWidth > drawableHeight) {
					width = size;
					height = (int) ((float) width / (float) drawableWidth * (float) drawableHeight);
				} else if (drawableWidth < drawableHeight) {
					height = size;
					width = (int) ((float) height / (float) drawableHeight * (float) drawableWidth);
				} else {
					width = size;
					height = size;
				}

				drawable.setBounds(new Rect(0, 0, width, height));
			} else {
				drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
			}
		}
	}

	public final Drawable getDrawable(@DrawableRes int resId) {
		return AppCompatResources.getDrawable(getContext(), resId);
	}

	/**
	 * Get the size of the image in pixels
	 *
	 * @return the pixel size of the image
	 */
	public int getIconSize() {
		return pixelSize;
	}

	/**
	 * Get the drawable object that is rendered below the text or in the image drawable slot 3
	 *
	 * @return the drawable object
	 */
	@Nullable
	public Drawable getPeatDrawableBottom() {
		return drawables.get(3);
	}

	/**
	 * Get the drawable object that is rendered to the left of the text or in the image drawable slot 0
	 *
	 * @return the drawable object
	 */
	@Nullable
	public Drawable getPeatDrawableLeft() {
		return drawables.get(0);
	}

	/**
	 * Get the drawable object that is rendered to the right of the text or in the image drawable slot 2
	 *
	 * @return the drawable object
	 */
	@Nullable
	public Drawable getPeatDrawableRight() {
		return drawables.get(2);
	}

	/**
	 * Get the drawable object that is rendered above the text or in the image drawable slot 1
	 *
	 * @return the drawable object
	 */
	@Nullable
	public Drawable getPeatDrawableTop() {
		return drawables.get(1);
	}

	/**
	 * Initialization handler.
	 *
	 * @param context the application context
	 * @param attrs   (optional) the view attributes
	 */
	public final void init(Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PeatIconifiedTextView);

			// This is set directly rather than through setIconSize, so nothing renders until all
			// attributes have been read.
			this.pixelSize = attributes.getDimensionPixelSize(6, -1);

			// Indices are positions in the PeatIconifiedTextView styleable and must match the
			// attribute order declared there.
			if (attributes.hasValue(8)) {
				drawableGravities.put(0, attributes.getInt(8, 0));
			}
			if (attributes.hasValue(3)) {
				drawableGravities.put(2, attributes.getInt(3, 0));
			}

			if (attributes.hasValue(9)) {
				drawableSizes.put(0, attributes.getDimensionPixelSize(9, -1));
			}
			if (attributes.hasValue(4)) {
				drawableSizes.put(2, attributes.getDimensionPixelSize(4, -1));
			}

			if (attributes.hasValue(7)) {
				// The resource is wrapped at load, like drawables passed in through the setters.
				drawables.put(0, wrap(getDrawable(attributes.getResourceId(7, -1))));
			}
			if (attributes.hasValue(11)) {
				drawables.put(1, wrap(getDrawable(attributes.getResourceId(11, -1))));
			}
			if (attributes.hasValue(2)) {
				drawables.put(2, wrap(getDrawable(attributes.getResourceId(2, -1))));
			}
			if (attributes.hasValue(0)) {
				drawables.put(3, wrap(getDrawable(attributes.getResourceId(0, -1))));
			}

			if (attributes.hasValue(10)) {
				ColorStateList colorsLeft = attributes.getColorStateList(10);
				drawablesColors.put(0, colorsLeft);
			}
			if (attributes.hasValue(12)) {
				ColorStateList colorsTop = attributes.getColorStateList(12);
				drawablesColors.put(1, colorsTop);
			}
			if (attributes.hasValue(5)) {
				ColorStateList colorsRight = attributes.getColorStateList(5);
				drawablesColors.put(2, colorsRight);
			}
			if (attributes.hasValue(1)) {
				ColorStateList colorsBottom = attributes.getColorStateList(1);
				drawablesColors.put(3, colorsBottom);
			}

			attributes.recycle();
			// One render once every attribute is in place. onFinishInflate renders again after
			// inflation.
			renderDrawables();
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		renderDrawables();
	}

	/**
	 * Renders the drawables into the respective slots
	 */
	public final void renderDrawables() {
		// This only clears when no slot was ever set. Slots holding null still count in size().
		if (drawables.size() == 0) {
			setCompoundDrawablesRelative(null, null, null, null);
			return;
		}

		Drawable drawableLeft = drawables.get(0);
		int gravityLeft = drawableGravities.get(0);
		// Only the left and right slots get a GravityDrawable. A new wrapper is built around the
		// stored drawable on every render.
		Drawable success = drawableLeft == null ? null : new GravityDrawable(drawableLeft, gravityLeft, this);
		Drawable drawableTop = drawables.get(1);
		Drawable drawableRight = drawables.get(2);
		int gravityRight = drawableGravities.get(2);
		Drawable compoundRight = drawableRight == null ? null : new GravityDrawable(drawableRight, gravityRight, this);
		Drawable drawableBottom = drawables.get(3);

		// Tint and size go to the wrappers, which forward tint lists and bounds to the stored
		// drawables.
		applyTint(success, drawablesColors.get(0));
		applyTint(drawableTop, drawablesColors.get(1));
		applyTint(compoundRight, drawablesColors.get(2));
		applyTint(drawableBottom, drawablesColors.get(3));

		// A missing size entry reads as 0, so applySize falls back to pixelSize.
		applySize(success, drawableSizes.get(0));
		applySize(drawableTop, drawableSizes.get(1));
		applySize(compoundRight, drawableSizes.get(2));
		applySize(drawableBottom, drawableSizes.get(3));

		// The relative setter draws slot 0 at the start and slot 2 at the end, so they swap sides
		// in right-to-left layouts.
		setCompoundDrawablesRelative(success, drawableTop, compoundRight, drawableBottom);
	}

	/**
	 * Set a drawable in the peat drawable slots
	 *
	 * @param drawable the drawable to set
	 * @param index    the index to set the drawable in
	 */
	public final void setDrawable(@Nullable Drawable drawable, int index) {
		// Null is allowed and empties the slot at the next render.
		drawables.put(index, wrap(drawable));

		renderDrawables();
	}

	/**
	 * Set the size of the image in pixels
	 *
	 * @param pixelSize the pixel size of the image
	 */
	public void setIconSize(@Px int pixelSize) {
		this.pixelSize = pixelSize;

		renderDrawables();
	}

	/**
	 * Sets an image in the bottom drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableBottom(@DrawableRes int resId) {
		setDrawable(getDrawable(resId), 3);
	}

	/**
	 * Sets an image in the bottom drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableBottom(@Nullable Drawable drawable) {
		drawables.put(3, wrap(drawable));

		renderDrawables();
	}

	/**
	 * Applies a tint to the image in the bottom drawable slot
	 *
	 * @param colors the color to tint the image with
	 */
	public void setPeatDrawableBottomColor(@ColorInt int colors) {
		drawablesColors.put(3, ColorStateList.valueOf(colors));

		renderDrawables();
	}

	/**
	 * Sets an image in the left drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableLeft(@DrawableRes int resId) {
		setDrawable(getDrawable(resId), 0);
	}

	/**
	 * Sets an image in the left drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableLeft(@Nullable Drawable drawable) {
		drawables.put(0, wrap(drawable));

		renderDrawables();
	}

	/**
	 * Applies a tint to the image in the left drawable slot
	 *
	 * @param colors the color to tint the image with
	 */
	public void setPeatDrawableLeftColor(@ColorInt int colors) {
		drawablesColors.put(0, ColorStateList.valueOf(colors));

		renderDrawables();
	}

	/**
	 * Sets an image in the right drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableRight(@DrawableRes int resId) {
		setDrawable(getDrawable(resId), 2);
	}

	/**
	 * Sets an image in the right drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableRight(@Nullable Drawable drawable) {
		drawables.put(2, wrap(drawable));

		renderDrawables();
	}

	/**
	 * Applies a tint to the image in the right drawable slot
	 *
	 * @param colors the color to tint the image with
	 */
	public void setPeatDrawableRightColor(@ColorInt int colors) {
		drawablesColors.put(2, ColorStateList.valueOf(colors));

		renderDrawables();
	}

	/**
	 * Sets an image in the top drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableTop(@DrawableRes int resId) {
		setDrawable(getDrawable(resId), 1);
	}

	/**
	 * Sets an image in the top drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableTop(@Nullable Drawable drawable) {
		drawables.put(1, wrap(drawable));

		renderDrawables();
	}

	/**
	 * Applies a tint to the image in the top drawable slot
	 *
	 * @param colors the color to tint the image with
	 */
	public void setPeatDrawableTopColor(@ColorInt int colors) {
		drawablesColors.put(1, ColorStateList.valueOf(colors));

		renderDrawables();
	}

	@Nullable
	public final Drawable wrap(@Nullable Drawable drawable) {
		// Null passes through so that a slot can be cleared.
		return drawable == null ? null : DrawableCompat.wrap(drawable);
	}
}
