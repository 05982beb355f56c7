/*
 * Image view that tints its drawable from a color state list, choosing the color for the view's
 * current drawable state. The list comes from an XML attribute or from setColor. It is reapplied
 * whenever the drawable state refreshes, such as on press.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanrotro.plantix.R;

public class EasyTintableImageView extends AppCompatImageView {

    private ColorStateList colors;

    public EasyTintableImageView(Context context) {
        this(context, null);
    }

    public EasyTintableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EasyTintableImageView);
            if(typedArray.hasValue(0)) {
                ColorStateList colors = typedArray.getColorStateList(0);
                setColor(colors);
            }
            typedArray.recycle();
        }
    }

    public void setColor(ColorStateList colors) {
        this.colors = colors;
        handleColoring();
    }

    /**
     * Reapplying here makes the tint follow state changes; colors stays null until a list is set,
     * so any earlier calls do nothing.
     */
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        handleColoring();
    }

    private void handleColoring() {
        if(colors != null) {
            // For a list with a pressed color and a default, the pressed state gets the pressed
            // color and any other state falls back to the default.
            int color = colors.getColorForState(getDrawableState(), colors.getDefaultColor());
            setColorFilter(color);
        }
    }
}
