/*
 * Returns every OndcProductCategory entry, in declaration order, as the home screen categories.
 */
package com.lanrotro.plantix.domain.ondc.usecase

import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import javax.inject.Inject

class GetOndcHomeProductCategoriesUseCase @Inject constructor() {

    operator fun invoke(): List<OndcProductCategory> = OndcProductCategory.entries
}
