/*
 * Holds the same OndcIssueDetailsConversationViewModel class name as the key module's string key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueDetailsConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueDetailsConversationViewModel";
}
