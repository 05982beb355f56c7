/*
 * Holds the OndcIssueDetailsEscalateViewModel class name as the key module's lazy key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueDetailsEscalateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueDetailsEscalateViewModel";
}
