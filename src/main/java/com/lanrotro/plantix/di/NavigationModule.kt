/*
 * Binds each navigation interface used by feature code to its implementation class in the
 * application-wide Hilt singleton component. None of these providers carries a scope annotation,
 * so Dagger runs the function again and builds a fresh implementation for every injection point
 * that asks for the interface. Most implementations are built with no arguments. Five of them
 * receive a Provider of MainStack.IntentBuilder instead of a built instance, which leaves the
 * moment of creation to the implementation. No provider here depends on another binding from this
 * module, so the order of the functions carries no meaning.
 */
package com.lanrotro.plantix.di

import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.di.navigation.BoardingNavigationImpl
import com.lanrotro.plantix.di.navigation.CameraNavigationImpl
import com.lanrotro.plantix.di.navigation.CarnotNavigationImpl
import com.lanrotro.plantix.di.navigation.PartnerPromotionNavigationImpl
import com.lanrotro.plantix.di.navigation.ChatBotNavigationImpl
import com.lanrotro.plantix.di.navigation.CropAdvisoryNavigationImpl
import com.lanrotro.plantix.di.navigation.DiagnosisGalleryNavigationImpl
import com.lanrotro.plantix.di.navigation.DiagnosisNavigationImpl
import com.lanrotro.plantix.di.navigation.DosAndDontsNavigationImpl
import com.lanrotro.plantix.di.navigation.DukaanNavigationImpl
import com.lanrotro.plantix.di.navigation.FeedbackNavigationImpl
import com.lanrotro.plantix.di.navigation.FertilizerCalculatorNavigationImpl
import com.lanrotro.plantix.di.navigation.FieldScoutingNavigationImpl
import com.lanrotro.plantix.di.navigation.FieldsNavigationImpl
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.di.navigation.LibraryNavigationImpl
import com.lanrotro.plantix.di.navigation.MainNavigationImpl
import com.lanrotro.plantix.di.navigation.OndcNavigationImpl
import com.lanrotro.plantix.di.navigation.PathogenNavigationImpl
import com.lanrotro.plantix.di.navigation.PathogenTrendsNavigationImpl
import com.lanrotro.plantix.di.navigation.PlantProtectionProductNavigationImpl
import com.lanrotro.plantix.di.navigation.ProfitCalculatorNavigationImpl
import com.lanrotro.plantix.di.navigation.SettingsNavigationImpl
import com.lanrotro.plantix.di.navigation.SignInNavigationImpl
import com.lanrotro.plantix.di.navigation.TopicsNavigationImpl
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.navigation.CameraNavigation
import com.lanrotro.plantix.navigation.CarnotNavigation
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.navigation.ChatBotNavigation
import com.lanrotro.plantix.navigation.CropAdvisoryNavigation
import com.lanrotro.plantix.navigation.DiagnosisGalleryNavigation
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.navigation.DosAndDontsNavigation
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.FeedbackNavigation
import com.lanrotro.plantix.navigation.FertilizerCalculatorNavigation
import com.lanrotro.plantix.navigation.FieldScoutingNavigation
import com.lanrotro.plantix.navigation.FieldsNavigation
import com.lanrotro.plantix.navigation.HomeNavigation
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.navigation.MainNavigation
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.navigation.PathogenNavigation
import com.lanrotro.plantix.navigation.PathogenTrendsNavigation
import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation
import com.lanrotro.plantix.navigation.SettingsNavigation
import com.lanrotro.plantix.navigation.SignInNavigation
import com.lanrotro.plantix.navigation.TopicsNavigation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/**
 * As a Kotlin object, the module needs no instance of its own for Dagger to call these functions.
 * Installing it in SingletonComponent makes the bindings available to the application component
 * and to every component below it.
 */
@Module
@InstallIn(SingletonComponent::class)
object NavigationModule {

    @Provides
    fun provideMainNavigation(): MainNavigation {
        return MainNavigationImpl()
    }

    @Provides
    fun provideHomeNavigation(): HomeNavigation {
        return HomeNavigationImpl()
    }

