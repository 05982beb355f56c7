/*
 * Static setters that each write one dependency straight into the matching field of an App
 * instance, so the application object can be filled after it is constructed. Each method only
 * assigns its argument, with no null check or copy. Nothing ties the methods to an order among
 * themselves, but they must all run before App reads those fields. Calling a setter a second time
 * replaces the earlier value.
 */
package com.lanrotro.plantix;

import androidx.hilt.work.HiltWorkerFactory;

import com.lanrotro.plantix.core.ActivityObserver;
import com.lanrotro.plantix.core.facebook.FacebookManager;
import com.lanrotro.plantix.domain.app.usecase.InitializeRemoteConfigUseCase;
import com.lanrotro.plantix.domain.app.usecase.MigratePerAppLanguageUseCase;
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase;
import com.lanrotro.plantix.domain.app.usecase.SetupTrackingUseCase;
import com.lanrotro.plantix.domain.app.usecase.SynchronizePerAppLanguageUseCase;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.settings.AppSettings;
import com.lanrotro.plantix.location.LocationStorage;
import com.lanrotro.plantix.tracking.AnalyticsService;

/**
 * Has no state of its own. The assignments need App's fields to be visible at least within this
 * package.
 */
public final class App_MembersInjector {
  public static void injectHiltWorkerFactory(App instance,
      HiltWorkerFactory hiltWorkerFactory) {
    instance.hiltWorkerFactory = hiltWorkerFactory;
  }

  public static void injectLocationStorage(App instance, LocationStorage locationStorage) {
    instance.locationStorage = locationStorage;
  }

  /**
   * This factory is stored in its own field next to the HiltWorkerFactory, so App keeps two
   * separate worker factory references.
   */
  public static void injectLegacyWorkerFactory(App instance,
      LegacyWorkerFactory legacyWorkerFactory) {
    instance.legacyWorkerFactory = legacyWorkerFactory;
  }

  public static void injectAppSettings(App instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectAnalyticsService(App instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSetupNotificationChannels(App instance,
      SetupNotificationChannelsUseCase setupNotificationChannels) {
    instance.setupNotificationChannels = setupNotificationChannels;
  }

  public static void injectActivityObserver(App instance, ActivityObserver activityObserver) {
    instance.activityObserver = activityObserver;
  }

  public static void injectFacebookManager(App instance, FacebookManager facebookManager) {
    instance.facebookManager = facebookManager;
  }

  public static void injectSetupTracking(App instance, SetupTrackingUseCase setupTracking) {
    instance.setupTracking = setupTracking;
  }

  public static void injectMigratePerAppLanguage(App instance,
      MigratePerAppLanguageUseCase migratePerAppLanguage) {
    instance.migratePerAppLanguage = migratePerAppLanguage;
  }

  public static void injectSynchronizePerAppLanguage(App instance,
      SynchronizePerAppLanguageUseCase synchronizePerAppLanguage) {
    instance.synchronizePerAppLanguage = synchronizePerAppLanguage;
  }

  /**
   * The parameter is an InitializeRemoteConfigUseCase but the field is named setupRemoteConfig, so
   * look for that field name inside App.
   */
  public static void injectSetupRemoteConfig(App instance,
      InitializeRemoteConfigUseCase setupRemoteConfig) {
    instance.setupRemoteConfig = setupRemoteConfig;
  }

  public static void injectUserRepository(App instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * The user profile repository goes into a field separate from the user repository set above, and
   * each needs its own call.
   */
  public static void injectUserProfileRepository(App instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
