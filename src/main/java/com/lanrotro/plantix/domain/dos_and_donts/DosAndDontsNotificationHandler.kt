/*
 * Contract for sending one event's notification; callers must call it from a coroutine.
 */
package com.lanrotro.plantix.domain.dos_and_donts

interface DosAndDontsNotificationHandler {
    suspend fun sendNotification(event: DosAndDontsEvent)
}
