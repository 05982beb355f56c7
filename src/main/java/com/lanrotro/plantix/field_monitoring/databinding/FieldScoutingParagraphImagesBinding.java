/*
 * Wraps a FieldScoutingParagraphImagesContainer that already exists in a view tree; there is no
 * inflate method and no child lookup, so bind only rejects null and casts the given view to that
 * container type.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.field_monitoring.ui.FieldScoutingParagraphImagesContainer;

public final class FieldScoutingParagraphImagesBinding implements ViewBinding {
  @NonNull
  public final FieldScoutingParagraphImagesContainer rootView;

  public FieldScoutingParagraphImagesBinding(@NonNull FieldScoutingParagraphImagesContainer rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FieldScoutingParagraphImagesContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingParagraphImagesBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message rootView because the NonNull annotation alone
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here.
    return new FieldScoutingParagraphImagesBinding((FieldScoutingParagraphImagesContainer) rootView
        );
  }
}
