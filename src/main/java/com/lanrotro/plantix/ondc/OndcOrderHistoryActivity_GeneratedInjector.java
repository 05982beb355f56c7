/*
 * Declares a single method that receives an OndcOrderHistoryActivity for member injection.
 */
package com.lanrotro.plantix.ondc;

public interface OndcOrderHistoryActivity_GeneratedInjector {
  void injectOndcOrderHistoryActivity(OndcOrderHistoryActivity ondcOrderHistoryActivity);
}
