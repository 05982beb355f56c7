/*
 * Holds the drawable and string resource ids for showing a deeplink.
 */
package com.lanrotro.plantix.chat_bot.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ChatBotDeeplinkPresenter(
    @param:DrawableRes @field:DrawableRes val iconRes: Int,
    @param:StringRes @field:StringRes val textRes: Int,
)
