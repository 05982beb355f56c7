/*
 * Declares the single injection method for OndcDeliveryFeedbackActivity.
 */
package com.lanrotro.plantix.ondc;

public interface OndcDeliveryFeedbackActivity_GeneratedInjector {
  void injectOndcDeliveryFeedbackActivity(
      OndcDeliveryFeedbackActivity ondcDeliveryFeedbackActivity);
}
