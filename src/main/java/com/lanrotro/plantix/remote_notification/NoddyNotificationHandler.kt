/*
 * Contract: callers check isNoddyMessage on a data map before calling onReceive.
 */
package com.lanrotro.plantix.remote_notification

interface NoddyNotificationHandler {
    fun isNoddyMessage(data: MutableMap<String, String>): Boolean

    fun onReceive(data: MutableMap<String, String>)
}