    @Provides
    fun provideDiagnosisNavigation(): DiagnosisNavigation {
        return DiagnosisNavigationImpl()
    }

    @Provides
    fun provideCameraNavigation(): CameraNavigation {
        return CameraNavigationImpl()
    }

    @Provides
    fun provideDiagnosisGalleryNavigation(): DiagnosisGalleryNavigation {
        return DiagnosisGalleryNavigationImpl()
    }

    @Provides
    fun provideLibraryNavigation(): LibraryNavigation {
        return LibraryNavigationImpl()
    }

    @Provides
    fun provideSignInNavigation(): SignInNavigation {
        return SignInNavigationImpl()
    }

    @Provides
    fun providePathogenNavigation(): PathogenNavigation {
        return PathogenNavigationImpl()
    }

    /**
     * Dagger keys this binding on the FieldScoutingNavigation return type, not on the function
     * name, so this function serves every request for FieldScoutingNavigation even though its name
     * says field monitoring.
     */
    @Provides
    fun provideFieldMonitoringNavigation(): FieldScoutingNavigation {
        return FieldScoutingNavigationImpl()
    }

    /**
     * The parameter is Provider<IntentBuilder> rather than IntentBuilder, so no builder is created
     * when the navigation object is built. Each get() on the provider asks the graph again, which
     * yields a new builder unless the IntentBuilder binding itself is scoped.
     */
    @Provides
    fun provideTopicsNavigation(mainStackBuilder: Provider<IntentBuilder>): TopicsNavigation {
        return TopicsNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideDukaanNavigation(): DukaanNavigation {
        return DukaanNavigationImpl()
    }

    /**
     * Same Provider hand-off as the topics binding: BoardingNavigationImpl receives the factory,
     * not a ready IntentBuilder.
     */
    @Provides
    fun provideBoardingNavigation(mainStackBuilder: Provider<IntentBuilder>): BoardingNavigation {
        return BoardingNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideFertilizerCalculatorNavigation(): FertilizerCalculatorNavigation {
        return FertilizerCalculatorNavigationImpl()
    }

    @Provides
    fun provideFeedbackNavigation(): FeedbackNavigation {
        return FeedbackNavigationImpl()
    }

    /**
     * Settings navigation also receives the lazy IntentBuilder provider rather than a built
     * instance.
     */
    @Provides
    fun provideSettingsNavigation(mainStackBuilder: Provider<IntentBuilder>): SettingsNavigation {
        return SettingsNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideChatBotNavigation(): ChatBotNavigation {
        return ChatBotNavigationImpl()
    }

    @Provides
    fun provideCropAdvisoryNavigation(): CropAdvisoryNavigation {
        return CropAdvisoryNavigationImpl()
    }

    @Provides
    fun providePathogenTrendsNavigation(): PathogenTrendsNavigation {
        return PathogenTrendsNavigationImpl()
    }

    @Provides
    fun provideProfitCalculatorNavigation(): ProfitCalculatorNavigation {
        return ProfitCalculatorNavigationImpl()
    }

    @Provides
    fun provideFieldsNavigation(): FieldsNavigation {
        return FieldsNavigationImpl()
    }

    @Provides
    fun providePlantProtectionProductNavigation(): PlantProtectionProductNavigation {
        return PlantProtectionProductNavigationImpl()
    }

    /**
     * ONDC navigation is another of the five bindings that receive the IntentBuilder provider
     * instead of a builder.
     */
    @Provides
    fun provideOndcNavigation(mainStackBuilder: Provider<IntentBuilder>): OndcNavigation {
        return OndcNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideCarnotNavigation(): CarnotNavigation {
        return CarnotNavigationImpl()
    }

    @Provides
    fun providePartnerPromotionNavigation(): PartnerPromotionNavigation {
        return PartnerPromotionNavigationImpl()
    }

    /**
     * The last of the five providers that pass Provider<IntentBuilder> through to their
     * implementation unchanged.
     */
    @Provides
    fun provideDosAndDontsNavigation(mainStackBuilder: Provider<IntentBuilder>): DosAndDontsNavigation {
        return DosAndDontsNavigationImpl(mainStackBuilder)
    }
}
