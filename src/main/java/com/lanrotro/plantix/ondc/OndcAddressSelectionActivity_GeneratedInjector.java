/*
 * Declares the method that injects fields into OndcAddressSelectionActivity.
 */
package com.lanrotro.plantix.ondc;

public interface OndcAddressSelectionActivity_GeneratedInjector {
  void injectOndcAddressSelectionActivity(
      OndcAddressSelectionActivity ondcAddressSelectionActivity);
}
