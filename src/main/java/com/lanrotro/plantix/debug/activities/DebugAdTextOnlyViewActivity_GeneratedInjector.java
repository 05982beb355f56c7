/*
 * Declares the one method that injects a DebugAdTextOnlyViewActivity's fields.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugAdTextOnlyViewActivity_GeneratedInjector {
  void injectDebugAdTextOnlyViewActivity(DebugAdTextOnlyViewActivity debugAdTextOnlyViewActivity);
}
