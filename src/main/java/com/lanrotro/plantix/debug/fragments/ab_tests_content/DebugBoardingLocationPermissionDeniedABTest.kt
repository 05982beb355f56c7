package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.BoardingLocationPermissionDeniedAbTest

/** The dialog variant shows when boarding's location permission is denied. */
class DebugBoardingLocationPermissionDeniedABTest(fragment: Fragment, updateList: () -> Unit) : DebugAbTestContent(
    fragment, BoardingLocationPermissionDeniedAbTest(fragment.requireContext()), "Boarding location permission denied", updateList
)
