/*
 * Gives a DebugFieldsMapActivity its two field use cases: one that fetches preset fields and one
 * that checks the map area size before a preset-field request. Each static method writes one
 * field.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.domain.fields.usecase.GetPresetFieldsUseCase;
import com.lanrotro.plantix.domain.fields.usecase.IsMapAreaTooLargeToRequestPresetFieldsUseCase;

public final class DebugFieldsMapActivity_MembersInjector {
  public static void injectGetFields(DebugFieldsMapActivity instance,
      GetPresetFieldsUseCase getFields) {
    instance.getFields = getFields;
  }

  public static void injectIsMapAreaTooLargeToRequestPresetFields(
      DebugFieldsMapActivity instance,
      IsMapAreaTooLargeToRequestPresetFieldsUseCase isMapAreaTooLargeToRequestPresetFields) {
    instance.isMapAreaTooLargeToRequestPresetFields = isMapAreaTooLargeToRequestPresetFields;
  }
}
