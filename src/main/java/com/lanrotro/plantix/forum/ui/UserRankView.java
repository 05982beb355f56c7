/*
 * Shows a rank title and a row of five stars, filled from a user's rank value. attachProfile maps
 * the profile's rank to a name and a star count through UserRankNameHelper. renderStars then fills
 * that many stars starting from the first one and empties the rest. An XML attribute picks the
 * light variant, which uses white text and the negative star drawables for every later render.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.backend.util.UserRankNameHelper;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class UserRankView extends FrameLayout {
    private static final PLogger LOG = PLogger.forClass(UserRankView.class);
    private final TextView titleTextView;
    /**
     * Drawable ids used by renderStars. The constructor swaps both for the light style, so later
     * renders keep that style.
     */
    private int fullStar = R.drawable.vec_post_user_star_full;
    private int emptyStar = R.drawable.vec_post_user_star_empty;
    /**
     * LinkedHashSet keeps insertion order, star1 to star5, so iteration fills the stars in that
     * order.
     */
    private final Set<AppCompatImageView> stars = new LinkedHashSet<>();

    public UserRankView(Context context) {
        this(context, null, 0);
    }

    public UserRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.user_rank_template, this);
        boolean isLightStyle = false;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserRankView);
            // First attribute of the UserRankView styleable selects the light style
            if (typedArray.hasValue(0)) {
                isLightStyle = typedArray.getBoolean(0, isLightStyle);
            }
            typedArray.recycle();
        }

        titleTextView = (TextView) findViewById(R.id.user_rank_title);
        stars.add(findImg(R.id.user_rank_star1));
        stars.add(findImg(R.id.user_rank_star2));
        stars.add(findImg(R.id.user_rank_star3));
        stars.add(findImg(R.id.user_rank_star4));
        stars.add(findImg(R.id.user_rank_star5));

        if (isLightStyle) {
            titleTextView.setTextColor(getResources().getColor(R.color.white));
            fullStar = R.drawable.vec_post_user_star_negative_full;
            emptyStar = R.drawable.vec_post_user_star_negative_empty;
            for (AppCompatImageView star : stars) {
                // Stars are reset here so the view already shows the light empty drawable before
                // the first attachProfile call.
                star.setImageResource(emptyStar);
            }
        }
    }

    private AppCompatImageView findImg(int id) {
        return (AppCompatImageView) findViewById(id);
    }

    public void attachProfile(UserProfileMeta userProfileMeta) {
        Double rankValue = userProfileMeta.get_rank();
        UserRankNameHelper rank = UserRankNameHelper.getByRankValue(rankValue);
        titleTextView.setText(rank.getRankName(getContext()));
        renderStars(rank.getRankStarAmount());
    }

    /**
     * A value of 3 fills stars one to three and empties four and five. A value of 5 or more fills
     * all five. A value of zero or less never runs the first loop, so all five are emptied. Each
     * call sets every star, so nothing from an earlier render stays visible.
     */
    private void renderStars(int value) {
        LOG.d("REST IS: " + value);
        if (value >= 5) {
            for (AppCompatImageView imageView : stars) {
                imageView.setImageResource(fullStar);
            }
        } else {
            Iterator<AppCompatImageView> iterator = stars.iterator();
            // In this branch value is at most 4, so next never runs past the five stars.
            for (float i = 0; i < value; i = i + 1) {
                AppCompatImageView next = iterator.next();
                next.setImageResource(fullStar);
            }
            while (iterator.hasNext()) {
                AppCompatImageView next = iterator.next();
                next.setImageResource(emptyStar);
            }
        }
    }


}
