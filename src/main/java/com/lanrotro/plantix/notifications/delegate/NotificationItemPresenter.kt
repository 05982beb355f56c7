/*
 * Holds a notification's title, text and drawable resource id for its icon.
 */
package com.lanrotro.plantix.notifications.delegate

import androidx.annotation.DrawableRes

data class NotificationItemPresenter(
    @JvmField
    val title: CharSequence,

    @JvmField
    val text: CharSequence,

    @DrawableRes
    @JvmField
    val icon: Int,
)
