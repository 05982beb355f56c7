/*
 * Keeps the OndcIssueReportSendViewModel fully qualified name as a public static, reassignable
 * string key.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcIssueReportSendViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcIssueReportSendViewModel";
}
