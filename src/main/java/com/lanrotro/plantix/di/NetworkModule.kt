/*
 * Supplies the app's remote-data services to the Hilt singleton component from two sources. Most
 * service interfaces are read as properties off an APIClient, which is built from build
 * information, a FirebaseTokenAuthInterceptor and app settings. The feedback, user-field and lead
 * services are implemented over Firebase Firestore, and the ONDC image service over Firebase
 * Storage. No provider here carries a scope, so Dagger constructs a new APIClient for each
 * injection that depends on it, and it rebuilds the Firebase-backed implementations per injection
 * too. The advertisement service alone picks its implementation from the debug flag.
 */
package com.lanrotro.plantix.di

import android.app.Application

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.CarnotAPIService
import com.lanrotro.plantix.data.api.SadeAPIService
import com.lanrotro.plantix.data.api.CommunityAPIService
import com.lanrotro.plantix.data.api.DosAndDontsAPIService
import com.lanrotro.plantix.data.api.DukaanAPIService
import com.lanrotro.plantix.data.api.FarmerAPIService
import com.lanrotro.plantix.data.api.FeedbackAPIService
import com.lanrotro.plantix.data.api.FirebaseTokenAuthInterceptor
import com.lanrotro.plantix.data.api.GroundhogAPIService
import com.lanrotro.plantix.data.api.LeadAPIService
import com.lanrotro.plantix.data.api.LlamaAPIService
import com.lanrotro.plantix.data.api.LorisAPIService
import com.lanrotro.plantix.data.api.OndcAPIService
import com.lanrotro.plantix.data.api.OndcImageAPIService
import com.lanrotro.plantix.data.api.TranslationAPIService
import com.lanrotro.plantix.data.api.UploadAPIService
import com.lanrotro.plantix.data.api.UserFieldAPIService
import com.lanrotro.plantix.data.api.mock.AdvertisementAPIServiceMock
import com.lanrotro.plantix.data.firebase.firestore.api.FeedbackAPIServiceImpl
import com.lanrotro.plantix.data.firebase.firestore.api.LeadAPIServiceImpl
import com.lanrotro.plantix.data.firebase.firestore.api.OndcImageAPIServiceImpl
import com.lanrotro.plantix.data.firebase.firestore.api.UserFieldAPIServiceImpl
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.image_download.ImageDownloaderImpl
import com.lanrotro.plantix.web_preview.api.WebPreviewService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * internal limits access to this object to the same Kotlin module, while Hilt still aggregates its
 * bindings into the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule {

    /**
     * This runs again on every request for APIClient. The providers below that take apiClient
     * therefore each read their property from a separately constructed client.
     */
    @Provides
    fun provideApiClient(
        buildInfo: BuildInformation,
        interceptor: FirebaseTokenAuthInterceptor,
        appSettings: AppSettings
    ) = APIClient(buildInfo, interceptor, appSettings)

    @Provides
    fun provideCommunityAPIService(apiClient: APIClient): CommunityAPIService = apiClient.communityAPIService

    @Provides
    fun provideTranslationAPIService(apiClient: APIClient): TranslationAPIService = apiClient.translationAPIService

    @Provides
    fun provideUploadAPIService(apiClient: APIClient): UploadAPIService = apiClient.uploadAPIService

    @Provides
    fun provideApeAPIService(apiClient: APIClient): ApeAPIService = apiClient.apeAPIService

    @Provides
    fun provideDukaanAPIService(apiClient: APIClient): DukaanAPIService = apiClient.dukaanAPIService

    @Provides
    fun provideWebPreviewService(apiClient: APIClient): WebPreviewService = apiClient.webPreviewService

    @Provides
    fun provideLlamaAPIService(apiClient: APIClient): LlamaAPIService = apiClient.llamaAPIService

    @Provides
    fun provideGroundhogAPIService(apiClient: APIClient): GroundhogAPIService = apiClient.groundhogAPIService

    /**
     * In debug builds the mock is returned, yet apiClient is still constructed, because Dagger
     * resolves every parameter before calling the function. In other builds, !! turns a null
     * advertisementAPIService into a NullPointerException at injection time rather than passing
     * null on to the caller.
     */
    @Provides
    fun provideAdvertisementAPIService(
        buildInfo: BuildInformation,
        apiClient: APIClient
    ): AdvertisementAPIService {
        return if (buildInfo.isDebug) {
            AdvertisementAPIServiceMock()
        } else {
            apiClient.advertisementAPIService!!
        }
    }
    @Provides
    fun provideOndcAPIService(apiClient: APIClient): OndcAPIService = apiClient.ondcAPIService

    /**
     * This is the only provider in the module that needs the Application, which Hilt binds by
     * default in SingletonComponent.
     */
    @Provides
    fun provideImageDownloader(application: Application): ImageDownloader =
        ImageDownloaderImpl(application)

    /**
     * getInstance() returns the Firestore instance of the default Firebase app. Although this
     * provider is unscoped, the Firestore-backed services therefore receive that same instance;
     * FirebaseStorage.getInstance() below behaves the same way for storage.
     */
    @Provides
    fun provideFirebaseFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @Provides
    fun provideFirebaseStorage(): FirebaseStorage = FirebaseStorage.getInstance()

    @Provides
    fun provideFeedbackAPIService(firestore: FirebaseFirestore): FeedbackAPIService {
        return FeedbackAPIServiceImpl(firestore)
    }

    @Provides
    fun provideUserFieldAPIService(firestore: FirebaseFirestore): UserFieldAPIService {
        return UserFieldAPIServiceImpl(firestore)
    }

    @Provides
    fun provideCarnotAPIService(apiClient: APIClient): CarnotAPIService =
        apiClient.carnotAPIService

    /**
     * Unlike the Firestore-backed services, this implementation is built from Firebase Storage
     * together with the user repository, app settings and build information.
     */
    @Provides
    fun provideOndcImageAPIService(
        userRepository: UserRepository,
        appSettings: AppSettings,
        storage: FirebaseStorage,
        buildInfo: BuildInformation
    ): OndcImageAPIService = OndcImageAPIServiceImpl(
        userRepository,
        appSettings,
        storage,
        buildInfo
    )

    @Provides
    fun provideLorisAPIService(apiClient: APIClient): LorisAPIService = apiClient.lorisAPIService

    @Provides
    fun provideFarmerAPIService(apiClient: APIClient): FarmerAPIService = apiClient.farmerAPIService

    @Provides
    fun provideLeadAPIService(firestore: FirebaseFirestore): LeadAPIService {
        return LeadAPIServiceImpl(firestore)
    }

    @Provides
    fun provideDosAndDontsAPIService(apiClient: APIClient): DosAndDontsAPIService {
        return apiClient.dosAndDontsAPIService
    }

    /**
     * This follows the same pattern as the other APIClient-backed providers, so the client it
     * reads from is built fresh for this injection.
     */
    @Provides
    fun provideSadeAPIService(apiClient: APIClient): SadeAPIService = apiClient.sadeAPIService
}
