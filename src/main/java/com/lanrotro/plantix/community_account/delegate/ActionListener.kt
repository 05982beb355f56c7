package com.lanrotro.plantix.community_account.delegate

/**
 * The clicks of the account list's banners and web cards.
 */
interface ActionListener {
    fun onShareClicked()

    fun onGiveFeedbackClicked()

    fun onDismissSurveyClicked(surveyUrl: String)

    fun onOpenSurveyClicked(surveyUrl: String)

    fun onOpenNewsUrl(url: String)

    fun onOpenBlogUrl(url: String)

    fun reloadNewsPreview()

    fun reloadBlogPreview()
}
