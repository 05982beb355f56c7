/*
 * Wraps a non-blank FCM token in an FcmTokenRequest on the given dispatcher, which defaults to
 * Dispatchers.Default. A blank token throws IllegalArgumentException instead.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.farmer.FcmTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object FcmTokenRequestMapper {

    internal suspend fun map(
        fcmToken: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): FcmTokenRequest = withContext(dispatcher) {
        // Tokens that are empty or contain only whitespace take the exception branch.
        if (!fcmToken.isBlank()) {
            FcmTokenRequest(token = fcmToken)
        } else {
            throw IllegalArgumentException("Can't create FcmTokenRequest with empty fcm token.")
        }
    }

}
