package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.domain.account.AuthenticationState
import java.io.IOException

/**
 * Thrown when a request must be signed but the user is not authenticated.
 */
class InsufficientAuthStateException(
    val authenticationState: AuthenticationState,
) : IOException("Insufficient auth state ${authenticationState.name}")
