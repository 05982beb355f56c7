/*
 * Declares one method that accepts an OndcProductDetailsActivity to inject its members.
 */
package com.lanrotro.plantix.ondc;

public interface OndcProductDetailsActivity_GeneratedInjector {
  void injectOndcProductDetailsActivity(OndcProductDetailsActivity ondcProductDetailsActivity);
}
