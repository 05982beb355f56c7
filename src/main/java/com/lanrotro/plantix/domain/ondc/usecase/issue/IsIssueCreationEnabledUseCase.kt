/*
 * Reports whether issue creation is turned on. It returns true only when the build flavor is ALPHA
 * and false for any other flavor.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.core.BuildInformation
import javax.inject.Inject

class IsIssueCreationEnabledUseCase @Inject constructor(
    private val buildInformation: BuildInformation
) {
    operator fun invoke(): Boolean {
        return buildInformation.flavor == BuildInformation.Flavor.ALPHA
    }
}
