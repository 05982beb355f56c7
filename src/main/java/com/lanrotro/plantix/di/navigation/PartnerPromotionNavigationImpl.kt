/*
 * Steps through the partner promotion questionnaire by firing the generated action of the screen
 * each step leaves. The landing page leads either into the questions or to not interested. The
 * questions run from occupation to main use to licence, and the licence question ends in match or
 * no match. No arguments are passed, and nothing is checked before navigating.
 */
package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.LandingFragmentDirections
import com.lanrotro.plantix.partner.QuestionLicenseFragmentDirections
import com.lanrotro.plantix.partner.QuestionMainUseFragmentDirections
import com.lanrotro.plantix.partner.QuestionOccupationFragmentDirections

class PartnerPromotionNavigationImpl : PartnerPromotionNavigation {

    override fun navigateToQuestionnaire(navController: NavController) {
        navController.navigate(LandingFragmentDirections.actionToQuestionnaire())
    }

    override fun navigateToNotInterested(navController: NavController) {
        navController.navigate(LandingFragmentDirections.actionToNotInterestedFragment())
    }

    override fun navigateToMatch(navController: NavController) {
        navController.navigate(QuestionLicenseFragmentDirections.actionToMatch())
    }

    /**
     * Both outcomes use the licence question's directions, so the caller must be on that screen
     * when it decides between match and no match.
     */
    override fun navigateToNoMatch(navController: NavController) {
        navController.navigate(QuestionLicenseFragmentDirections.actionToNoMatch())
    }

    override fun navigateToQuestionLicence(navController: NavController) {
        navController.navigate(QuestionMainUseFragmentDirections.actionToQuestionLicense())
    }

    override fun navigateToQuestionMainUse(navController: NavController) {
        navController.navigate(QuestionOccupationFragmentDirections.actionToQuestionMainUse())
    }
}
