/*
 * Supplies three navigation interfaces for the community screens and the Dukaan home. None are
 * scoped, so each injection gets a new implementation object. Only the community screens'
 * implementation needs a dependency.
 */
package com.lanrotro.plantix.di

import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.di.navigation.CommunityNavigationImpl
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.di.navigation.DukaanHomeNavigationImpl
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.navigation.DukaanHomeNavigation
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/**
 * The navigation bindings that NavigationModule lacks: the community screens, the community
 * notifications and the Dukaan home's routes.
 */
@Module
@InstallIn(SingletonComponent::class)
object BuiltNavigationModule {

    /**
     * The Provider lets CommunityNavigationImpl obtain a MainStack.IntentBuilder each time it
     * needs one.
     */
    @Provides
    fun provideCommunityNavigation(mainStackBuilder: Provider<IntentBuilder>): CommunityNavigation {
        return CommunityNavigationImpl(mainStackBuilder)
    }

    /**
     * The popular post handler in AppModule receives this navigation.
     */
    @Provides
    fun provideCommunityNotificationNavigation(): CommunityNotificationNavigation {
        return CommunityNotificationNavigationImpl()
    }

    @Provides
    fun provideDukaanHomeNavigation(): DukaanHomeNavigation {
        return DukaanHomeNavigationImpl()
    }
}
