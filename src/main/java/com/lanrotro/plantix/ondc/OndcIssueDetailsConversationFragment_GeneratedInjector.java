/*
 * Declares one method that injects the fields of an OndcIssueDetailsConversationFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueDetailsConversationFragment_GeneratedInjector {
  void injectOndcIssueDetailsConversationFragment(
      OndcIssueDetailsConversationFragment ondcIssueDetailsConversationFragment);
}
