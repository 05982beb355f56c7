package com.lanrotro.plantix.community.util

import android.content.Context
import com.lanrotro.plantix.domain.community.UserProfile

/** The name line of a post's or a comment's creator. */
object UserNameSpannableCreator {
    fun createPostUserName(context: Context, name: String, countryName: String): CharSequence {
        return if (countryName.isEmpty()) name else "$name \u2022 $countryName"
    }

    fun createCommentUserName(context: Context, profile: UserProfile): CharSequence {
        return profile.name
    }
}
