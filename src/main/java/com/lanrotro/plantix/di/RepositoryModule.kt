/*
 * Builds each repository from its API service, DAO, settings and context, all taken from other
 * bindings in the singleton component. Only four providers carry @Singleton: the community filter,
 * user, user profile and comment repositories; every other one builds a new object for each
 * injection. The user repository takes the profile repository as Lazy, so building it does not
 * build the profile repository, which itself needs the user repository; without the Lazy the two
 * would form a cycle Dagger rejects. Three providers only re-expose an implementation Dagger
 * constructs through its own binding.
 */
package com.lanrotro.plantix.di

import android.app.Application
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.data.api.CommunityAPIService
import com.lanrotro.plantix.data.api.GroundhogAPIService
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.daos.PathogenTrendDao
import com.lanrotro.plantix.data.repositories.PathogenRepositoryImpl
import com.lanrotro.plantix.data.api.LlamaAPIService
import com.lanrotro.plantix.data.repositories.ChatBotRepositoryImpl
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.data.database.room.daos.CropDao
import com.lanrotro.plantix.data.database.room.daos.PlantProtectionDao
import com.lanrotro.plantix.data.repositories.CropInformationRepositoryImpl
import com.lanrotro.plantix.data.repositories.WeatherRepositoryImpl
import com.lanrotro.plantix.data.database.room.daos.WeatherDao
import com.lanrotro.plantix.domain.weather.WeatherRepository
import com.lanrotro.plantix.data.repositories.PlantProtectionRepositoryImpl
import com.lanrotro.plantix.domain.crop.CropInformationRepository
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import com.lanrotro.plantix.data.api.OndcAPIService
import com.lanrotro.plantix.data.api.OndcImageAPIService
import com.lanrotro.plantix.data.database.room.daos.OndcDao
import com.lanrotro.plantix.data.repositories.OndcRepositoryImpl
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.data.api.CarnotAPIService
import com.lanrotro.plantix.data.repositories.CarnotRepositoryImpl
import com.lanrotro.plantix.domain.carnot.CarnotRepository
import com.lanrotro.plantix.data.database.room.daos.FieldDao
import com.lanrotro.plantix.data.repositories.FieldRepositoryImpl
import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.data.database.room.daos.UserFeedbackDao
import com.lanrotro.plantix.data.repositories.FeedbackRepositoryImpl
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.data.database.room.daos.ProfitCalculatorDao
import com.lanrotro.plantix.data.repositories.AdvertisementRepositoryImpl
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.data.repositories.CommunityFilterRepositoryImpl
import com.lanrotro.plantix.data.repositories.CommunityRepositoryImpl
import com.lanrotro.plantix.data.repositories.DosAndDontsRepositoryImpl
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.data.repositories.ProfitCalculatorRepositoryImpl
import com.lanrotro.plantix.data.repositories.SurveyRepositoryImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.advertisement.AdvertisementRepository
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsRepository
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.survey.SurveyRepository
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.common.AppExecutors
import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao
import com.lanrotro.plantix.domain.community.UserFollowRepository
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.repositories.community.UserFollowRepositoryImpl
import com.lanrotro.plantix.repositories.community.UserProfileRepositoryImpl
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.sign_in.SignInSettings
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.Lazy
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import dagger.Module
import dagger.Provides
import com.lanrotro.plantix.data.database.room.RoomDataSource
import com.lanrotro.plantix.data.database.room.daos.FertilizerDao
import com.lanrotro.plantix.data.repositories.FertilizerRepositoryImpl
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao
import com.lanrotro.plantix.data.repositories.CropAdvisoryRepositoryImpl
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.data.database.room.daos.PostDao
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.data.repositories.CommentRepositoryImpl
import com.lanrotro.plantix.repositories.community.PostRepositoryImpl
import com.lanrotro.plantix.data.api.DukaanAPIService
import com.lanrotro.plantix.data.api.TranslationAPIService
import com.lanrotro.plantix.data.repositories.TranslationRepositoryImpl
import com.lanrotro.plantix.domain.community.TranslationRepository
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
import com.lanrotro.plantix.data.repositories.DukaanRepositoryImpl
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the data layer's repository implementations to their domain interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Unscoped, like most providers here: each injection gets a new FocusCropRepositoryImpl, and
     * the singleton user repository keeps the one it got when it was built.
     */
    @Provides
    fun provideFocusCropRepository(dao: FocusCropDao): FocusCropRepository = FocusCropRepositoryImpl(dao)

    /**
     * Dagger resolves the UserSettingsRepository parameter through provideUserSettingsRepository
     * further down, so the weather repository gets that same implementation class.
     */
    @Provides
    fun provideWeatherRepository(
        apeAPIService: ApeAPIService,
        weatherDao: WeatherDao,
        userSettingsRepository: UserSettingsRepository,
    ): WeatherRepository = WeatherRepositoryImpl(apeAPIService, weatherDao, userSettingsRepository)

    /**
     * Uses the same ApeAPIService binding as the weather, plant protection, field, crop advisory,
     * fertilizer and pathogen repositories; only the DAO differs.
     */
    @Provides
    fun provideCropInformationRepository(apeAPIService: ApeAPIService, cropDao: CropDao): CropInformationRepository =
        CropInformationRepositoryImpl(apeAPIService, cropDao)

    /**
     * Dagger matches parameters by type, so their order here is free; the order passed on must
     * follow the PlantProtectionRepositoryImpl constructor, which takes the DAO first.
     */
    @Provides
    fun providePlantProtectionRepository(dao: PlantProtectionDao, apeAPIService: ApeAPIService): PlantProtectionRepository =
        PlantProtectionRepositoryImpl(dao, apeAPIService)

    /**
     * Gets two separate API services, one of them for images, plus BuildInformation.
     */
    @Provides
    fun provideOndcRepository(
        ondcAPIService: OndcAPIService,
        ondcImageAPIService: OndcImageAPIService,
        dao: OndcDao,
        buildInformation: BuildInformation,
    ): OndcRepository = OndcRepositoryImpl(ondcAPIService, ondcImageAPIService, dao, buildInformation)

    /**
     * Gets no DAO, unlike the Ondc repository above.
     */
    @Provides
    fun provideCarnotRepository(carnotAPIService: CarnotAPIService, buildInformation: BuildInformation): CarnotRepository =
        CarnotRepositoryImpl(carnotAPIService, buildInformation)

    @Provides
    fun provideFieldRepository(@ApplicationContext context: Context, apeAPIService: ApeAPIService, dao: FieldDao): FieldRepository =
        FieldRepositoryImpl(context, apeAPIService, dao)

    @Provides
    fun provideFeedbackRepository(@ApplicationContext context: Context, dao: UserFeedbackDao): FeedbackRepository =
        FeedbackRepositoryImpl(context, dao)

    /**
     * Apart from the user repository, this is the only provider here that is handed the
     * AnalyticsService.
     */
    @Provides
    fun provideAdvertisementRepository(
        @ApplicationContext context: Context,
        apiService: AdvertisementAPIService,
        buildInformation: BuildInformation,
        analyticsService: AnalyticsService,
    ): AdvertisementRepository = AdvertisementRepositoryImpl(context, apiService, buildInformation, analyticsService)

    @Provides
    fun provideCommunityRepository(
        apiService: CommunityAPIService,
        buildInformation: BuildInformation,
    ): CommunityRepository = CommunityRepositoryImpl(apiService, buildInformation)

    @Provides
    @Singleton
    fun provideCommunityFilterRepository(communitySettings: CommunitySettings): CommunityFilterRepository =
        CommunityFilterRepositoryImpl(communitySettings)

    /**
     * Takes Application, which Hilt binds in the singleton component, instead of the qualified
     * Context used by other providers.
     */
    @Provides
    fun provideProfitCalculatorRepository(application: Application, dao: ProfitCalculatorDao): ProfitCalculatorRepository =
        ProfitCalculatorRepositoryImpl(application, dao)

    @Provides
    fun provideDosAndDontsRepository(@ApplicationContext context: Context): DosAndDontsRepository =
        DosAndDontsRepositoryImpl(context)

    /**
     * Only re-exposes the implementation Dagger builds through its own binding; this provider adds
     * no scope, so whether callers share one instance depends on how UserSettingsRepositoryImpl is
     * bound.
     */
    @Provides
    fun provideUserSettingsRepository(impl: UserSettingsRepositoryImpl): UserSettingsRepository = impl

    /**
     * Builds the survey repository on GroundhogAPIService; like the community and advertisement
     * repositories it also gets BuildInformation.
     */
    @Provides
    fun provideSurveyRepository(
        @ApplicationContext context: Context,
        apiService: GroundhogAPIService,
        buildInformation: BuildInformation,
    ): SurveyRepository = SurveyRepositoryImpl(context, apiService, buildInformation)

    /**
     * Same pattern; this is the diagnosis image repository InjectorUtils.getDiagnosisImageRepo
     * reads through its entry point.
     */
    @Provides
    fun provideDiagnosisImageRepository(impl: DiagnosisImageRepositoryImpl): DiagnosisImageRepository = impl

    /**
     * Same pattern; the singleton user repository receives whichever instance is handed out when
     * it is first built.
     */
    @Provides
    fun provideFcmNotificationRepository(impl: FcmNotificationRepositoryImpl): FcmNotificationRepository = impl

    /**
     * One instance: it holds the authentication state.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        application: Application,
        firebaseAuth: FirebaseAuth,
        appExecutors: AppExecutors,
        focusCropRepository: FocusCropRepository,
        communityBlockDao: CommunityBlockDao,
        communityApi: CommunityApi,
        appSettings: AppSettings,
        communitySettings: CommunitySettings,
        signInSettings: SignInSettings,
        analyticsService: AnalyticsService,
        uxCamTracking: UXCamTracking,
        fcmNotificationRepository: FcmNotificationRepository,
        userProfileRepository: Lazy<UserProfileRepository>,
    ): UserRepository = UserRepositoryImpl(
        application, firebaseAuth, appExecutors, focusCropRepository, communityBlockDao, communityApi, appSettings,
        communitySettings, signInSettings, analyticsService, uxCamTracking, fcmNotificationRepository, userProfileRepository
    )

    /**
     * Unscoped: the singleton user profile repository keeps the instance it got when built, while
     * other injections get new ones.
     */
    @Provides
    fun provideUserFollowRepository(
        application: Application,
        appExecutors: AppExecutors,
        appSettings: AppSettings,
        userFollowDao: UserFollowDao,
        communityApi: CommunityApi,
    ): UserFollowRepository = UserFollowRepositoryImpl(application, appExecutors, appSettings, userFollowDao, communityApi)

    /**
     * One instance: its constructor schedules the fetch of the block lists.
     */
    @Provides
    @Singleton
    fun provideUserProfileRepository(
        application: Application,
        appSettings: AppSettings,
        communitySettings: CommunitySettings,
        appExecutors: AppExecutors,
        userProfileDao: UserProfileDao,
        notificationDao: FcmNotificationDao,
        communityBlockDao: CommunityBlockDao,
        communityApi: CommunityApi,
        userFollowRepository: UserFollowRepository,
        userRepository: UserRepository,
    ): UserProfileRepository = UserProfileRepositoryImpl(
        application, appSettings, communitySettings, appExecutors, userProfileDao, notificationDao, communityBlockDao,
        communityApi, userFollowRepository, userRepository
    )

    /**
     * Takes Application, like the profit calculator, user, user follow and user profile providers.
     */
    @Provides
    fun provideCropAdvisoryRepository(application: Application, apeAPIService: ApeAPIService, dao: CropAdvisoryDao): CropAdvisoryRepository =
        CropAdvisoryRepositoryImpl(application, apeAPIService, dao)

    /**
     * Needs the RoomDataSource binding in addition to its own DAO.
     */
    @Provides
    fun provideFertilizerRepository(dao: FertilizerDao, apeAPIService: ApeAPIService, roomDataSource: RoomDataSource): FertilizerRepository =
        FertilizerRepositoryImpl(dao, apeAPIService, roomDataSource)

    /**
     * Unscoped, but its UserProfileRepository is the singleton, so the first injection of a
     * PostRepository also builds the user profile and user repositories and runs that profile
     * repository's constructor.
     */
    @Provides
    fun providePostRepository(postDao: PostDao, communityApi: CommunityApi, userProfileRepository: UserProfileRepository): PostRepository =
        PostRepositoryImpl(postDao, communityApi, userProfileRepository)

    @Provides
    @Singleton
    fun provideCommentRepository(communityApi: CommunityApi, postDao: PostDao): CommentRepository =
        CommentRepositoryImpl(communityApi, postDao)

    @Provides
    fun provideTranslationRepository(translationAPIService: TranslationAPIService): TranslationRepository =
        TranslationRepositoryImpl(translationAPIService)

    /**
     * Unscoped, so each InjectorUtils.getPathogenRepo call gets a new PathogenRepositoryImpl.
     */
    @Provides
    fun providePathogenRepository(apeAPIService: ApeAPIService, pathogenTrendDao: PathogenTrendDao): PathogenRepository =
        PathogenRepositoryImpl(apeAPIService, pathogenTrendDao)

    /**
     * Unscoped: each injection gets a new ChatBotRepositoryImpl over the LlamaAPIService binding.
     */
    @Provides
    fun provideChatBotRepository(llamaAPIService: LlamaAPIService): ChatBotRepository =
        ChatBotRepositoryImpl(llamaAPIService)

    /**
     * Besides its own DAO it takes PlantProtectionDao, the DAO the plant protection repository is
     * built on, and the remote config value.
     */
    @Provides
    internal fun provideDukaanRepository(
        @ApplicationContext context: Context,
        dukaanAPIService: DukaanAPIService,
        dao: DukaanDao,
        appSettings: AppSettings,
        buildInformation: BuildInformation,
        remoteConfigValue: RemoteConfigValue,
        plantProtectionDao: PlantProtectionDao,
    ): DukaanRepository = DukaanRepositoryImpl(context, dukaanAPIService, dao, appSettings, buildInformation, remoteConfigValue, plantProtectionDao)
}
