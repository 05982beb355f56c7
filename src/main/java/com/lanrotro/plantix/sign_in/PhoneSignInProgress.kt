/*
 * State marking a phone sign-in that is still running.
 */
package com.lanrotro.plantix.sign_in

object PhoneSignInProgress : PhoneSignInState()
