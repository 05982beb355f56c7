package com.lanrotro.plantix.remote_notification.impl.mapper

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType

/**
 * A do's-and-don'ts event as a push message's string pairs and back: enums by their keys, times in
 * epoch millis, the questions comma-separated. A missing or unknown value throws
 * IllegalArgumentException; the user's values may be absent.
 */
object DosAndDontsEventDataMapper {

    fun mapEventId(data: Map<String, String>): String = data.require(EVENT_ID)

    fun mapToFcmData(event: DosAndDontsEvent): MutableMap<String, String> = mutableMapOf(
        "notification_type" to "dos_and_donts",
        EVENT_ID to event.eventId,
        EVENT_TYPE to event.eventType.key,
        CROP_KEY to event.crop.key,
        TITLE to event.title,
        DESCRIPTION to event.description,
        GROWTH_STAGE to event.growthStage.key,
        STAGE_START to event.stageStartTime.toString(),
        STAGE_END to event.stageEndTime.toString(),
        DEFAULT_SOWING to event.defaultSowingTime.toString(),
        DEFAULT_MATURITY to event.defaultMaturityGroup.key,
        QUESTIONS to event.questions.joinToString(",") { it.key },
    ).apply {
        event.userMaturityGroup?.let { put(USER_MATURITY, it.key) }
        event.userSowingTime?.let { put(USER_SOWING, it.toString()) }
        event.userHarvestTime?.let { put(USER_HARVEST, it.toString()) }
    }

    fun mapFromFcmData(data: Map<String, String>): DosAndDontsEvent = DosAndDontsEvent(
        eventId = mapEventId(data),
        eventType = data.enum(EVENT_TYPE, DosAndDontsEventType.entries) { it.key },
        crop = data.require(CROP_KEY).let { key -> require(Crop.contains(key)) { "Unknown crop: $key" }; Crop.fromKey(key) },
        title = data.require(TITLE),
        description = data.require(DESCRIPTION),
        growthStage = data.enum(GROWTH_STAGE, DosAndDontsGrowthStage.entries) { it.key },
        stageStartTime = data.long(STAGE_START),
        stageEndTime = data.long(STAGE_END),
        defaultSowingTime = data.long(DEFAULT_SOWING),
        defaultMaturityGroup = data.enum(DEFAULT_MATURITY, DosAndDontsMaturityGroup.entries) { it.key },
        userMaturityGroup = data[USER_MATURITY]?.let { data.enum(USER_MATURITY, DosAndDontsMaturityGroup.entries) { it.key } },
        userSowingTime = data[USER_SOWING]?.let { data.long(USER_SOWING) },
        userHarvestTime = data[USER_HARVEST]?.let { data.long(USER_HARVEST) },
        questions = data[QUESTIONS].orEmpty().split(",").filter { it.isNotBlank() }
            .map { key -> DosAndDontsQuestionType.entries.find { it.key == key } ?: throw IllegalArgumentException("Unknown question: $key") }
            .toSet(),
    )

    private fun Map<String, String>.require(key: String): String =
        get(key) ?: throw IllegalArgumentException("Missing $key in do's and don'ts data.")

    private fun Map<String, String>.long(key: String): Long =
        require(key).toLongOrNull() ?: throw IllegalArgumentException("Invalid $key in do's and don'ts data.")

    private fun <T> Map<String, String>.enum(key: String, values: List<T>, keyOf: (T) -> String): T =
        require(key).let { raw -> values.find { keyOf(it) == raw } ?: throw IllegalArgumentException("Unknown $key: $raw") }

    private const val EVENT_ID = "event_id"
    private const val EVENT_TYPE = "event_type"
    private const val CROP_KEY = "crop_key"
    private const val TITLE = "title"
    private const val DESCRIPTION = "description"
    private const val GROWTH_STAGE = "growth_stage"
    private const val STAGE_START = "stage_start_time"
    private const val STAGE_END = "stage_end_time"
    private const val DEFAULT_SOWING = "default_sowing_time"
    private const val DEFAULT_MATURITY = "default_maturity_group"
    private const val USER_MATURITY = "user_maturity_group"
    private const val USER_SOWING = "user_sowing_time"
    private const val USER_HARVEST = "user_harvest_time"
    private const val QUESTIONS = "questions"
}
