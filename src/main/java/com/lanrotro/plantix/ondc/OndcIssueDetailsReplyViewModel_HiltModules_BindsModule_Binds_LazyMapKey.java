/*
 * Holds OndcIssueDetailsReplyViewModel's fully qualified class name as a static string key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueDetailsReplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueDetailsReplyViewModel";
}
