/*
 * Supplies the push-message handlers and the profit calculator use case to the singleton
 * component: one interface is aliased to its implementation with @Binds, the rest are built by
 * hand in the companion. None of these bindings is scoped, so each injection gets a new handler or
 * use case.
 */
package com.lanrotro.plantix.di

import android.content.Context
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsNotificationHandler
import com.lanrotro.plantix.domain.profit_calculator.usecase.HasUserVisitedProfitCalculatorUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.dos_and_donts.notification.DosAndDontsNotificationHandlerImpl
import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler
import com.lanrotro.plantix.remote_notification.impl.NoddyNotificationHandlerImpl
import com.lanrotro.plantix.topics.TopicMessageHandler
import com.lanrotro.plantix.topics.impl.TopicMessageHandlerImpl
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The handlers a push message is handed to (FcmMessagingService) and the do's-and-don'ts
 * notification their worker posts; the boarding topic worker's use case.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RemoteNotificationModule {

    @Binds
    abstract fun bindDosAndDontsNotificationHandler(impl: DosAndDontsNotificationHandlerImpl): DosAndDontsNotificationHandler

    companion object {
        /**
         * Builds the handler with the application context rather than an activity's.
         */
        @Provides
        fun provideTopicMessageHandler(
            @ApplicationContext context: Context,
            analyticsService: AnalyticsService,
        ): TopicMessageHandler = TopicMessageHandlerImpl(context, analyticsService)

        @Provides
        fun provideNoddyNotificationHandler(@ApplicationContext context: Context): NoddyNotificationHandler =
            NoddyNotificationHandlerImpl(context)

        /**
         * No return type is written, so Dagger keys this binding by the inferred
         * HasUserVisitedProfitCalculatorUseCase; changing the constructor call changes the key.
         */
        @Provides
        fun provideHasUserVisitedProfitCalculatorUseCase(appSettings: AppSettings) =
            HasUserVisitedProfitCalculatorUseCase(appSettings)
    }
}
