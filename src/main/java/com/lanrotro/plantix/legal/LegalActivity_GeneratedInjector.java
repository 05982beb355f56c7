/*
 * Entry point through which the injection component fills LegalActivity's fields.
 */
package com.lanrotro.plantix.legal;

public interface LegalActivity_GeneratedInjector {
  void injectLegalActivity(LegalActivity activity);
}
