/*
 * Sets the FocusCropRepository that the activity declares with @Inject by assigning it directly to
 * the public field.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository;

public final class DebugCropColorActivity_MembersInjector {
  public static void injectFocusCropRepository(DebugCropColorActivity instance,
      FocusCropRepository focusCropRepository) {
    instance.focusCropRepository = focusCropRepository;
  }
}
