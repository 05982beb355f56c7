package com.lanrotro.plantix.domain.account

/**
 * The state before the first authentication callback.
 */
data object Unknown : AuthenticationState {
    override val name = "Unknown"
}
