/*
 * Binds a paragraph block whose root is a FieldScoutingParagraphBlock. bind finds the barrier, the
 * block text, title and step title, and the images container under the given root, then passes
 * them to the constructor. There is no inflate method, so the root must already exist.
 * FieldScoutingHowToDoItemBinding.bind calls this bind once for each of its three bullet blocks. A
 * missing child raises a NullPointerException naming the first id not found.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.field_monitoring.ui.FieldScoutingParagraphBlock;
import com.lanrotro.plantix.field_monitoring.ui.FieldScoutingParagraphImagesContainer;

public final class FieldScoutingParagraphBlockBinding implements ViewBinding {
  @NonNull
  public final FieldScoutingParagraphBlock rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final TextView blockTitleStep;

  @NonNull
  public final FieldScoutingParagraphImagesContainer imagesContainer;

  public FieldScoutingParagraphBlockBinding(@NonNull FieldScoutingParagraphBlock rootView,
      @NonNull Barrier barrier, @NonNull TextView blockText, @NonNull TextView blockTitle,
      @NonNull TextView blockTitleStep,
      @NonNull FieldScoutingParagraphImagesContainer imagesContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blockText = blockText;
    this.blockTitle = blockTitle;
    this.blockTitleStep = blockTitleStep;
    this.imagesContainer = imagesContainer;
  }

  @Override
  @NonNull
  public FieldScoutingParagraphBlock getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingParagraphBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and id keeps that id for the message below; with barrier and
    // block_text present but block_title absent, the message names block_title and
    // block_title_step is never sought.
    missingId: {
      id = R.id.barrier;
      // The typed assignment casts the found view, so a child of the wrong type throws
      // ClassCastException here.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.block_text;
      TextView blockText = ViewBindings.findChildViewById(rootView, id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_step;
      TextView blockTitleStep = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleStep == null) {
        break missingId;
      }

      id = R.id.images_container;
      FieldScoutingParagraphImagesContainer imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      // The root must be a FieldScoutingParagraphBlock or this cast throws ClassCastException
      // after all five children were found.
      return new FieldScoutingParagraphBlockBinding((FieldScoutingParagraphBlock) rootView, barrier,
          blockText, blockTitle, blockTitleStep, imagesContainer);
    }
    // The resource name, of the form package:id/entry, makes the message identify the layout child
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
