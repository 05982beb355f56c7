/*
 * Wraps StringUtils.capitalize in an injectable use case, so callers can invoke an instance like a
 * function.
 */
package com.lanrotro.plantix.domain.common.usecase

import com.lanrotro.plantix.core.util.StringUtils
import javax.inject.Inject

class CapitalizeStringUseCase @Inject constructor() {
    operator fun invoke(stringToCapitalize: String): String =
        StringUtils.capitalize(stringToCapitalize)
}
