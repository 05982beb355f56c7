/*
 * Declares the Room database schema: the entity tables, three views, the schema version, and the
 * type converters for column types SQLite cannot store directly. It also exposes one DAO accessor
 * per feature area through the RoomDataSource interface. Room generates the concrete subclass at
 * build time, so every abstract accessor here gets its body from generated code. Callers get the
 * instance through DatabaseProvider, which builds it once and sets up the migrations and the
 * destructive fallback. Writes that span several DAOs go through runInTransaction, so they commit
 * or roll back as one unit.
 */
package com.lanrotro.plantix.data.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction
import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.DateConverter
import com.lanrotro.plantix.data.database.room.converter.ExpenseTypeConverter
import com.lanrotro.plantix.data.database.room.converter.LatLngListConverter
import com.lanrotro.plantix.data.database.room.converter.YieldUnitConverter
import com.lanrotro.plantix.data.database.room.converter.ToxicityConverter
import com.lanrotro.plantix.data.database.room.converter.PlantProtectionTypeConverter
import com.lanrotro.plantix.data.database.room.converter.ControlMethodConverter
import com.lanrotro.plantix.data.database.room.converter.ApplicationMethodConverter
import com.lanrotro.plantix.data.database.room.converter.DosageUnitConverter
import com.lanrotro.plantix.data.database.room.converter.IntegerListConverter
import com.lanrotro.plantix.data.database.room.converter.StringIntMapConverter
import com.lanrotro.plantix.data.database.room.converter.StringListConverter
import com.lanrotro.plantix.data.database.room.daos.CropDao
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao
import com.lanrotro.plantix.data.database.room.converter.CropListConverter
import com.lanrotro.plantix.data.database.room.converter.UriConverter
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao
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
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeView
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerNameView
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerNameView
import com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkCombinationEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventivePathogenEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity
import com.lanrotro.plantix.data.database.room.entities.BlockedByUserEntity
import com.lanrotro.plantix.data.database.room.entities.BlockedUserEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity
import com.lanrotro.plantix.data.database.room.entities.CropEntity
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.database.room.entities.UserFollowEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentProductEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentSearchQueryEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressEntity
import com.lanrotro.plantix.data.database.room.entities.SelectedCropPlotSizeEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductToPlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PostEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherCurrentEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherForecastEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherSprayTimeEntity
import com.lanrotro.plantix.data.database.room.daos.WeatherDao
import com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity
import com.lanrotro.plantix.data.database.room.entities.PostVoteEntity
import com.lanrotro.plantix.data.database.room.entities.PostImageEntity
import com.lanrotro.plantix.data.database.room.entities.PostCommentEntity
import com.lanrotro.plantix.data.database.room.daos.PostDao
import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity
import com.lanrotro.plantix.data.database.room.entities.UserFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.OndcDeliveryFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductRecentlyViewedEntity
import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity
import com.lanrotro.plantix.data.database.room.daos.SadeDao

/**
 * Each class under entities becomes a table and each class under views becomes a SQL view. Adding,
 * removing or changing any of them changes the schema, so version must go up by one and a matching
 * Migration must be added to MigrationProvider. Otherwise an existing install on the old version
 * has no path, and Room throws when it opens the database. Version 145 is where the migration
 * chain in MigrationProvider ends, so the two must move together. With exportSchema false, Room
 * writes no schema JSON at build time, so there are no exported schemas to check migrations
 * against.
 */
