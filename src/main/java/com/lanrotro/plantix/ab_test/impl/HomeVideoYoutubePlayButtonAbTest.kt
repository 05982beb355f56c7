package com.lanrotro.plantix.ab_test.impl

import android.content.Context
import com.lanrotro.plantix.ab_test.AbTest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether home videos show the YouTube play button, assigned when boarding ends.
 */
class HomeVideoYoutubePlayButtonAbTest @Inject constructor(
    @ApplicationContext context: Context,
) : AbTest(context, "home_video_youtube_play_button", listOf("control", "youtube_button")) {
    fun useYoutubeButton(): Boolean = variant == "youtube_button"
}
