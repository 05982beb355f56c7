package com.lanrotro.plantix.tracking.util

import java.security.MessageDigest

/**
 * Hashes the user id before it leaves the app for tracking and feedback services.
 */
object HashUtil {
    /** The SHA-256 of the id as lower-case hex. */
    @JvmStatic
    fun hashUserId(userId: String): String {
        return MessageDigest.getInstance("SHA-256").digest(userId.toByteArray())
            .joinToString(separator = "") { "%02x".format(it) }
    }
}
