/*
 * Declares the single method that injects fields into OndcAddressInputActivity.
 */
package com.lanrotro.plantix.ondc;

public interface OndcAddressInputActivity_GeneratedInjector {
  void injectOndcAddressInputActivity(
      OndcAddressInputActivity ondcAddressInputActivity);
}
