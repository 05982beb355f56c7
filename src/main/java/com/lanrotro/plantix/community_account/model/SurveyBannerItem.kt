package com.lanrotro.plantix.community_account.model

/**
 * The banner that offers the survey at [surveyUrl].
 */
data class SurveyBannerItem(
    val surveyUrl: String,
) : AccountItem {
    override fun isSameItem(other: AccountItem): Boolean = other is SurveyBannerItem

    override fun isSameContent(other: AccountItem): Boolean = other == this

    override fun generatePayloadFor(newItem: AccountItem): Collection<Int>? = null
}
