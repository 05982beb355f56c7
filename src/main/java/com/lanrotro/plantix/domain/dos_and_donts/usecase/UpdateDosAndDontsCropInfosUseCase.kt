/*
 * Runs the repository update of a crop's maturity group, sowing date and harvest date inside
 * withContext, so the call executes on the held dispatcher and suspends the caller until it
 * finishes.
 */
package com.lanrotro.plantix.domain.dos_and_donts.usecase

import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDosAndDontsCropInfosUseCase(
    private val dosAndDontsRepository: DosAndDontsRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Injected constructor that fixes the dispatcher to Dispatchers.Default, while the primary
     * constructor accepts any dispatcher.
     */
    @Inject constructor(
        dosAndDontsRepository: DosAndDontsRepository
    ) : this(
        dosAndDontsRepository = dosAndDontsRepository,
        dispatcher = Dispatchers.Default,
    )

    suspend operator fun invoke(
        forCropKey: String,
        maturityGroup: DosAndDontsMaturityGroup?,
        sowingDate: Long?,
        harvestDate: Long?
    ) {
        return withContext(dispatcher) {
            dosAndDontsRepository.updateCropInfos(
                forCropKey,
                maturityGroup,
                sowingDate,
                harvestDate
            )
        }
    }
}
