/*
 * Room data-access object caching weather data. Inserts store the current reading, forecast rows
 * and spray-time rows, and readers fetch them once or, for the current reading, as a Flow that
 * emits again when the table changes.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.WeatherCurrentEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherForecastEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherSprayTimeEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WeatherDao {

    /**
     * REPLACE overwrites any stored row whose key conflicts with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCurrent(entity: WeatherCurrentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertForecasts(entity: List<WeatherForecastEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSprayTimes(entity: List<WeatherSprayTimeEntity>)

    /**
     * Null when the table is empty; with several rows the query sets no order, so which row
     * returns is not fixed.
     */
    @Transaction
    @Query("SELECT * FROM WeatherCurrent")
    abstract suspend fun getCurrentWeather(): WeatherCurrentEntity?

    @Transaction
    @Query("SELECT * FROM WeatherCurrent")
    abstract fun getCurrentWeatherFlow(): Flow<WeatherCurrentEntity?>

    @Query("SELECT * FROM WeatherForecast")
    abstract suspend fun getWeatherForecast(): List<WeatherForecastEntity>

    @Query("SELECT * FROM WeatherSprayTimes")
    abstract suspend fun getWeatherSprayTimes(): List<WeatherSprayTimeEntity>

    /**
     * All three inserts share one transaction, so a failure rolls back all of them. Nothing is
     * deleted first, so stored rows whose keys are absent from the new lists remain.
     */
    @Transaction
    open suspend fun replace(
        entity: WeatherCurrentEntity,
        forecasts: List<WeatherForecastEntity>,
        sprayTimes: List<WeatherSprayTimeEntity>,
    ) {
        insertCurrent(entity)
        insertForecasts(forecasts)
        insertSprayTimes(sprayTimes)
    }
}
