/*
 * Writes the account page badge flag that IsAccountPageBadgeActiveUseCase reads back from the
 * community settings.
 */
package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.community.CommunitySettings
import javax.inject.Inject

class SetAccountPageBadgeActiveUseCase @Inject constructor(
    private val communitySettings: CommunitySettings
) {
    operator fun invoke(show: Boolean) {
        communitySettings.isAccountPageBadgeActive = show
    }
}
