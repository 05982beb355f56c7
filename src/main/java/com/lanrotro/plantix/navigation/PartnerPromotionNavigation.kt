/*
 * Navigation contract for the partner promotion flow; unlike the Activity-based contracts, each
 * step is reached through a NavController supplied by the calling fragment.
 */
package com.lanrotro.plantix.navigation

import androidx.navigation.NavController

interface PartnerPromotionNavigation {
    fun navigateToQuestionnaire(navController: NavController)
    fun navigateToNotInterested(navController: NavController)
    fun navigateToMatch(navController: NavController)
    fun navigateToNoMatch(navController: NavController)
    fun navigateToQuestionLicence(navController: NavController)
    fun navigateToQuestionMainUse(navController: NavController)
}
