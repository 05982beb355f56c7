/*
 * Declares the method that injects fields into OndcIssueDetailsFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueDetailsFragment_GeneratedInjector {
  void injectOndcIssueDetailsFragment(OndcIssueDetailsFragment ondcIssueDetailsFragment);
}
