package com.lanrotro.plantix.domain.deeplink

/**
 * A link into a screen of the app, mapped from a deeplink url.
 */
sealed interface Deeplink {

    /** The bottom navigation tab that a link opens on. */
    enum class NavTab {
        HOME,
        COMMUNITY,
        MARKET,
        ACCOUNT,
    }
}
