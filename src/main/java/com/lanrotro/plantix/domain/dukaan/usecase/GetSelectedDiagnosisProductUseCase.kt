/*
 * Finds the product the user selected for a diagnosis image. The repository supplies the stored
 * product id for the image, and GetProductUseCase then loads that product. The result is null when
 * the image has no stored id or the product load fails, and a Loading result throws
 * IllegalStateException.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSelectedDiagnosisProductUseCase(
    private val dukaanRepository: DukaanRepository,
    private val getProduct: GetProductUseCase,
    private val dispatcher: CoroutineDispatcher,
) {

    constructor(
        dukaanRepository: DukaanRepository,
        getProduct: GetProductUseCase
    ) : this(dukaanRepository, getProduct, Dispatchers.Default)

    /**
     * Both lookups run one after the other on the dispatcher, and the product load happens only if
     * an id was found.
     */
    suspend operator fun invoke(imageId: String): DukaanProduct? = withContext(dispatcher) {
        val productId = dukaanRepository.getSelectedDiagnosisProductId(imageId)
        if (productId != null) {
            // Because Failure maps to null, a caller cannot tell a failed load apart from an image
            // that has no selected product.
            when (val result = getProduct(productId)) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Success -> result.data
                is Failure -> null
            }
        } else {
            null
        }
    }
}
