/*
 * Declares one method that accepts an OndcOrderFeedbackActivity to inject its members.
 */
package com.lanrotro.plantix.ondc;

public interface OndcOrderFeedbackActivity_GeneratedInjector {
  void injectOndcOrderFeedbackActivity(OndcOrderFeedbackActivity ondcOrderFeedbackActivity);
}
