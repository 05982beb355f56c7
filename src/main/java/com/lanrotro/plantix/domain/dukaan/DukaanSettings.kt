/*
 * Holds two read-write flags recording whether the like-button onboarding and its first tooltip
 * were shown.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanSettings {

    var isDukaanProductLikeButtonBoardingShown: Boolean
    var isDukaanProductLikeButtonInitialBoardingTooltipShown: Boolean
}
