/*
 * Declares the method that injects a DebugDosAndDontsEventActivity's dependencies.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugDosAndDontsEventActivity_GeneratedInjector {
  void injectDebugDosAndDontsEventActivity(DebugDosAndDontsEventActivity debugDosAndDontsEventActivity);
}
