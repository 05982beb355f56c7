package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanrotro.plantix.R;

/**
 * PeatIcon can be used as a replacement for the {@link AppCompatEditText} to apply
 * special icons to {@link android.widget.TextView}s.
 */
public class PeatIconifiedEditText extends AppCompatEditText {

	/**
	 * -1 means no icon size. Any value of 0 or less makes renderDrawables keep each drawable's
	 * intrinsic bounds.
	 */
	public int pixelSize = -1;

	// slots: 0 left, 1 top, 2 right, 3 bottom
	public final SparseArray<Drawable>        drawables       = new SparseArray<>();
	/**
	 * Tints are stored per slot, apart from the drawables. A tint set before its drawable only
	 * shows at the next render.
	 */
	public final SparseArray<ColorStateList> drawablesColors = new SparseArray<>();

	public PeatIconifiedEditText(Context context) {
		super(context);
		init(context, null);
	}

	public PeatIconifiedEditText(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}

	public PeatIconifiedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
			// mutate() stops the tint from reaching other drawables loaded from the same resource
			// that share its state.
			drawable.mutate().setTintList(colorStates);
		}
	}

	/**
	 * Set the intrinsic bounds of the drawable.
	 *
	 * @param drawable the drawable to set the bounds for its intrinsic corners
	 */
	private void setIntrinsicBounds(@Nullable Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
		}
	}

	/**
	 * Set the bounds of the drawable to that of the defined pixelSize.
	 *
	 * @param drawable the drawable to set the bounds for
	 */
	private void setPresetBounds(@Nullable Drawable drawable) {
		if (drawable != null) {
			final int drawableWidth  = drawable.getIntrinsicWidth();
			final int drawableHeight = drawable.getIntrinsicHeight();

			int width;
			int height;
			// The longer side becomes pixelSize and the other keeps the aspect ratio. For example,
			// 48x24 at pixelSize 32 gives 32x16, and 20x40 gives 16x32.
			if (drawableWidth > drawableHeight) {
				width = pixelSize;
				height = (int) ((float) width / (float) drawableWidth * (float) drawableHeight);
			} else if (drawableWidth < drawableHeight) {
				height = pixelSize;
				width = (int) ((float) height / (float) drawableHeight * (float) drawableWidth);
			} else {
				// A square drawable takes pixelSize on both sides.
				width = pixelSize;
				height = pixelSize;
			}

			drawable.setBounds(new Rect(0, 0, width, height));
		}
	}

	/**
	 * Get the size of the image in pixels
	 *
	 * @return the pixel size of the image
	 */
	@Px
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
			// The numeric indices are positions in the PeatIconifiedEditText styleable, so each
			// must match the attribute order declared there.
			TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PeatIconifiedEditText);

			// This comes first because every drawable setter below re-renders, so each drawable is
			// sized by it as soon as it is added.
			setIconSize(attributes.getDimensionPixelSize(4, -1));
			if (attributes.hasValue(5)) {
				setPeatDrawableLeft(attributes.getResourceId(5, -1));
			}
			if (attributes.hasValue(7)) {
				setPeatDrawableTop(attributes.getResourceId(7, -1));
			}
			if (attributes.hasValue(2)) {
				setPeatDrawableRight(attributes.getResourceId(2, -1));
			}
			if (attributes.hasValue(0)) {
				setPeatDrawableBottom(attributes.getResourceId(0, -1));
			}

			// Colors are only stored here. They are applied at the next render, at the latest from
			// onFinishInflate.
			if (attributes.hasValue(6)) {
				ColorStateList colorsLeft = attributes.getColorStateList(6);
				drawablesColors.put(0, colorsLeft);
			}
			if (attributes.hasValue(8)) {
				ColorStateList colorsTop = attributes.getColorStateList(8);
				drawablesColors.put(1, colorsTop);
			}
			if (attributes.hasValue(3)) {
				ColorStateList colorsRight = attributes.getColorStateList(3);
				drawablesColors.put(2, colorsRight);
			}
			if (attributes.hasValue(1)) {
				ColorStateList colorsBottom = attributes.getColorStateList(1);
				drawablesColors.put(3, colorsBottom);
			}

			// The TypedArray must not be read after recycle().
			attributes.recycle();
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// Covers the case where no attributes were given, so the view still renders its empty or
		// preset state once inflated.
		renderDrawables();
	}

	/**
	 * Renders the drawables into the respective slots
	 */
	public final void renderDrawables() {

		// Only clears everything when no slot was ever set. A slot set to null still counts in
		// size(), so that case takes the full path below.
		if (drawables.size() == 0) {
			setCompoundDrawablesRelative(null, null, null, null);
			return;
		}

		Drawable drawableLeft = drawables.get(0);
		Drawable drawableTop = drawables.get(1);
		Drawable drawableRight = drawables.get(2);
		Drawable drawableBottom = drawables.get(3);

		// A slot without a stored color keeps its current tint, since applyTint ignores a null
		// list.
		applyTint(drawableLeft, drawablesColors.get(0));
		applyTint(drawableTop, drawablesColors.get(1));
		applyTint(drawableRight, drawablesColors.get(2));
		applyTint(drawableBottom, drawablesColors.get(3));

		if (pixelSize <= 0) {
			setIntrinsicBounds(drawableLeft);
			setIntrinsicBounds(drawableTop);
			setIntrinsicBounds(drawableRight);
			setIntrinsicBounds(drawableBottom);

			// The relative setter draws slot 0 at the start and slot 2 at the end, so they swap
			// sides in right-to-left layouts.
			setCompoundDrawablesRelative(drawableLeft, drawableTop, drawableRight, drawableBottom);
		} else {
			setPresetBounds(drawableLeft);
			setPresetBounds(drawableTop);
			setPresetBounds(drawableRight);
			setPresetBounds(drawableBottom);

			setCompoundDrawablesRelative(drawableLeft, drawableTop, drawableRight, drawableBottom);
		}
	}

	/**
	 * Set a drawable in the peat drawable slots
	 *
	 * @param drawable the drawable to set
	 * @param index    the index to set the drawable in
	 */
	public final void setDrawable(@Nullable Drawable drawable, int index) {
		if (drawable != null) {
			// Stored drawables are wrapped so tinting goes through DrawableCompat. Null is stored
			// as-is and empties the slot on render.
			drawable = DrawableCompat.wrap(drawable);
		}

		drawables.put(index, drawable);

		renderDrawables();
	}

	/**
	 * Set the size of the image in pixels
	 *
	 * @param pixelSize the pixel size of the image
	 */
	public void setIconSize(@Px int pixelSize) {
		// A value of 0 or less switches back to intrinsic bounds on this render.
		this.pixelSize = pixelSize;

		renderDrawables();
	}

	/**
	 * Sets an image in the bottom drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableBottom(@DrawableRes int resId) {
		setDrawable(AppCompatResources.getDrawable(getContext(), resId), 3);
	}

	/**
	 * Sets an image in the bottom drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableBottom(@Nullable Drawable drawable) {
		setDrawable(drawable, 3);
	}

	/**
	 * Applies a tint to the image in the bottom drawable slot
	 *
	 * @param colors the color to tint the image with
	 */
	public void setPeatDrawableBottomColor(@ColorInt int colors) {
		// Replaces any XML tint for this slot with one color for all states.
		drawablesColors.put(3, ColorStateList.valueOf(colors));

		renderDrawables();
	}

	/**
	 * Sets an image in the left drawable slot
	 *
	 * @param resId the reference to the resource drawable
	 */
	public void setPeatDrawableLeft(@DrawableRes int resId) {
		setDrawable(AppCompatResources.getDrawable(getContext(), resId), 0);
	}

	/**
	 * Sets an image in the left drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableLeft(@Nullable Drawable drawable) {
		setDrawable(drawable, 0);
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
		setDrawable(AppCompatResources.getDrawable(getContext(), resId), 2);
	}

	/**
	 * Sets an image in the right drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableRight(@Nullable Drawable drawable) {
		setDrawable(drawable, 2);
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
		setDrawable(AppCompatResources.getDrawable(getContext(), resId), 1);
	}

	/**
	 * Sets an image in the top drawable slot
	 *
	 * @param drawable the drawable instance to set
	 */
	public void setPeatDrawableTop(@Nullable Drawable drawable) {
		setDrawable(drawable, 1);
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
}
