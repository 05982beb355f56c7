/*
 * Turns WorkManager input data into a CropTopicPayload on the given dispatcher. map keeps only the
 * String entries of the input. It then picks an event identifier by looking up the lowercased
 * admin area as a key, falling back to the user country. That identifier then selects an entry
 * from the JSON object stored under "events", which Moshi parses into EventDetailsPayload values
 * with per-language titles. A missing identifier yields no payload, while missing or unparseable
 * events only leave eventDetails null.
 */
package com.lanrotro.plantix.topics.impl.worker.payload.mapper

import androidx.work.Data
import com.lanrotro.plantix.topics.impl.worker.payload.CropTopicPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

internal object CropTopicPayloadMapper {

    suspend fun map(
        adminArea: String?,
        userLang: String,
        userCountry: String,
        inputData: Data,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): CropTopicPayload? = withContext(dispatcher) {
        val payloadMap = getPayloadMap(inputData)
        // No identifier means no payload at all, so event details are looked up only after one is
        // found.
        getEventIdentifier(payloadMap, adminArea, userCountry)?.let { eventIdentifier ->
            CropTopicPayload(
                eventIdentifier = eventIdentifier,
                eventDetails = getEventDetailsPayload(eventIdentifier, userLang, payloadMap)
            )
        }
    }

    fun getEventDetailsPayload(
        eventIdentifier: String,
        userLang: String,
        payloadMap: Map<String, String>
    ): CropTopicPayload.EventDetails? {
        // Without an "events" entry the payload is still built, just with null details.
        val eventsJson = payloadMap.get("events") ?: return null
        val eventsMap = getEventsMap(eventsJson)

        return eventsMap?.get(eventIdentifier)?.let { details ->
            CropTopicPayload.EventDetails(
                imageUrl = details.imageUrl,
                title = details.titles[userLang]?.title?.takeIf { text -> text.isNotBlank() }
            )
        }
    }

    fun getEventsMap(eventsJson: String): Map<String, EventDetailsPayload>? {
        // Any parse failure is logged and turned into null, so bad events JSON never makes map
        // fail.
        return try {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<Map<String, EventDetailsPayload>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    EventDetailsPayload::class.java
                )
            )
            // A JSON null literal also gives null here, which the safe call in
            // getEventDetailsPayload absorbs.
            jsonAdapter.fromJson(eventsJson)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun getPayloadMap(data: Data): MutableMap<String, String> {
        return mutableMapOf<String, String>().also { map ->
            data.keyValueMap.forEach { entry ->
                if (entry.value is String) {
                    map[entry.key] = entry.value as String
                }
            }
        }
    }

    fun getEventIdentifier(
        map: Map<String, String>,
        adminArea: String?,
        userCountry: String,
    ): String? {
        var adminAreaIdentifier: String? = null
        if (!adminArea.isNullOrBlank()) {
            // Example: adminArea "Bavaria" looks up key "bavaria". Locale.ENGLISH keeps the
            // lowercasing the same whatever the device locale is.
            adminAreaIdentifier = map[adminArea.lowercase(Locale.ENGLISH)]
        }

        // userCountry is used as given, without lowercasing, both when adminArea is null or blank
        // and when its key is absent.
        return adminAreaIdentifier ?: map[userCountry]
    }


    @JsonClass(generateAdapter = true)
    internal data class EventDetailsPayload(
        @Json(name = "image")
        val imageUrl: String,
        @Json(name = "i8n")
        val titles: Map<String, EventDetailsTitle>
    )

    @JsonClass(generateAdapter = true)
    internal data class EventDetailsTitle(
        @Json(name = "title")
        val title: String,
    )
}
