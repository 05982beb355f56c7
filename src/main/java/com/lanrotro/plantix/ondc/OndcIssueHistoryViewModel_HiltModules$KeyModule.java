/*
 * Provides a static provide method that takes no input and always returns true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueHistoryViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
