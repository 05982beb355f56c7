/*
 * Declares the single injection method for OndcIssueDetailsReplyFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueDetailsReplyFragment_GeneratedInjector {
  void injectOndcIssueDetailsReplyFragment(
      OndcIssueDetailsReplyFragment ondcIssueDetailsReplyFragment);
}
