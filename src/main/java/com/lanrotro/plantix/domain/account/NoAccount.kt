/*
 * Singleton state with no account and no FirebaseUser, named "NoAccount".
 */
package com.lanrotro.plantix.domain.account

data object NoAccount : AuthenticationState {
    override val name = "NoAccount"
}
