package com.lanrotro.plantix.date_ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeStringMapper {

    /** Parses a UTC time such as 2024-05-01T10:15:30Z (fractional seconds are dropped). */
    fun mapZuluToDate(zulu: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(zulu.substringBefore('.').removeSuffix("Z"))!!
}
