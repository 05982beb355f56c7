/*
 * Has one static method, provide, that returns true regardless of state.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueReportSendViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
