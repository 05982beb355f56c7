package com.lanrotro.plantix.di

import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.di.navigation.BoardingNavigationImpl
import com.lanrotro.plantix.di.navigation.CameraNavigationImpl
import com.lanrotro.plantix.di.navigation.LibraryNavigationImpl
import com.lanrotro.plantix.di.navigation.PathogenTrendsNavigationImpl
import com.lanrotro.plantix.di.navigation.CommunityNavigationImpl
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.di.navigation.DiagnosisGalleryNavigationImpl
import com.lanrotro.plantix.di.navigation.DiagnosisNavigationImpl
import com.lanrotro.plantix.di.navigation.DukaanNavigationImpl
import com.lanrotro.plantix.di.navigation.FieldsNavigationImpl
import com.lanrotro.plantix.di.navigation.FieldScoutingNavigationImpl
import com.lanrotro.plantix.di.navigation.HomeNavigationImpl
import com.lanrotro.plantix.di.navigation.MainNavigationImpl
import com.lanrotro.plantix.di.navigation.OndcNavigationImpl
import com.lanrotro.plantix.di.navigation.FertilizerCalculatorNavigationImpl
import com.lanrotro.plantix.di.navigation.FeedbackNavigationImpl
import com.lanrotro.plantix.di.navigation.SettingsNavigationImpl
import com.lanrotro.plantix.di.navigation.SignInNavigationImpl
import com.lanrotro.plantix.di.navigation.ProfitCalculatorNavigationImpl
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.navigation.CameraNavigation
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.navigation.PathogenTrendsNavigation
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.navigation.DiagnosisGalleryNavigation
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.FieldsNavigation
import com.lanrotro.plantix.navigation.FieldScoutingNavigation
import com.lanrotro.plantix.navigation.HomeNavigation
import com.lanrotro.plantix.navigation.MainNavigation
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.navigation.FertilizerCalculatorNavigation
import com.lanrotro.plantix.navigation.FeedbackNavigation
import com.lanrotro.plantix.navigation.SettingsNavigation
import com.lanrotro.plantix.navigation.SignInNavigation
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/**
 * NavigationModule's bindings whose implementations already build, in the meantime: NavigationModule
 * waits for its other implementations (build-excludes.txt). When it builds, these are bound
 * there and this module goes.
 */
@Module
@InstallIn(SingletonComponent::class)
object BuiltNavigationModule {

    @Provides
    fun provideSignInNavigation(): SignInNavigation {
        return SignInNavigationImpl()
    }

    @Provides
    fun provideBoardingNavigation(mainStackBuilder: Provider<IntentBuilder>): BoardingNavigation {
        return BoardingNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideSettingsNavigation(mainStackBuilder: Provider<IntentBuilder>): SettingsNavigation {
        return SettingsNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideCommunityNavigation(mainStackBuilder: Provider<IntentBuilder>): CommunityNavigation {
        return CommunityNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideCommunityNotificationNavigation(): CommunityNotificationNavigation {
        return CommunityNotificationNavigationImpl()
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
    fun provideFertilizerCalculatorNavigation(): FertilizerCalculatorNavigation {
        return FertilizerCalculatorNavigationImpl()
    }

    @Provides
    fun providePathogenTrendsNavigation(): PathogenTrendsNavigation {
        return PathogenTrendsNavigationImpl()
    }

    @Provides
    fun provideFeedbackNavigation(): FeedbackNavigation {
        return FeedbackNavigationImpl()
    }

    @Provides
    fun provideFieldsNavigation(): FieldsNavigation {
        return FieldsNavigationImpl()
    }

    @Provides
    fun provideHomeNavigation(): HomeNavigation {
        return HomeNavigationImpl()
    }

    @Provides
    fun provideMainNavigation(): MainNavigation {
        return MainNavigationImpl()
    }

    @Provides
    fun provideFieldMonitoringNavigation(): FieldScoutingNavigation {
        return FieldScoutingNavigationImpl()
    }

    @Provides
    fun provideDukaanNavigation(): DukaanNavigation {
        return DukaanNavigationImpl()
    }

    @Provides
    fun provideOndcNavigation(mainStackBuilder: Provider<IntentBuilder>): OndcNavigation {
        return OndcNavigationImpl(mainStackBuilder)
    }

    @Provides
    fun provideProfitCalculatorNavigation(): ProfitCalculatorNavigation {
        return ProfitCalculatorNavigationImpl()
    }
}
