/*
 * The reactions whose names travel as intent actions and extras.
 */
package com.lanrotro.plantix.notification

enum class NotificationUserReaction { CLICK, DISMISS, ACTION }
