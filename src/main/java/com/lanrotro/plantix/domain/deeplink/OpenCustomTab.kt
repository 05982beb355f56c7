package com.lanrotro.plantix.domain.deeplink

/** A web page opened in a custom tab. */
data class OpenCustomTab(val url: String) : Deeplink
