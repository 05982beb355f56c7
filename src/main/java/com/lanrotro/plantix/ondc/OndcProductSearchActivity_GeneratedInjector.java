/*
 * Declares a single method that receives an OndcProductSearchActivity for member injection.
 */
package com.lanrotro.plantix.ondc;

public interface OndcProductSearchActivity_GeneratedInjector {
  void injectOndcProductSearchActivity(OndcProductSearchActivity ondcProductSearchActivity);
}
