package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.HomeVideoYoutubePlayButtonAbTest

/** Home videos show the YouTube play button in the youtube_button variant. */
class DebugHomeVideoYoutubePlayButtonAbTest(fragment: Fragment, updateList: () -> Unit) : DebugAbTestContent(
    fragment, HomeVideoYoutubePlayButtonAbTest(fragment.requireContext()), "Home video youtube play button", updateList
)
