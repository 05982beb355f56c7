/*
 * Tells Hilt how to build the app-wide CommunityNotificationsHandler by passing bindings of the
 * singleton component to CommunityNotificationsHandlerImpl. The arguments go in the constructor's
 * order. The one exception is IsNotificationChannelEnabledUseCase, which is created here rather
 * than injected. It is built from the same NotificationChannels that the handler also receives.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.core.community.CommunityNotificationsHandler
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.domain.notifications.usecase.IsFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.notifications.usecase.IsNotificationChannelEnabledUseCase
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The handler that shows the stored, unseen community notifications (for the push chain's community messages). */
@Module
@InstallIn(SingletonComponent::class)
object CommunityNotificationsModule {

    /**
     * Without a scope annotation, each injection of the handler gets a new
     * CommunityNotificationsHandlerImpl. The arguments are positional, so a change to the
     * constructor's parameter order has to be mirrored here.
     */
    @Provides
    fun provideCommunityNotificationsHandler(
        application: Application,
        postRepository: PostRepository,
        commentRepository: CommentRepository,
        profileRepository: UserProfileRepository,
        notificationRepository: FcmNotificationRepository,
        isFcmEventNotificationEnabled: IsFcmEventNotificationEnabledUseCase,
        imageDownloader: ImageDownloader,
        navigation: CommunityNotificationNavigation,
        analyticsService: AnalyticsService,
        notificationChannels: NotificationChannels,
        localizedResourcesProvider: LocalizedResourcesProvider,
    ): CommunityNotificationsHandler = CommunityNotificationsHandlerImpl(
        application, postRepository, commentRepository, profileRepository, notificationRepository,
        IsNotificationChannelEnabledUseCase(notificationChannels), isFcmEventNotificationEnabled, imageDownloader,
        navigation, analyticsService, notificationChannels, localizedResourcesProvider,
    )
}
