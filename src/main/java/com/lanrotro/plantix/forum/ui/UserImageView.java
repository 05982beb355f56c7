/*
 * Image view that stores a default image resource id, read from its styleable attributes or else
 * the profile circle drawable.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldarix.GartenBank.preview.R;
/**
 * Image view with a default image resource that can be set by attribute.
 */

public class UserImageView extends AppCompatImageView {

    public int defaultImageRes = R.drawable.ic_profile_circle;

    public UserImageView(Context context) {
        this(context, null);
    }

    public UserImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // defStyleAttr is passed so a theme style can also supply the default; index 0 falls
            // back to the current value, so a missing attribute keeps the profile circle.
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.UserImageView, defStyleAttr, 0
            );
            // index 0: default image resource
            defaultImageRes = a.getResourceId(0, defaultImageRes);
            // The TypedArray is returned for reuse and must not be read after this.
            a.recycle();
        }
    }
}
