/*
 * Declares one accessor for each of nineteen DAOs plus a suspending transaction runner.
 * Repositories can depend on this interface instead of a concrete Room database class, and a test
 * can supply its own DAOs through it.
 */
package com.lanrotro.plantix.data.database.room

import com.lanrotro.plantix.data.database.room.daos.CropDao
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao
import com.lanrotro.plantix.data.database.room.daos.WeatherDao
import com.lanrotro.plantix.data.database.room.daos.FieldDao
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.database.room.daos.OndcDao
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao
import com.lanrotro.plantix.data.database.room.daos.PlantProtectionDao
import com.lanrotro.plantix.data.database.room.daos.ProfitCalculatorDao
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao
import com.lanrotro.plantix.data.database.room.daos.UserFeedbackDao
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao
import com.lanrotro.plantix.data.database.room.daos.FertilizerDao
import com.lanrotro.plantix.data.database.room.daos.PathogenTrendDao
import com.lanrotro.plantix.data.database.room.daos.PostDao

interface RoomDataSource {
    fun focusCropDao(): FocusCropDao
    fun fieldDao(): FieldDao
    fun profitCalculatorDao(): ProfitCalculatorDao
    fun communityBlockDao(): CommunityBlockDao
    fun fcmNotificationDao(): FcmNotificationDao
    fun weatherDao(): WeatherDao
    fun userFollowDao(): UserFollowDao
    fun ondcDao(): OndcDao
    fun cropDao(): CropDao
    fun plantProtectionDao(): PlantProtectionDao
    fun diagnosisImageDao(): DiagnosisImageDao
    fun userProfileDao(): UserProfileDao
    fun userFeedbackDao(): UserFeedbackDao
    fun dukaanDao(): DukaanDao
    fun cropAdvisoryDao(): CropAdvisoryDao
    fun fertilizerDao(): FertilizerDao
    fun pathogenTrendDao(): PathogenTrendDao
    /**
     * SadeDao is referenced by its full package name rather than imported; it sits in the same
     * daos package as the other DAOs.
     */
    fun sadeDao(): com.lanrotro.plantix.data.database.room.daos.SadeDao
    fun postDao(): PostDao

    /**
     * Runs block as a single database transaction so that writes across several DAOs take effect
     * together; block may suspend.
     */
    suspend fun runInTransaction(block: suspend () -> Unit)
}
