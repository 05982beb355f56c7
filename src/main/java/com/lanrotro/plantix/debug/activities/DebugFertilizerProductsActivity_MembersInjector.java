/*
 * Fills a DebugFertilizerProductsActivity's two injected fields, the Dukaan repository and the
 * build information. Each static method sets one field and needs no particular order.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.core.BuildInformation;
import com.lanrotro.plantix.domain.dukaan.DukaanRepository;

public final class DebugFertilizerProductsActivity_MembersInjector {
  public static void injectDukaanRepository(DebugFertilizerProductsActivity instance,
      DukaanRepository dukaanRepository) {
    instance.dukaanRepository = dukaanRepository;
  }

  public static void injectBuildInformation(DebugFertilizerProductsActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
