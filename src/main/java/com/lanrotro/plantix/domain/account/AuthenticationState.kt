/*
 * Sealed root type of the account states, each exposing a name string.
 */
package com.lanrotro.plantix.domain.account

sealed interface AuthenticationState {
    val name: String
}
