/*
 * Enables Facebook SDK auto event logging and advertiser-ID collection, then asynchronously
 * refreshes the current access token.
 */
package com.lanrotro.plantix.core.facebook

import com.facebook.AccessToken
import com.facebook.FacebookSdk

class FacebookManager {

    fun setupFacebook() {
        with(FacebookSdk) {
            setAutoLogAppEventsEnabled(true)
            setAdvertiserIDCollectionEnabled(true)
        }
        AccessToken.refreshCurrentAccessTokenAsync()
    }

}
