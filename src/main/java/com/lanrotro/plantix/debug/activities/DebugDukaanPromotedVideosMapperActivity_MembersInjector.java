/*
 * Stores the GetProductUseCase on a DebugDukaanPromotedVideosMapperActivity by direct assignment
 * to its field.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase;

public final class DebugDukaanPromotedVideosMapperActivity_MembersInjector {
  public static void injectGetProduct(DebugDukaanPromotedVideosMapperActivity instance,
      GetProductUseCase getProduct) {
    instance.getProduct = getProduct;
  }
}
