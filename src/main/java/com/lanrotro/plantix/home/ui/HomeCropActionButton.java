/*
 * A card-style button that inflates its own layout into itself, binds the icon, title and inner
 * button view, and keeps the inner view's ripple background for later recolouring. The
 * three-argument constructor does all setup, and the shorter ones delegate to it. Icon, icon tint
 * and title can come from XML attributes and are applied once at construction; the public setters
 * change them afterwards.
 */
package com.lanrotro.plantix.home.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.beldarix.GartenBank.preview.R;

public class HomeCropActionButton extends MaterialCardView {
    @BindView(R.id.home_crop_action_button_icon)
    public ImageView icon;
    @BindView(R.id.home_crop_action_button_title)
    public TextView title;
    @BindView(R.id.home_crop_action_button_view)
    public View buttonView;
    public final RippleDrawable buttonBackground;

    public HomeCropActionButton(Context context) {
        this(context, null);
    }

    public HomeCropActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCropActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card's own ripple is made transparent so only the inner view's ripple shows on
        // touch.
        setRippleColorResource(android.R.color.transparent);
        inflate(context, R.layout.home_crop_action_button_view, this);
        ButterKnife.bind(this, this);

        // Requires the inflated button view's background to be a RippleDrawable;
        // setButtonRippleColor recolours this same drawable.
        buttonBackground = (RippleDrawable) buttonView.getBackground();

        int iconResId;
        Integer iconTint = null;
        String buttonTitle;
        // Attribute indices: 0 = icon, 1 = icon tint, 2 = title
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.lanrotro.plantix.R.styleable.HomeCropActionButton);
        // A missing icon attribute yields -1, which the later > 0 check skips.
        iconResId = attributes.getResourceId(0, -1);
        // hasValue separates an absent tint from a set one; without it the -1 default, which is
        // opaque white, would always tint the icon.
        if (attributes.hasValue(1)) {
            iconTint = attributes.getColor(1, -1);
        }
        buttonTitle = attributes.getString(2);
        attributes.recycle();
        if (iconResId > 0) {
            setIcon(iconResId);
        }
        if (iconTint != null) {
            icon.setImageTintList(ColorStateList.valueOf(iconTint));
        }
        if (buttonTitle != null) {
            setButtonTitle(buttonTitle);
        }
    }

    public void setIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    public void setButtonTitle(CharSequence text) {
        title.setText(text);
    }

    public void setButtonRippleColor(@ColorInt int color) {
        buttonBackground.setColor(ColorStateList.valueOf(color));
    }

    public void setIconBackgroundColor(@ColorInt int color) {
        icon.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
