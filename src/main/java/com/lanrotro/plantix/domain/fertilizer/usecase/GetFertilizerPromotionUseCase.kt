/*
 * Looks up the promotion for a fertilizer id and returns it only when it applies to the user's
 * country.
 */
package com.lanrotro.plantix.domain.fertilizer.usecase

import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject

class GetFertilizerPromotionUseCase @Inject constructor(private val userSettingsRepository: UserSettingsRepository) {

    operator fun invoke(fertilizerId: String): FertilizerPromotion? {
        val promotion = FertilizerPromotion.getByFertilizerId(fertilizerId)
        return promotion?.takeIf {
            // An empty country list means unrestricted; the user's country is read only when the
            // list is non-empty.
            it.limitedToCountries.isEmpty() || it.limitedToCountries.contains(userSettingsRepository.country)
        }
    }
}
