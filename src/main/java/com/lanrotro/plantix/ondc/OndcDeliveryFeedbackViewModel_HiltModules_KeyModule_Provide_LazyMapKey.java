/*
 * Holds the same OndcDeliveryFeedbackViewModel name for the key module.
 */
package com.lanrotro.plantix.ondc;

public final class OndcDeliveryFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcDeliveryFeedbackViewModel";
}
