/*
 * Reaches the application's Hilt singleton graph from static calls through one entry point, so
 * callers need no injection of their own. Every getter goes through repositories() again and
 * nothing is cached here, so whether two calls share an object is decided by the scopes in the
 * modules. The two adapter getters wrap the newer repositories in anonymous objects whose liveData
 * blocks start on Dispatchers.IO only once an observer becomes active.
 */
package com.lanrotro.plantix.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrotro.plantix.App
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageSadeOrderData
import com.lanrotro.plantix.domain.DiagnosisImageRepository
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.PathogenRepository
import com.lanrotro.plantix.domain.SadeRepository
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.repositories.sade.SadeRepositoryImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository as BuiltDiagnosisImageRepository
import com.lanrotro.plantix.domain.pathogens.PathogenRepository as BuiltPathogenRepository

/**
 * The older screens' way to their repositories: each getter hands out the application's (Hilt's)
 * object. The pathogen and diagnosis image getters hand out the LiveData view of the built
 * repositories that those screens read.
 */
object InjectorUtils {

    /**
     * Hilt generates an accessor for this interface on the singleton component; each method
     * returns what that component binds for the type, so an unscoped binding such as the pathogen
     * repository yields a new object on every call.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Repositories {
        fun sadeRepository(): SadeRepositoryImpl
        fun userRepository(): UserRepository
        fun userProfileRepository(): UserProfileRepository
        fun pathogenRepository(): BuiltPathogenRepository
        fun diagnosisImageRepository(): BuiltDiagnosisImageRepository
        fun appSettings(): AppSettings
        fun firebaseAnalytics(): FirebaseAnalytics
    }

    @JvmStatic
    fun repositories(): Repositories = EntryPointAccessors.fromApplication(App.get(), Repositories::class.java)

    @JvmStatic
    fun getSadeRepository(): SadeRepository = repositories().sadeRepository()

    @JvmStatic
    fun getUserRepo(): UserRepository = repositories().userRepository()

    @JvmStatic
    fun getProfileRepo(): UserProfileRepository = repositories().userProfileRepository()

    @JvmStatic
    fun getPathogenRepo(): PathogenRepository {
        // Both objects are resolved once per getter call and captured by the adapter; the language
        // itself is read inside the block when the LiveData first runs, not here.
        val pathogens = repositories().pathogenRepository()
        val appSettings = repositories().appSettings()
        return object : PathogenRepository {
            // The block runs when the LiveData gains an observer and, once finished, does not run
            // again, so a later language change needs a new getPathogen call.
            override fun getPathogen(pathogenId: Int): LiveData<NetworkBoundResource<Pathogen>> = liveData(Dispatchers.IO) {
                emit(NetworkBoundResource.loading())
                // The when has no else, so it must cover every subtype of the result. A Failure
                // for id 42 becomes an error whose message starts with "Pathogen 42: " followed by
                // the failure type; a Loading result leaves observers with two loading values and
                // no final one.
                emit(
                    when (val resource = pathogens.getPathogen(appSettings.language, pathogenId)) {
                        is Success -> NetworkBoundResource.success(resource.data)
                        is Failure -> NetworkBoundResource.error(IllegalStateException("Pathogen $pathogenId: ${resource.failureType}"))
                        is Loading -> NetworkBoundResource.loading()
                    }
                )
            }
        }
    }

    @JvmStatic
    fun getDiagnosisImageRepo(): DiagnosisImageRepository {
        val images = repositories().diagnosisImageRepository()
        return object : DiagnosisImageRepository {
            override fun getDiagnosisImage(imageId: String): LiveData<DiagnosisImageSadeOrderData?> = liveData(Dispatchers.IO) {
                // Any exception from the lookup becomes null, so the LiveData emits exactly one
                // value: the mapped image or null.
                val image = runCatching { images.getDiagnosisImageForPathogenDetected(imageId) }.getOrNull()
                emit(image?.let { DiagnosisImageSadeOrderData(it.pathogenId, it.imageUri.path.orEmpty(), it.crop) })
            }
        }
    }
}
