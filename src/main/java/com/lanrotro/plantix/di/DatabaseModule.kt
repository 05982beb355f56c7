/*
 * Obtains the Room data source from DatabaseProvider.getInstance and exposes each DAO by calling
 * the matching accessor on it. Every provider here is unscoped. So injecting any DAO first runs
 * provideRoomDataSource, which calls getInstance again. Whether all DAOs share one database
 * therefore rests on what getInstance returns. The module keeps no state of its own.
 */
package com.lanrotro.plantix.di

import android.content.Context
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.RoomDataSource
import com.lanrotro.plantix.data.database.room.daos.SadeDao
import com.lanrotro.plantix.data.database.room.daos.CropDao
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao
import com.lanrotro.plantix.data.database.room.daos.WeatherDao
import com.lanrotro.plantix.data.database.room.daos.FieldDao
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.database.room.daos.OndcDao
import com.lanrotro.plantix.data.database.room.daos.PlantProtectionDao
import com.lanrotro.plantix.data.database.room.daos.ProfitCalculatorDao
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao
import com.lanrotro.plantix.data.database.room.daos.UserFeedbackDao
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao
import com.lanrotro.plantix.data.database.room.daos.FertilizerDao
import com.lanrotro.plantix.data.database.room.daos.PathogenTrendDao
import com.lanrotro.plantix.data.database.room.daos.PostDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The Room database the program opens, through DatabaseProvider, and its DAOs.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * The application context is passed so that the database is not tied to an Activity's
     * lifetime.
     */
    @Provides
    fun provideRoomDataSource(@ApplicationContext context: Context): RoomDataSource =
        DatabaseProvider.getInstance(context)

    /**
     * Each DAO provider takes RoomDataSource as a parameter, so Dagger resolves the provider above
     * before calling the accessor.
     */
    @Provides
    fun provideFocusCropDao(roomDataSource: RoomDataSource): FocusCropDao = roomDataSource.focusCropDao()

    @Provides
    fun provideFieldDao(roomDataSource: RoomDataSource): FieldDao = roomDataSource.fieldDao()

    @Provides
    fun provideProfitCalculatorDao(roomDataSource: RoomDataSource): ProfitCalculatorDao = roomDataSource.profitCalculatorDao()

    @Provides
    fun provideCommunityBlockDao(roomDataSource: RoomDataSource): CommunityBlockDao = roomDataSource.communityBlockDao()

    @Provides
    fun provideFcmNotificationDao(roomDataSource: RoomDataSource): FcmNotificationDao = roomDataSource.fcmNotificationDao()

    @Provides
    fun provideWeatherDao(roomDataSource: RoomDataSource): WeatherDao = roomDataSource.weatherDao()

    /**
     * The OndcDao returned here is whatever roomDataSource.ondcDao() gives.
     */
    @Provides
    fun provideOndcDao(roomDataSource: RoomDataSource): OndcDao = roomDataSource.ondcDao()

    @Provides
    fun provideUserFollowDao(roomDataSource: RoomDataSource): UserFollowDao = roomDataSource.userFollowDao()

    @Provides
    fun provideCropDao(roomDataSource: RoomDataSource): CropDao = roomDataSource.cropDao()

    @Provides
    fun providePlantProtectionDao(roomDataSource: RoomDataSource): PlantProtectionDao = roomDataSource.plantProtectionDao()

    @Provides
    fun provideDiagnosisImageDao(roomDataSource: RoomDataSource): DiagnosisImageDao = roomDataSource.diagnosisImageDao()

    @Provides
    fun provideUserProfileDao(roomDataSource: RoomDataSource): UserProfileDao = roomDataSource.userProfileDao()

    @Provides
    fun provideUserFeedbackDao(roomDataSource: RoomDataSource): UserFeedbackDao = roomDataSource.userFeedbackDao()

    /**
     * The DukaanDao comes from the same RoomDataSource that the injection supplied.
     */
    @Provides
    fun provideDukaanDao(roomDataSource: RoomDataSource): DukaanDao = roomDataSource.dukaanDao()

    @Provides
    fun provideCropAdvisoryDao(roomDataSource: RoomDataSource): CropAdvisoryDao = roomDataSource.cropAdvisoryDao()

    @Provides
    fun provideFertilizerDao(roomDataSource: RoomDataSource): FertilizerDao = roomDataSource.fertilizerDao()

    @Provides
    fun providePathogenTrendDao(roomDataSource: RoomDataSource): PathogenTrendDao = roomDataSource.pathogenTrendDao()

    /**
     * The SadeDao is whatever roomDataSource.sadeDao() gives.
     */
    @Provides
    fun provideSadeDao(roomDataSource: RoomDataSource): SadeDao = roomDataSource.sadeDao()

    /**
     * The PostDao follows the same pattern: one accessor call on the injected RoomDataSource for
     * each injection.
     */
    @Provides
    fun providePostDao(roomDataSource: RoomDataSource): PostDao = roomDataSource.postDao()
}
