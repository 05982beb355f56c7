/*
 * Names OndcOrderFeedbackViewModel by its full class name in a public static string.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcOrderFeedbackViewModel";
}
