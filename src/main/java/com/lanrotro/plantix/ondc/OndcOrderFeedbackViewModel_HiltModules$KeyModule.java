/*
 * Contains a static provide method that returns true on every call.
 */
package com.lanrotro.plantix.ondc;

public final class OndcOrderFeedbackViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
