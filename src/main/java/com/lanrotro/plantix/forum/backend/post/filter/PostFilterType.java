/*
 * Lists the post filter kinds, each carrying a drawable resource id and a string resource id.
 * PostFilterBuilder maps Cropwise to its own filter class and the other constants to PostFilter.
 * Newest is the fallback when the builder gets null, and it is also PostFilter's default.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.R;

public enum  PostFilterType {
    Closest(R.drawable.vec_post_filter_top, R.string.post_filter_name_closest),
    Hottest(R.drawable.vec_post_hot_orange,R.string.post_filter_name_hottest),
    Newest(R.drawable.vec_post_filter_time, R.string.post_filter_name_newest),
    User_Content(R.drawable.vec_post_filter_user_related, R.string.post_filter_name_user_content),
    Unanswered(R.drawable.vec_post_filter_unanswered, R.string.post_filter_name_unanswered),
    Following(R.drawable.vec_post_filter_following, R.string.post_filter_name_following),
    Cropwise(R.drawable.vec_post_filter_cropwise, R.string.post_filter_name_cropwise);

    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int nameRes;

    PostFilterType(@DrawableRes int iconRes, @StringRes int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }
}
