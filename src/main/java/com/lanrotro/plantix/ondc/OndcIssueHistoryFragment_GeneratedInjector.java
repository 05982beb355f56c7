/*
 * Declares one method that takes an OndcIssueHistoryFragment; implementations supply the injection
 * body.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueHistoryFragment_GeneratedInjector {
  void injectOndcIssueHistoryFragment(OndcIssueHistoryFragment ondcIssueHistoryFragment);
}
