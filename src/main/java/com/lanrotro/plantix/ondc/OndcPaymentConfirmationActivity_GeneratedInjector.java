/*
 * Declares one method that receives an OndcPaymentConfirmationActivity for member injection.
 */
package com.lanrotro.plantix.ondc;

public interface OndcPaymentConfirmationActivity_GeneratedInjector {
  void injectOndcPaymentConfirmationActivity(
      OndcPaymentConfirmationActivity ondcPaymentConfirmationActivity);
}
