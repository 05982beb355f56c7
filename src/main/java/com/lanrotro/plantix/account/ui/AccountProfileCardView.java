/*
 * A card view that shows a user's avatar, name and description plus one button. The constructor
 * styles the card itself, with padding, elevation and a ripple background. It then inflates the
 * card layout into itself, after which ButterKnife fills the four public view fields.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AccountProfileCardView extends ConstraintLayout {

    @BindView(R.id.account_card_userAvatar)
    public AppCompatImageView userAvatar;
    @BindView(R.id.account_card_userName)
    public TextView userName;
    @BindView(R.id.account_card_userDescription)
    public TextView userDescription;
    @BindView(R.id.account_card_button)
    public MaterialButton button;

    public AccountProfileCardView(Context context) {
        // The shorter constructors chain down to the three-argument one with null attributes and
        // style 0, so all setup runs once there.
        this(context, null);
    }

    public AccountProfileCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountProfileCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One 16dp resource is used for all four padding sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.d_16dp);

        // Takes the outline from the background so the elevation shadow follows the background's
        // shape.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setElevation(getResources().getDimensionPixelSize(R.dimen.d_2dp));
        setBackgroundResource(R.drawable.ripple_grey_bg_white);
        setPadding(padding, padding, padding, padding);

        // Inflating with this as root adds the layout's views as children. Binding must come
        // afterwards, because the fields are looked up among those children.
        View.inflate(context, R.layout.account_profile_card, this);
        ButterKnife.bind(this, this);
    }
}
