/*
 * Declares one method that takes an OndcPaymentActivity so its members can be injected.
 */
package com.lanrotro.plantix.ondc;

public interface OndcPaymentActivity_GeneratedInjector {
  void injectOndcPaymentActivity(OndcPaymentActivity ondcPaymentActivity);
}
