/*
 * Fills the two ad use-case fields of a DebugAdCarouselViewActivity. Each static method writes one
 * argument into one field and returns nothing.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemListUseCase;
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase;

public final class DebugAdCarouselViewActivity_MembersInjector {
  /**
   * The calls can run in any order because each touches only its own field.
   */
  public static void injectGetAdItemList(DebugAdCarouselViewActivity instance,
      GetStandardAdItemListUseCase getAdItemList) {
    instance.getAdItemList = getAdItemList;
  }

  public static void injectGetAdItem(DebugAdCarouselViewActivity instance,
      GetStandardAdItemUseCase getAdItem) {
    instance.getAdItem = getAdItem;
  }
}
