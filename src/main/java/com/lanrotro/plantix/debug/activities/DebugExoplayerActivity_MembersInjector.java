/*
 * Assigns the ad-item use case to a DebugExoplayerActivity's getAdItem field.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase;

public final class DebugExoplayerActivity_MembersInjector {
  public static void injectGetAdItem(DebugExoplayerActivity instance,
      GetStandardAdItemUseCase getAdItem) {
    instance.getAdItem = getAdItem;
  }
}
