/*
 * Sets the single ad-item use case on a DebugAdTextOnlyViewActivity by plain field assignment.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase;

public final class DebugAdTextOnlyViewActivity_MembersInjector {
  public static void injectGetAdItem(DebugAdTextOnlyViewActivity instance,
      GetStandardAdItemUseCase getAdItem) {
    instance.getAdItem = getAdItem;
  }
}
