package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.core.BuildInformation

class IsIssueCreationEnabledUseCase(
    private val buildInformation: BuildInformation
) {
    operator fun invoke(): Boolean {
        // True only for the ALPHA flavor; every other flavor disables creation.
        return buildInformation.flavor == BuildInformation.Flavor.ALPHA
    }
}
