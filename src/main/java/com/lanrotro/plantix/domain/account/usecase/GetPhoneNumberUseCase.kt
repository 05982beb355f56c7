/*
 * Returns the signed-in user's phone number from the repository's authentication state, or null
 * when nobody is signed in or the number is missing or blank.
 */
package com.lanrotro.plantix.domain.account.usecase

import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import javax.inject.Inject

class GetPhoneNumberUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    operator fun invoke(): String? {
        val authenticationState = userRepository.authenticationState
        return if (authenticationState is SignedIn) {
            authenticationState.firebaseUser.phoneNumber?.takeIf { it.isNotBlank() }
        } else {
            null
        }
    }
}
