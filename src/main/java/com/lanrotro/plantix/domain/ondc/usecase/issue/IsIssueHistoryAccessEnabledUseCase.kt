/*
 * Reports whether issue history may be opened, using the same flavor rule as issue creation: true
 * only for the ALPHA build flavor, false otherwise.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.core.BuildInformation
import javax.inject.Inject

class IsIssueHistoryAccessEnabledUseCase @Inject constructor(
    private val buildInformation: BuildInformation
) {
    operator fun invoke(): Boolean {
        return buildInformation.flavor == BuildInformation.Flavor.ALPHA
    }
}
