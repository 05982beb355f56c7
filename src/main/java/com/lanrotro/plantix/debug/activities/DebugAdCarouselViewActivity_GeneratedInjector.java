/*
 * Declares the single hook for injecting a DebugAdCarouselViewActivity's members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugAdCarouselViewActivity_GeneratedInjector {
  void injectDebugAdCarouselViewActivity(DebugAdCarouselViewActivity debugAdCarouselViewActivity);
}
