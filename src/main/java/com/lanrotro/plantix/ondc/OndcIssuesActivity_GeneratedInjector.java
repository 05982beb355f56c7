/*
 * Declares one method that receives an OndcIssuesActivity so its members can be injected.
 */
package com.lanrotro.plantix.ondc;

public interface OndcIssuesActivity_GeneratedInjector {
  void injectOndcIssuesActivity(OndcIssuesActivity ondcIssuesActivity);
}
