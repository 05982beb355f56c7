/*
 * Passes the scheduling of advisory event notifications straight to the repository; the call is
 * synchronous and returns nothing.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import javax.inject.Inject

class ScheduleCropAdvisoryNotificationsUseCase @Inject constructor(
    private val cropAdvisoryRepository: CropAdvisoryRepository
) {
    operator fun invoke() {
        cropAdvisoryRepository.scheduleCropAdvisoryEventNotifications()
    }
}
