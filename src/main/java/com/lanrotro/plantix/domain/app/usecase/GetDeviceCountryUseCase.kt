package com.lanrotro.plantix.domain.app.usecase

import android.content.Context
import com.lanrotro.plantix.core.languages.DeviceCountryHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The ISO country of the device: the SIM's country, else the default locale's.
 */
class GetDeviceCountryUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    operator fun invoke(): String = DeviceCountryHelper.getDeviceCountry(context)
}
