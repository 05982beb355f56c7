/*
 * Deeplink value with a required eventId and a nullable cropKey; equality and hashCode use both
 * fields.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenAdvisoryEvent(
    val cropKey: String?,
    val eventId: String
) : Deeplink
