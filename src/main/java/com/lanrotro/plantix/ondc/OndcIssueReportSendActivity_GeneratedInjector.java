/*
 * Declares one method that accepts an OndcIssueReportSendActivity to inject its members.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssueReportSendActivity_GeneratedInjector {
  void injectOndcIssueReportSendActivity(OndcIssueReportSendActivity ondcIssueReportSendActivity);
}
