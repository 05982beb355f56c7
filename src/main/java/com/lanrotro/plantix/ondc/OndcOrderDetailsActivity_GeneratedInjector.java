/*
 * Declares a single method that takes an OndcOrderDetailsActivity for member injection.
 */
package com.lanrotro.plantix.ondc;

public interface OndcOrderDetailsActivity_GeneratedInjector {
  void injectOndcOrderDetailsActivity(OndcOrderDetailsActivity ondcOrderDetailsActivity);
}
