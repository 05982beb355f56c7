/*
 * provide() returns true unconditionally; the class has no other members.
 */
package com.lanrotro.plantix.ondc;

public final class OndcIssueDetailsConversationViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
