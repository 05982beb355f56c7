/*
 * Stores the OndcIssueDetailsViewModel class name as a string; the static field stays
 * reassignable.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueDetailsViewModel";
}
