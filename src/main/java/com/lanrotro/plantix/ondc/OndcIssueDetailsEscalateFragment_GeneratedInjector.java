/*
 * Declares the single injection method for OndcIssueDetailsEscalateFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueDetailsEscalateFragment_GeneratedInjector {
  void injectOndcIssueDetailsEscalateFragment(
      OndcIssueDetailsEscalateFragment ondcIssueDetailsEscalateFragment);
}
