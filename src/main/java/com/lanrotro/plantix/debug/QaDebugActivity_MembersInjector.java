/*
 * Writes QaDebugActivity's three injected dependencies, one static method per field. Each method
 * assigns its argument straight to the matching field of the given instance.
 */
package com.lanrotro.plantix.debug;

import com.lanrotro.plantix.core.BuildInformation;
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase;
import com.lanrotro.plantix.domain.settings.AppSettings;

public final class QaDebugActivity_MembersInjector {
  /**
   * The assignment has no null check, so a null argument leaves the field null.
   */
  public static void injectBuildInformation(QaDebugActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }

  public static void injectAppSettings(QaDebugActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectSetupNotificationChannels(QaDebugActivity instance,
      SetupNotificationChannelsUseCase setupNotificationChannels) {
    instance.setupNotificationChannels = setupNotificationChannels;
  }
}
