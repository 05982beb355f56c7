/*
 * Shows one user's image, name, translated user type, rank and home country, inflated from a big
 * or a small template chosen by an XML attribute. setUser fills every child from a UserProfileMeta
 * and makes a click open the user popup for that user. prepare blanks the same children and gives
 * the rank view the empty profile, for use before real data is known.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.user.dialog.UserPopupDialog;

import java.util.Locale;

public class UserLayout extends FrameLayout {
    private final TextView userName;
    private final TextView userTitle;
    private final UserImageView userImageView;
    private final UserRankView userRank;
    private final TextView userRegion;

    public UserLayout(Context context) {
        this(context, null, 0);
    }

    public UserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The big template is the default when no attributes are given, as in construction from
        // code.
        int userLayoutRes = R.layout.user_big_layout_template;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserLayout);

            // First attribute of the UserLayout styleable selects the small layout
            if (typedArray.getBoolean(0, false)) {
                userLayoutRes = R.layout.user_small_layout_template;
            }

            // recycle returns the TypedArray to the framework's pool, so it must come after the
            // last read.
            typedArray.recycle();
        }

        // Inflating with this view as root attaches the template's views directly, so the
        // findViewById calls below find them; both templates must contain all five ids.
        inflate(context, userLayoutRes, this);

        userName = (TextView) findViewById(R.id.user_layout_Name);
        userTitle = (TextView) findViewById(R.id.user_layout_Title);
        userImageView = (UserImageView) findViewById(R.id.user_layout_Img);
        userRank = (UserRankView) findViewById(R.id.user_layout_Rank);
        userRegion = (TextView) findViewById(R.id.user_layout_Region);

        setBackgroundResource(R.drawable.ripple_grey);
    }

    public void setUser(final UserProfileMeta user) {
        this.userName.setText(user.getName());
        // Cleared first so that a reused view does not keep the previous user's title when this
        // user's type has no translation.
        this.userTitle.setText("");
        String type = UserType.getTranslatedNameFromKey(user.getType());
        if (type != null && !type.isEmpty()) {
            this.userTitle.setText(type);
        }
        userRank.attachProfile(user);
        // The country name is rendered in the app's selected language, not the device locale:
        // language "de" with country "FR" and selected language "en" shows "France".
        Locale selectedLanguage = new Locale(IUserManager.Factory.create().getSelectedLanguage());
        Locale userLocale = new Locale(user.getLanguage(), user.getCountry());
        userRegion.setText(userLocale.getDisplayCountry(selectedLanguage));

        String imageUrlThumb = user.getImageUrlThumb();
        this.userImageView.load(imageUrlThumb);

        // The listener captures this user, so each setUser call replaces the popup's target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPopupDialog.showFor(v.getContext(), user);
            }
        });

    }

    public void prepare() {
        this.userImageView.setImageResource(R.drawable.vec_post_userimage_default);
        this.userName.setText("");
        this.userTitle.setText("");
        this.userRegion.setText("");
        userRank.attachProfile(UserProfileMeta.EMPTY);
    }

    public UserImageView getUserImageView() {
        return userImageView;
    }
}
