/*
 * Writes the ad-item use case into a DebugExoplayerListActivity, the same way the other player
 * activities receive it.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase;

public final class DebugExoplayerListActivity_MembersInjector {
  public static void injectGetAdItem(DebugExoplayerListActivity instance,
      GetStandardAdItemUseCase getAdItem) {
    instance.getAdItem = getAdItem;
  }
}
