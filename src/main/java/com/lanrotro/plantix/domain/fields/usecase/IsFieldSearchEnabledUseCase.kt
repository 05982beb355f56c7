/*
 * Decides whether the debug field location search is on: alpha builds read the field setting,
 * while preview and production builds always get false.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.BuildInformation.Flavor
import com.lanrotro.plantix.domain.fields.FieldSettings
import javax.inject.Inject

class IsFieldSearchEnabledUseCase @Inject constructor(
    private val buildInformation: BuildInformation,
    private val fieldSettings: FieldSettings,
) {
    operator fun invoke(): Boolean {
        // The when covers every Flavor without an else branch, so a new flavor must be handled
        // here before the code compiles.
        return when (buildInformation.flavor) {
            Flavor.ALPHA -> fieldSettings.isDebugFieldLocationSearchEnabled()
            Flavor.PREVIEW, Flavor.PRODUCTION -> false
        }
    }
}