@Database(
    entities = [
        FocusCropEntity::class,
        UserFieldEntity::class,
        CalculatorCropEntity::class,
        CalculatorSaleEntity::class,
        CalculatorExpenseEntity::class,
        BlockedUserEntity::class,
        BlockedByUserEntity::class,
        FcmNotificationEntity::class,
        WeatherCurrentEntity::class,
        WeatherForecastEntity::class,
        WeatherSprayTimeEntity::class,
        UserFollowEntity::class,
        OndcUserAddressEntity::class,
        OndcRecentProductEntity::class,
        OndcRecentSearchQueryEntity::class,
        CropEntity::class,
        SelectedCropPlotSizeEntity::class,
        PlantProtectionProductEntity::class,
        PlantProtectionTargetCropPathogensEntity::class,
        TreatmentEntity::class,
        DukaanProductToPlantProtectionProductEntity::class,
        DiagnosisImageEntity::class,
        DiagnosisPathogenEntity::class,
        UserProfileEntity::class,
        PostEntity::class,
        PostTextLinkEntity::class,
        PostVoteEntity::class,
        PostImageEntity::class,
        PostCommentEntity::class,
        UserFeedbackEntity::class,
        DiagnosisFeedbackEntity::class,
        PathogenFeedbackEntity::class,
        OndcDeliveryFeedbackEntity::class,
        DukaanProductLikeEntity::class,
        DukaanProductRecentlyViewedEntity::class,
        CropAdvisoryEntity::class,
        CropAdvisoryEventEntity::class,
        CropAdvisoryStageEntity::class,
        CropAdvisoryPreventivePathogenEntity::class,
        FertilizerEntity::class,
        FertilizerSchemeEntity::class,
        ScheduledInputEntity::class,
        ScheduledFertilizerEntity::class,
        SeasonalFertilizerEntity::class,
        SelectedCropNpkCombinationEntity::class,
        PathogenTrendEntity::class,
        SadeOrderEntity::class,
        SadeConfigEntity::class,
    ],
    views = [FertilizerSchemeView::class, ScheduledFertilizerNameView::class, SeasonalFertilizerNameView::class],
    version = 145,
    exportSchema = false
)
/**
 * The converters listed here apply to every entity, view and DAO query in this database. Room
 * calls them to turn a field into a storable column value and back. If a converter is removed
 * while a column still needs it, Room's annotation processing fails because it cannot tell how to
 * store that field. If a converter changes its encoding, rows already on the device keep the old
 * form, so a migration may be needed to rewrite them.
 */
@TypeConverters(
    CropConverter::class,
    LatLngListConverter::class,
    DateConverter::class,
    ExpenseTypeConverter::class,
    YieldUnitConverter::class,
    ToxicityConverter::class,
    PlantProtectionTypeConverter::class,
    ControlMethodConverter::class,
    ApplicationMethodConverter::class,
    DosageUnitConverter::class,
    IntegerListConverter::class,
    UriConverter::class,
    CropListConverter::class,
    StringListConverter::class,
    StringIntMapConverter::class,
)
/**
 * The class is abstract because Room supplies the implementation. Implementing RoomDataSource lets
 * the rest of the app depend on that interface instead of on RoomDatabase.
 */
abstract class AppDatabase : RoomDatabase(), RoomDataSource {
    // Each accessor is declared abstract override, so it must match a member of RoomDataSource,
    // and Room generates its body. To add a DAO, declare it in that interface and here, and list
    // its entities above.
    abstract override fun focusCropDao(): FocusCropDao
    abstract override fun fieldDao(): FieldDao
    abstract override fun profitCalculatorDao(): ProfitCalculatorDao
    abstract override fun communityBlockDao(): CommunityBlockDao
    abstract override fun fcmNotificationDao(): FcmNotificationDao
    abstract override fun weatherDao(): WeatherDao
    abstract override fun userFollowDao(): UserFollowDao
    abstract override fun ondcDao(): OndcDao
    abstract override fun cropDao(): CropDao
    abstract override fun plantProtectionDao(): PlantProtectionDao
    abstract override fun diagnosisImageDao(): DiagnosisImageDao
    abstract override fun userProfileDao(): UserProfileDao
    abstract override fun postDao(): PostDao
    abstract override fun userFeedbackDao(): UserFeedbackDao
    abstract override fun dukaanDao(): DukaanDao
    abstract override fun cropAdvisoryDao(): CropAdvisoryDao
    abstract override fun fertilizerDao(): FertilizerDao
    abstract override fun pathogenTrendDao(): PathogenTrendDao
    // Like the others, this accessor has no body here. Its queries can reach only the tables and
    // views listed in the Database annotation.
    abstract override fun sadeDao(): SadeDao

    // Runs block inside a Room transaction by calling Room's suspending withTransaction extension.
    // The DAO writes inside block commit together when it finishes normally. If block throws, the
    // transaction rolls back and the exception goes on to the caller. Because the method suspends,
    // callers must use it from a coroutine. The interface method lets code that sees only
    // RoomDataSource group writes without touching RoomDatabase.
    override suspend fun runInTransaction(block: suspend () -> Unit) {
        withTransaction(block)
    }
}
