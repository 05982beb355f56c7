/*
 * Declares the single method that injects a DebugExtractDatabaseFileActivity's members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugExtractDatabaseFileActivity_GeneratedInjector {
  void injectDebugExtractDatabaseFileActivity(
      DebugExtractDatabaseFileActivity debugExtractDatabaseFileActivity);
}
