/*
 * Deeplink value carrying a nullable nav tab; two instances are equal when their tabs match.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenAdvisory(val tab: Deeplink.NavTab?) : Deeplink
