/*
 * Fills the product and promoted-videos use cases of a DebugDukaanPromotedVideosPreviewActivity,
 * one static setter each.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase;
import com.lanrotro.plantix.domain.dukaan.usecase.GetPromotedProductVideosUseCase;

public final class DebugDukaanPromotedVideosPreviewActivity_MembersInjector {
  public static void injectGetProduct(DebugDukaanPromotedVideosPreviewActivity instance,
      GetProductUseCase getProduct) {
    instance.getProduct = getProduct;
  }

  /**
   * Like injectGetProduct, this only assigns the field, so the two calls are independent of each
   * other.
   */
  public static void injectGetPromotedProductVideos(DebugDukaanPromotedVideosPreviewActivity instance,
      GetPromotedProductVideosUseCase getPromotedProductVideos) {
    instance.getPromotedProductVideos = getPromotedProductVideos;
  }
}
