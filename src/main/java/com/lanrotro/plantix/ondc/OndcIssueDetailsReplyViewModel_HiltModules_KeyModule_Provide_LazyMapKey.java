/*
 * Holds the fully qualified name of OndcIssueDetailsReplyViewModel as a public, static, non-final
 * string key.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueDetailsReplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueDetailsReplyViewModel";
}
