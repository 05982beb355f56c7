/*
 * A vertical button with a fixed square image above an optional caption of at most two lines, on a
 * rounded ripple background. Image and caption come from the two `TagTypeButton` styleable
 * attributes or from the setters. The caption stays hidden until some text is set. Selection state
 * is passed to both children so their state-dependent drawables and colours follow the button.
 */
package com.lanrotro.plantix.forum.ui.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.EasyTintableImageView;

public class TagTypeButton extends LinearLayout {

    private TextView textView;
    private AppCompatImageView imageView;

    public TagTypeButton(Context context) {
        this(context, null, 0);
    }

    public TagTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.drawable.ripple_primary_light_rounded);

        // Side length of the square image, used for both width and height when the view is added.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.d_96dp);

        imageView = new EasyTintableImageView(context);
        textView = new TextView(context);
        textView.setTextAppearance(context, R.style.TagButtonStyle);
        // Hidden until a `setText` overload makes it visible, so an image-only button reserves no
        // caption space.
        textView.setVisibility(GONE);
        textView.setGravity(Gravity.CENTER);
        // Captions longer than two lines are cut and end with an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        if(attrs != null) {
            // Index 0 is read as a drawable resource id and index 1 as a string, matching the
            // order of attributes in the `TagTypeButton` styleable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTypeButton);

            if(typedArray.hasValue(0)) {
                setImage(typedArray.getResourceId(0, -1));
            }
            if(typedArray.hasValue(1)) {
                setText(typedArray.getString(1));
            }
            // The `TypedArray` must be recycled once the values are read.
            typedArray.recycle();
        }
        // Children are added after the attributes are applied; the setters only change the child
        // views, so it does not matter that they run before the children are attached.
        addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));
        addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // `LinearLayout` selection is forwarded explicitly so both children switch state together.
        imageView.setSelected(selected);
        textView.setSelected(selected);
    }

    public void setImage(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Setting text, even an empty string, makes the caption visible.
     */
    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
        textView.setVisibility(VISIBLE);
    }

}
