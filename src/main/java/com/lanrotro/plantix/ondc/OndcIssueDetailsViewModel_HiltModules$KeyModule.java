/*
 * Offers one static method, provide, which returns true on every call.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueDetailsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
