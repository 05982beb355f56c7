/*
 * Holds the OndcPaymentConfirmationViewModel class name in a static string field that is not
 * final.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcPaymentConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcPaymentConfirmationViewModel";
}
