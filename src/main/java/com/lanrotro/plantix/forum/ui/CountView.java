/*
 * Lays out an icon followed by a text label in a horizontal row, reading optional icon size, icon,
 * text and text style from XML attributes by index. The icon size defaults to 64 pixels when no
 * size attribute is given. The text sits 4dp to the right of the icon, centered vertically.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class CountView extends LinearLayout {
    private AppCompatImageView iconImageView;
    private TextView countTextView;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        iconImageView = new AppCompatImageView(context);
        countTextView = new TextView(context);
        int imageSize = 64;

        // The setters here work on views that exist but are not yet added. Children are added only
        // after the attributes are read, because the icon size must be known before its layout
        // params are built.
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountView);
            if(typedArray.hasValue(0)) {
                imageSize = typedArray.getDimensionPixelSize(0, imageSize);
            }
            if(typedArray.hasValue(1)) {
                setIcon(typedArray.getResourceId(1, -1));
            }
            if(typedArray.hasValue(3)) {
                setCountText(typedArray.getString(3));
            }
            if(typedArray.hasValue(2)) {
                // The style is applied after the text, and a text appearance does not replace the
                // text. setCountTextStyle only acts on ids above zero, so the -1 fallback is
                // skipped.
                setCountTextStyle(typedArray.getResourceId(2, -1));
            }

            // The typed array goes back to the system here and must not be read afterwards.
            typedArray.recycle();
        }


        LayoutParams iconLp = new LayoutParams(imageSize, imageSize);
        addView(iconImageView, iconLp);

        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.d_4dp);
        textLp.gravity = Gravity.CENTER_VERTICAL;
        addView(countTextView, textLp);
    }

    private void setCountTextStyle(@StyleRes int styleRes) {
        if(styleRes > 0) {
            countTextView.setTextAppearance(getContext(), styleRes);
        }
    }

    private void setIcon(@DrawableRes int drawableRes) {
        iconImageView.setImageResource(drawableRes);
    }

    public void setCountText(String countText) {
        countTextView.setText(countText);
    }
}
