/*
 * Declares the hook that injects a DebugExoplayerActivity's fields.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugExoplayerActivity_GeneratedInjector {
  void injectDebugExoplayerActivity(DebugExoplayerActivity debugExoplayerActivity);
}
