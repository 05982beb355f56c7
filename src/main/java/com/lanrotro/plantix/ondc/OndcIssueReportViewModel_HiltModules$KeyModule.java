/*
 * Exposes a static provide method that always returns true and takes no arguments.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueReportViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
