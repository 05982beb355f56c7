/*
 * Room entity for one spray-time window of the current weather: start and end time plus a
 * recommendation, implementing WeatherSprayTime so rows can be handed out directly. The index on
 * current_weather_id serves the foreign key's lookups and its cascade delete.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.weather.WeatherSprayTime

/**
 * Columns as Migration_120_121 creates them; the rows go with their WeatherCurrent row.
 */
@Entity(
    tableName = "WeatherSprayTimes",
    foreignKeys = [
        ForeignKey(
            entity = WeatherCurrentEntity::class,
            parentColumns = ["id"],
            childColumns = ["current_weather_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["current_weather_id"])]
)
/**
 * An id of 0 lets Room generate the key on insert. currentWeatherId defaults to 0, so it must be
 * set to an existing WeatherCurrent id before inserting for the foreign key to hold.
 */
data class WeatherSprayTimeEntity(
    @ColumnInfo("start_time")
    override val startTime: Long,
    @ColumnInfo("end_time")
    override val endTime: Long,
    @ColumnInfo("recommendation")
    override val recommendation: WeatherSprayTime.Recommendation,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo("current_weather_id")
    internal val currentWeatherId: Int = 0
) : WeatherSprayTime
