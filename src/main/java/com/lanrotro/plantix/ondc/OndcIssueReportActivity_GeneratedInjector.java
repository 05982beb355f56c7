/*
 * Declares a single method that receives an OndcIssueReportActivity for member injection.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueReportActivity_GeneratedInjector {
  void injectOndcIssueReportActivity(OndcIssueReportActivity ondcIssueReportActivity);
}
