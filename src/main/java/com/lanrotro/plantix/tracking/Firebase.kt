package com.lanrotro.plantix.tracking

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrotro.plantix.tracking.util.HashUtil

/**
 * Tracking of the older screens: events go straight to Firebase Analytics.
 */
object Firebase {
    /** The hashed user id that Adjust events carry; null while no user is known. */
    @JvmField
    var hashedUserId: String? = null

    @JvmStatic
    fun track(event: String, bundle: Bundle?) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(event, bundle)
    }

    /** Image ids are sent hashed, like user ids. */
    @JvmStatic
    fun hashImageId(imageId: String): String = HashUtil.hashUserId(imageId)
}
