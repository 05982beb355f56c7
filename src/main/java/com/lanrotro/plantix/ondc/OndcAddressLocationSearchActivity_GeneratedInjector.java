/*
 * Declares one method that injects the fields of an OndcAddressLocationSearchActivity.
 */
package com.lanrotro.plantix.ondc;

public interface OndcAddressLocationSearchActivity_GeneratedInjector {
  void injectOndcAddressLocationSearchActivity(
      OndcAddressLocationSearchActivity ondcAddressLocationSearchActivity);
}
