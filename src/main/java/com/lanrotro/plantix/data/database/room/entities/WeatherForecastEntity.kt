package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.domain.weather.WeatherForecast

/**
 * Deleting a WeatherCurrent row deletes its forecasts through the cascade. The index on
 * current_weather_id keeps that lookup from scanning the table.
 */
@Entity(
    tableName = "WeatherForecast",
    foreignKeys = [
        ForeignKey(
            entity = WeatherCurrentEntity::class,
            parentColumns = ["id"],
            childColumns = ["current_weather_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["current_weather_id"]),
        Index(value = ["timestamp"], orders = [Index.Order.DESC])
    ]
)
/**
 * An id of 0 lets SQLite assign the key on insert. currentWeatherId defaults to 0, matching
 * WeatherCurrentEntity's default id, and must name an existing WeatherCurrent row.
 */
data class WeatherForecastEntity(
    @ColumnInfo("weatherConditionIconId")
    override val weatherConditionIcon: WeatherConditionIcon?,
    @ColumnInfo("timestamp")
    override val timestamp: Long,
    @ColumnInfo("temperatureHigh")
    override val temperatureHigh: Double,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo("current_weather_id")
    internal val currentWeatherId: Int = 0
) : WeatherForecast
