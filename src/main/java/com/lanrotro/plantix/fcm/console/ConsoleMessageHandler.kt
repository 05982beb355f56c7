package com.lanrotro.plantix.fcm.console

import android.os.Bundle

/**
 * Reads what a message sent from the console carries into the launch intent.
 */
object ConsoleMessageHandler {

    private const val EXTRA_CONSOLE_DEEPLINK = "console_deeplink"

    @JvmStatic
    fun getConsoleDeeplinkFromBundle(bundle: Bundle): String? = bundle.getString(EXTRA_CONSOLE_DEEPLINK)
}
