/*
 * Declares the one method through which a DebugDukaanPromotedVideosPreviewActivity receives its
 * injected members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugDukaanPromotedVideosPreviewActivity_GeneratedInjector {
  void injectDebugDukaanPromotedVideosPreviewActivity(
      DebugDukaanPromotedVideosPreviewActivity debugDukaanPromotedVideosPreviewActivity);
}
