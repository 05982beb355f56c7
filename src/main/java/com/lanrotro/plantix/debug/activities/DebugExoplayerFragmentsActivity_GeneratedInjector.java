/*
 * Declares the single method that injects a DebugExoplayerFragmentsActivity's members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugExoplayerFragmentsActivity_GeneratedInjector {
  void injectDebugExoplayerFragmentsActivity(
      DebugExoplayerFragmentsActivity debugExoplayerFragmentsActivity);
}
