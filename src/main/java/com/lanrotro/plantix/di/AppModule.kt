/*
 * Declares the app-wide Hilt bindings in the singleton component in two forms. Abstract @Binds
 * methods point an interface at an implementation that Dagger already knows how to build.
 * Companion @Provides methods construct objects whose constructors take plain arguments, Firebase
 * instances or use cases built inline. Only the methods marked @Singleton keep one instance for
 * the component. All the other methods here run on every injection, and the scope of a @Binds
 * comes from the implementation's own binding. Several providers pass on objects bound elsewhere
 * in this module, such as AppSettings, AnalyticsService, BuildInformation and RemoteConfigValue,
 * so those bindings must remain.
 */
package com.lanrotro.plantix.di

import android.app.Application
import com.lanrotro.plantix.community.notifications.PopularPostNotificationHandlerImpl
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.core.community.PopularPostNotificationHandler
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.TranslationRepository
import com.lanrotro.plantix.domain.community.usecase.GetLastShownPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.GetPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.StoreLastShownPopularPostKeyUseCase
import com.lanrotro.plantix.domain.community.usecase.TranslateCommentUseCase
import com.lanrotro.plantix.domain.community.usecase.TranslatePostUseCase
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogensUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.usecase.ConfirmDiagnosisUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageConfirmPathogenUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageCropDetectedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImagePathogenDetectedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.SetDiagnosisCropStagePathogensTooltipSeenUseCase
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.usecase.SendDiagnosisFeedbackUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetDiagnosisFeedbackGivenUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import kotlinx.coroutines.Dispatchers
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.DirectionService
import com.lanrotro.plantix.location.DirectionServiceImpl
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.base.DeeplinkIntentFactoryImpl
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.facebook.FacebookManager
import com.lanrotro.plantix.data.common.AppExecutorsImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.ChatBotSettingsImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.data.settings.CropAdvisorySettingsImpl
import com.lanrotro.plantix.data.settings.CropFeatureSettingsImpl
import com.lanrotro.plantix.data.settings.DukaanSettingsImpl
import com.lanrotro.plantix.data.settings.FieldScoutingSettingsImpl
import com.lanrotro.plantix.data.settings.FieldSettingsImpl
import com.lanrotro.plantix.data.settings.ProfitCalculatorSettingsImpl
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorSettings
import com.lanrotro.plantix.data.settings.OndcSettingsImpl
import com.lanrotro.plantix.domain.ondc.OndcSettings
import com.lanrotro.plantix.data.settings.SignInSettingsImpl
import com.lanrotro.plantix.domain.common.AppExecutors
import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.sign_in.SignInSettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfig
import com.lanrotro.plantix.firebase_topic.FirebaseTopicSubscriber
import com.lanrotro.plantix.firebase_topic.implementation.FirebaseTopicSubscriberImpl
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigImpl
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceImpl
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tracking.AnalyticsServiceImpl
import com.lanrotro.plantix.util.DeepLinkResolver
import com.lanrotro.plantix.deeplink.DeeplinkHelperImpl
import com.lanrotro.plantix.domain.deeplink.DeeplinkHelper
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisorySettings
import com.lanrotro.plantix.domain.crop.CropFeatureSettings
import com.lanrotro.plantix.domain.dukaan.usecase.GetDistanceUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.DukaanSettings
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import com.lanrotro.plantix.domain.chatbot.ChatBotSettings
import com.lanrotro.plantix.domain.chatbot.usecase.GetChatBotConversationsUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.IsChatBotDisclaimerSeenUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.IsSupportedChatBotDeeplinkUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.SetChatBotDisclaimerSeenUseCase
import com.lanrotro.plantix.domain.chatbot.usecase.StartChatBotConversationUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetSelectedDiagnosisProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetSelectedDiagnosisProductUseCase
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import com.lanrotro.plantix.domain.plant_protection.usecase.GetDiseaseAdviceUseCase
import com.lanrotro.plantix.domain.plant_protection.usecase.GetPlantProtectionProductUseCase
import com.lanrotro.plantix.domain.plant_protection.usecase.GetTreatmentUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.CanShowProductSurveyUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisSurveyUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.SendDiagnosisSurveyUseCase
import com.lanrotro.plantix.domain.survey.SurveyRepository
import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings
import com.lanrotro.plantix.domain.fields.FieldSettings
import dagger.Binds
import dagger.Module
import com.lanrotro.plantix.media_player.MediaPlayerControlImpl
import com.lanrotro.plantix.tts.TextToSpeechControl
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton

