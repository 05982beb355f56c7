/*
 * Declares the injection hook for a DebugExoplayerListActivity.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugExoplayerListActivity_GeneratedInjector {
  void injectDebugExoplayerListActivity(DebugExoplayerListActivity debugExoplayerListActivity);
}
