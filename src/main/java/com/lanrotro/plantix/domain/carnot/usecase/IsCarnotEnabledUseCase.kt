package com.lanrotro.plantix.domain.carnot.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

class IsCarnotEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
) {
    /** True when the user's sub-admin area (district) is one of the comma-separated areas of the remote config. */
    operator fun invoke(subAdminArea: String?): Boolean =
        subAdminArea != null && remoteConfigValue.getString(KEY_CARNOT_ENABLED_SUB_ADMIN_AREAS)
            .split(',').any { it.trim().equals(subAdminArea, ignoreCase = true) }

    companion object {
        const val KEY_CARNOT_ENABLED_SUB_ADMIN_AREAS = "carnot_enabled_sub_admin_areas"
    }
}