/**
 * What the application and its start need: settings, build information, analytics, remote config
 * and the deep link resolver.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    /**
     * The AppSettings bound here is also what
     * provideSetDiagnosisCropStagePathogensTooltipSeenUseCase receives below.
     */
    @Binds
    abstract fun bindAppSettings(impl: AppSettingsImpl): AppSettings

    /**
     * This AnalyticsService is the one passed into SendDiagnosisFeedbackUseCase and the popular
     * post notification handler below.
     */
    @Binds
    abstract fun bindAnalyticsService(impl: AnalyticsServiceImpl): AnalyticsService

    /**
     * The popular post notification handler below receives this LocalizedResourcesProvider.
     */
    @Binds
    abstract fun bindLocalizedResourcesProvider(impl: LocalizedResourcesProviderImpl): LocalizedResourcesProvider

    @Binds
    abstract fun bindCommunitySettings(impl: CommunitySettingsImpl): CommunitySettings

    @Binds
    abstract fun bindSignInSettings(impl: SignInSettingsImpl): SignInSettings

    @Binds
    abstract fun bindAppExecutors(impl: AppExecutorsImpl): AppExecutors

    @Binds
    abstract fun bindLocationService(impl: LocationServiceImpl): LocationService

    @Binds
    abstract fun bindDeeplinkHelper(impl: DeeplinkHelperImpl): DeeplinkHelper

    @Binds
    abstract fun bindFieldScoutingSettings(impl: FieldScoutingSettingsImpl): FieldScoutingSettings

    @Binds
    abstract fun bindFieldSettings(impl: FieldSettingsImpl): FieldSettings

    @Binds
    abstract fun bindProfitCalculatorSettings(impl: ProfitCalculatorSettingsImpl): ProfitCalculatorSettings

    companion object {

        @Provides
        @Singleton
        fun provideBuildInformation(): BuildInformation = BuildInformationImpl()

        @Provides
        @Singleton
        fun provideFacebookManager(): FacebookManager = FacebookManager()

        /**
         * This is unscoped, so each injection builds a new DirectionServiceImpl. It holds the
         * application context rather than an Activity.
         */
        @Provides
        fun provideDirectionService(@ApplicationContext context: Context): DirectionService =
            DirectionServiceImpl(context)

        @Provides
        @Singleton
        fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

        @Provides
        @Singleton
        fun provideDeepLinkResolver(buildInformation: BuildInformation): DeepLinkResolver =
            DeepLinkResolver(buildInformation)

        /**
         * This returns the concrete DeeplinkIntentFactoryImpl type, so consumers inject the
         * implementation class. The Provider lets the factory fetch a MainStack.IntentBuilder when
         * it needs one, instead of receiving one at construction.
         */
        @Provides
        fun provideDeeplinkIntentFactory(
            @ApplicationContext context: Context,
            mainStackBuilder: Provider<MainStack.IntentBuilder>,
            buildInformation: BuildInformation,
        ): DeeplinkIntentFactoryImpl = DeeplinkIntentFactoryImpl(context, mainStackBuilder, buildInformation)

        /**
         * This is unscoped, but FirebaseAuth.getInstance returns the default app's instance each
         * time.
         */
        @Provides
        fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

        /**
         * Each injection wraps FirebaseMessaging's default instance in a new
         * FirebaseTopicSubscriberImpl.
         */
        @Provides
        fun provideFirebaseTopicSubscriber(): FirebaseTopicSubscriber =
            FirebaseTopicSubscriberImpl(FirebaseMessaging.getInstance())

        /**
         * There is one RemoteConfigImpl per component, and the two providers below expose it under
         * both interfaces.
         */
        @Provides
        @Singleton
        fun provideRemoteConfigImpl(): RemoteConfigImpl = RemoteConfigImpl()

        /**
         * Returning the injected singleton, rather than constructing a new RemoteConfigImpl, keeps
         * RemoteConfig and RemoteConfigValue on the same object and state.
         */
        @Provides
        fun provideRemoteConfig(impl: RemoteConfigImpl): RemoteConfig = impl

        /**
         * Through this, CanShowProductSurveyUseCase in provideGetDiagnosisSurveyUseCase reads the
         * same remote config singleton.
         */
        @Provides
        fun provideRemoteConfigValue(impl: RemoteConfigImpl): RemoteConfigValue = impl

        @Provides
        fun provideGetDistanceUseCase(): GetDistanceUseCase = GetDistanceUseCase()

        /**
         * This provider and the three after it wrap DiagnosisImageRepository in a new use case on
         * each injection; their return types are inferred from the constructor call.
         */
        @Provides
        fun provideGetDiagnosisImagePathogenDetectedUseCase(repository: DiagnosisImageRepository) =
            GetDiagnosisImagePathogenDetectedUseCase(repository)

        @Provides
        fun provideGetDiagnosisImageCropDetectedUseCase(repository: DiagnosisImageRepository) =
            GetDiagnosisImageCropDetectedUseCase(repository)

        @Provides
        fun provideGetDiagnosisImageConfirmPathogenUseCase(repository: DiagnosisImageRepository) =
            GetDiagnosisImageConfirmPathogenUseCase(repository)

        @Provides
        fun provideConfirmDiagnosisUseCase(repository: DiagnosisImageRepository) = ConfirmDiagnosisUseCase(repository)

        /**
         * The use case gets both the pathogen source and the user settings.
         */
        @Provides
        fun provideGetPathogenUseCase(repository: PathogenRepository, userSettingsRepository: UserSettingsRepository) =
            GetPathogenUseCase(repository, userSettingsRepository)

        /**
         * This hands the use case Dispatchers.Default as its dispatcher argument, alongside the
         * feedback repository.
         */
        @Provides
        fun provideSetDiagnosisFeedbackGivenUseCase(repository: FeedbackRepository) =
            SetDiagnosisFeedbackGivenUseCase(repository, Dispatchers.Default)

        /**
         * Depends on the AppSettings binding declared at the top of this module.
         */
        @Provides
        fun provideSetDiagnosisCropStagePathogensTooltipSeenUseCase(appSettings: AppSettings) =
            SetDiagnosisCropStagePathogensTooltipSeenUseCase(appSettings)

        /**
         * Combines the diagnosis image repository, the feedback repository and the analytics
         * service bound above.
         */
        @Provides
        fun provideSendDiagnosisFeedbackUseCase(
            diagnosisImageRepository: DiagnosisImageRepository,
            feedbackRepository: FeedbackRepository,
            analyticsService: AnalyticsService,
        ) = SendDiagnosisFeedbackUseCase(diagnosisImageRepository, feedbackRepository, analyticsService)

        /**
         * GetPopularPostKeysUseCase is built inline and is not injected. The same getUserId and
         * filterRepository objects go both into it and into the handler. The arguments are
         * positional, so their order must follow PopularPostNotificationHandlerImpl's constructor.
         * The navigation argument comes from BuiltNavigationModule.
         */
        @Provides
        fun providePopularPostNotificationHandler(
            application: Application,
            getUserId: GetUserIdUseCase,
            getLastShownPopularPostKeys: GetLastShownPopularPostKeysUseCase,
            storeLastShownPopularPostKey: StoreLastShownPopularPostKeyUseCase,
            communityRepository: CommunityRepository,
            userSettingsRepository: UserSettingsRepository,
            analyticsService: AnalyticsService,
            filterRepository: CommunityFilterRepository,
            postRepository: PostRepository,
            focusCropRepository: FocusCropRepository,
            locationStorage: LocationStorage,
            localizedResourcesProvider: LocalizedResourcesProvider,
            imageDownloader: ImageDownloader,
            navigation: CommunityNotificationNavigation,
            buildInformation: BuildInformation,
        ): PopularPostNotificationHandler = PopularPostNotificationHandlerImpl(
            application, getUserId, getLastShownPopularPostKeys, storeLastShownPopularPostKey,
            GetPopularPostKeysUseCase(communityRepository, getUserId, userSettingsRepository, filterRepository),
            analyticsService, filterRepository, postRepository, focusCropRepository, locationStorage,
            localizedResourcesProvider, imageDownloader, navigation, buildInformation,
        )

        /**
         * One player per screen's ViewModel: the ViewModel tears both controls down when it is cleared.
         */
        @Provides
        fun provideTtsMediaPlayerController(application: Application): TtsMediaPlayerController =
            TtsMediaPlayerController(TextToSpeechControl(application), MediaPlayerControlImpl(application))

        /**
         * Like provideGetPathogenUseCase, this pairs the pathogen repository with the user
         * settings.
         */
        @Provides
        fun provideGetPathogensUseCase(
            pathogenRepository: PathogenRepository,
            userSettingsRepository: UserSettingsRepository,
        ): GetPathogensUseCase = GetPathogensUseCase(pathogenRepository, userSettingsRepository)

        /**
         * The disease advice comes from the dukaan repository together with the user settings.
         */
        @Provides
        fun provideGetDiseaseAdviceUseCase(
            dukaanRepository: DukaanRepository,
            userSettingsRepository: UserSettingsRepository,
        ): GetDiseaseAdviceUseCase = GetDiseaseAdviceUseCase(dukaanRepository, userSettingsRepository)

        /**
         * GetProductUseCase is injected here, so it needs its own binding elsewhere in the graph.
         */
        @Provides
        fun provideGetSelectedDiagnosisProductUseCase(dukaanRepository: DukaanRepository, getProduct: GetProductUseCase) =
            GetSelectedDiagnosisProductUseCase(dukaanRepository, getProduct)

        /**
         * The setter counterpart of the use case above works on the same DukaanRepository.
         */
        @Provides
        fun provideSetSelectedDiagnosisProductUseCase(dukaanRepository: DukaanRepository) = SetSelectedDiagnosisProductUseCase(dukaanRepository)

        /**
         * This provider and the next both build on PlantProtectionRepository.
         */
        @Provides
        fun provideGetPlantProtectionProductUseCase(repository: PlantProtectionRepository): GetPlantProtectionProductUseCase =
            GetPlantProtectionProductUseCase(repository)

        @Provides
        fun provideGetTreatmentUseCase(repository: PlantProtectionRepository): GetTreatmentUseCase = GetTreatmentUseCase(repository)

        /**
         * This and provideTranslateCommentUseCase take the same pair of repositories.
         */
        @Provides
        fun provideTranslatePostUseCase(
            userSettingsRepository: UserSettingsRepository,
            translationRepository: TranslationRepository,
        ): TranslatePostUseCase = TranslatePostUseCase(userSettingsRepository, translationRepository)

        @Provides
        fun provideTranslateCommentUseCase(
            userSettingsRepository: UserSettingsRepository,
            translationRepository: TranslationRepository,
        ): TranslateCommentUseCase = TranslateCommentUseCase(userSettingsRepository, translationRepository)

        /**
         * CanShowProductSurveyUseCase is built inline from RemoteConfigValue, which is the
         * RemoteConfigImpl singleton, so it is never provided on its own.
         */
        @Provides
        fun provideGetDiagnosisSurveyUseCase(
            surveyRepository: SurveyRepository,
            diagnosisImageRepository: DiagnosisImageRepository,
            remoteConfigValue: RemoteConfigValue,
            userSettingsRepository: UserSettingsRepository,
        ): GetDiagnosisSurveyUseCase = GetDiagnosisSurveyUseCase(
            surveyRepository, diagnosisImageRepository, CanShowProductSurveyUseCase(remoteConfigValue), userSettingsRepository,
        )

        /**
         * Sending a survey needs the survey repository and the diagnosis image repository.
         */
        @Provides
        fun provideSendDiagnosisSurveyUseCase(
            surveyRepository: SurveyRepository,
            diagnosisImageRepository: DiagnosisImageRepository,
        ): SendDiagnosisSurveyUseCase = SendDiagnosisSurveyUseCase(surveyRepository, diagnosisImageRepository)

        /**
         * This reads ChatBotSettings and provideSetChatBotDisclaimerSeenUseCase writes it; both
         * use the binding at the bottom of this module.
         */
        @Provides
        fun provideIsChatBotDisclaimerSeenUseCase(settings: ChatBotSettings) = IsChatBotDisclaimerSeenUseCase(settings)

        @Provides
        fun provideSetChatBotDisclaimerSeenUseCase(settings: ChatBotSettings) = SetChatBotDisclaimerSeenUseCase(settings)

        /**
         * This takes no dependencies, so each injection is just a new instance.
         */
        @Provides
        fun provideIsSupportedChatBotDeeplinkUseCase() = IsSupportedChatBotDeeplinkUseCase()

        @Provides
        fun provideGetChatBotConversationsUseCase(repository: ChatBotRepository) = GetChatBotConversationsUseCase(repository)

        /**
         * Starting a conversation also needs the diagnosis image repository.
         */
        @Provides
        fun provideStartChatBotConversationUseCase(repository: ChatBotRepository, diagnosisImageRepository: DiagnosisImageRepository) =
            StartChatBotConversationUseCase(repository, diagnosisImageRepository)
    }

    @Binds
    abstract fun bindCropAdvisorySettings(impl: CropAdvisorySettingsImpl): CropAdvisorySettings

    @Binds
    abstract fun bindCropFeatureSettings(impl: CropFeatureSettingsImpl): CropFeatureSettings

    @Binds
    abstract fun bindOndcSettings(impl: OndcSettingsImpl): OndcSettings

    @Binds
    abstract fun bindDukaanSettings(impl: DukaanSettingsImpl): DukaanSettings

    /**
     * This is the ChatBotSettings that the disclaimer use cases above depend on.
     */
    @Binds
    abstract fun bindChatBotSettings(impl: ChatBotSettingsImpl): ChatBotSettings
}
