/*
 * State marking a phone sign-in that finished successfully.
 */
package com.lanrotro.plantix.sign_in

object PhoneSignInSuccess : PhoneSignInState()
