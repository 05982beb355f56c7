/*
 * Formats dates and timestamps for display in the device's default locale. Most formatters build a
 * pattern, either a fixed one or a best pattern derived from a skeleton through Android's
 * DateFormat, and pass it with the millisecond timestamp to the private format helper. Relative
 * texts come from DateUtils, and the year comparison uses a Calendar in the default time zone.
 */
package com.lanrotro.plantix.date_ui

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {

    /**
     * Returns null for a null date; otherwise forwards the epoch milliseconds and the same flags
     * to the Long overload.
     */
    fun getFormattedAbsoluteDate(
        date: Date?,
        shortDate: Boolean = false,
        withYear: Boolean = false,
        capitalized: Boolean = false
    ): String? = date?.let { getFormattedAbsoluteDate(it.time, shortDate, withYear, capitalized) }

    /** "16 December", shortened to "16 Dec", with the year when asked, in the locale's order. */
    @JvmStatic
    fun getFormattedAbsoluteDate(
        timestamp: Long,
        shortDate: Boolean = false,
        withYear: Boolean = false,
        capitalized: Boolean = false
    ): String {
        // With shortDate and withYear both true the skeleton is "MMMdy"; with both false it is
        // "MMMMd". The skeleton only lists fields, and the locale decides their order and
        // separators.
        val skeleton = (if (shortDate) "MMMd" else "MMMMd") + if (withYear) "y" else ""
        val text = format(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton), timestamp)
        // Only the first character is title-cased, which changes output only in locales whose
        // month names start in lower case.
        return if (capitalized) text.replaceFirstChar { it.titlecase(Locale.getDefault()) } else text
    }

    /**
     * Uses the locale's short time style, so the 12- or 24-hour form follows the locale rather
     * than the device's clock setting.
     */
    fun getFormattedAbsoluteTime(date: Date): String = getFormattedAbsoluteTime(date.time)

    @JvmStatic
    fun getFormattedAbsoluteTime(timestamp: Long): String =
        java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(Date(timestamp))

    /** The hour alone, as the locale writes it ("14" or "2 PM"). */
    fun getFormattedHourTime(timestamp: Long): String =
        format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "j"), timestamp)

    /**
     * "EEE" is used as a fixed pattern rather than a skeleton and gives the abbreviated weekday
     * name.
     */
    fun getFormattedShortDayName(timestamp: Long): String = format("EEE", timestamp)

    /** "5 minutes ago", "in 2 hours", "Yesterday"... seen from [now]. */
    fun getFormattedRelative(context: Context, now: Long, time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()

    /** The relative day and the time, e.g. "Yesterday, 10:15". */
    fun getFormattedRelativeDateTime(context: Context, date: Date): String =
        DateUtils.getRelativeDateTimeString(
            context, date.time, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0
        ).toString()

    /**
     * Compares calendar years in the default time zone, so two times a minute apart on either side
     * of midnight at the turn of the year count as different years.
     */
    fun isCurrentYear(now: Long, time: Long): Boolean = yearOf(now) == yearOf(time)

    fun getYearOfDate(date: Date): String = format("yyyy", date.time)

    fun getMonthOfDate(date: Date, fullName: Boolean): String = format(if (fullName) "LLLL" else "LLL", date.time)

    /**
     * A new Calendar per call, set to the given milliseconds.
     */
    private fun yearOf(time: Long): Int = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)

    /**
     * A new SimpleDateFormat is created for every call, which keeps calls on different threads
     * from sharing its mutable state and picks up the current default locale each time.
     */
    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
