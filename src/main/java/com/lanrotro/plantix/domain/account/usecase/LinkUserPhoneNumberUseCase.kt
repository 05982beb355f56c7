/*
 * Use case that asks UserRepository to link the user's phone number, passing no arguments and
 * returning nothing.
 */
package com.lanrotro.plantix.domain.account.usecase

import com.lanrotro.plantix.domain.community.UserRepository
import javax.inject.Inject

class LinkUserPhoneNumberUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    operator fun invoke() {
        userRepository.linkUserPhoneNumber()
    }
}
