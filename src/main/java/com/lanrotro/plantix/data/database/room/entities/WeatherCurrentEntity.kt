/*
 * Declares the Room table WeatherCurrent, holding CurrentWeather readings with their forecast
 * summary and temperature range. It also records a createdAt time and an integer primary key.
 * createdAt has no @ColumnInfo, so its column takes the property name.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon

/**
 * The timestamp index is stored descending, so filters and sorts on timestamp can use it instead
 * of scanning the table.
 */
@Entity(
    tableName = "WeatherCurrent",
    indices = [
        Index(value = ["timestamp"], orders = [Index.Order.DESC])
    ]
)
data class WeatherCurrentEntity(
    @ColumnInfo("weatherConditionIconId")
    override val weatherConditionIcon: WeatherConditionIcon?,
    @ColumnInfo("timestamp")
    override val timestamp: Long,
    @ColumnInfo("temperature")
    override val temperature: Double,
    @ColumnInfo("rainProbability")
    override val rainProbability: Double,
    @ColumnInfo("sunsetTime")
    override val sunsetTime: Long,
    @ColumnInfo("summary")
    override val summary: String,
    @ColumnInfo("forecastSummary")
    override val forecastSummary: String?,
    @ColumnInfo("temperatureHigh")
    override val temperatureHigh: Double,
    @ColumnInfo("temperatureLow")
    override val temperatureLow: Double,
    val createdAt: Long,
    @PrimaryKey(autoGenerate = false)
    val id: Int = 0
) : CurrentWeather {

    companion object
}
