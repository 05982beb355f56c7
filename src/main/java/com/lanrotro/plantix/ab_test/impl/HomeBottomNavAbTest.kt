package com.lanrotro.plantix.ab_test.impl

import android.content.Context
import com.lanrotro.plantix.ab_test.AbTest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The bottom navigation variant of the home screen, assigned when boarding ends.
 */
class HomeBottomNavAbTest @Inject constructor(
    @ApplicationContext context: Context,
) : AbTest(context, "home_bottom_nav", listOf("control", "variant")) {
    /** The main screen shows its second bottom navigation bar in the variant group. */
    val isVariant: Boolean
        get() = variant == "variant"
}
