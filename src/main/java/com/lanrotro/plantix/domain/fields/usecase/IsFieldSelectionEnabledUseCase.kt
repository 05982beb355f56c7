/*
 * Decides whether field selection is offered: only alpha builds can turn it on, and then only when
 * the field settings' debug flag allows it.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.fields.FieldSettings
import javax.inject.Inject

class IsFieldSelectionEnabledUseCase @Inject constructor(
    private val buildInformation: BuildInformation,
    private val fieldSettings: FieldSettings
) {
    operator fun invoke(): Boolean {
        // This when is an exhaustive expression over the three flavors, so adding a flavor breaks
        // compilation until it is handled.
        return when (buildInformation.flavor) {
            BuildInformation.Flavor.PRODUCTION -> false
            BuildInformation.Flavor.ALPHA -> fieldSettings.isDebugFieldSelectionEnabled()
            BuildInformation.Flavor.PREVIEW -> false
        }
    }
}
