/*
 * Names OndcPaymentConfirmationViewModel by its fully qualified class name in a public static
 * string key.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcPaymentConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcPaymentConfirmationViewModel";
}
