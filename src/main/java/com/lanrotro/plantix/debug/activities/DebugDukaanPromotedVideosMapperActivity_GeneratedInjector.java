/*
 * Declares the one method through which a DebugDukaanPromotedVideosMapperActivity receives its
 * injected members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugDukaanPromotedVideosMapperActivity_GeneratedInjector {
  void injectDebugDukaanPromotedVideosMapperActivity(
      DebugDukaanPromotedVideosMapperActivity debugDukaanPromotedVideosMapperActivity);
}
