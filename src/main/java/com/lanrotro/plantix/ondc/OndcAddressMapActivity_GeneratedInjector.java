/*
 * Declares the single injection method for an OndcAddressMapActivity instance.
 */
package com.lanrotro.plantix.ondc;

public interface OndcAddressMapActivity_GeneratedInjector {
  void injectOndcAddressMapActivity(OndcAddressMapActivity ondcAddressMapActivity);
}
