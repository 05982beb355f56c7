/*
 * Binds an existing view tree holding three chips and a crop tag text laid out against a
 * constraint barrier. There is no inflate method, so the caller must already have these views and
 * pass their root to bind. bind finds each child by id and throws a NullPointerException naming
 * the first missing one.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
public final class ComposePostAddMediaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip addCrop;

  @NonNull
  public final Chip addPicture;

  @NonNull
  public final Chip addVideo;

  @NonNull
  public final Barrier cropTagBarrier;

  @NonNull
  public final TextView cropTagText;

  /**
   * Keeps the views as passed; bind is what ensures each one is present.
   */
  public ComposePostAddMediaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip addCrop, @NonNull Chip addPicture, @NonNull Chip addVideo,
      @NonNull Barrier cropTagBarrier, @NonNull TextView cropTagText) {
    this.rootView = rootView;
    this.addCrop = addCrop;
    this.addPicture = addPicture;
    this.addVideo = addVideo;
    this.cropTagBarrier = cropTagBarrier;
    this.cropTagText = cropTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposePostAddMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a failure breaks out with id left at the failed id. For
    // example, if add_video is absent, both earlier chips are found, then the throw below names
    // add_video's resource.
    missingId: {
      id = R.id.add_crop;
      Chip addCrop = ViewBindings.findChildViewById(rootView, id);
      if (addCrop == null) {
        break missingId;
      }

      id = R.id.add_picture;
      Chip addPicture = ViewBindings.findChildViewById(rootView, id);
      if (addPicture == null) {
        break missingId;
      }

      id = R.id.add_video;
      Chip addVideo = ViewBindings.findChildViewById(rootView, id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.crop_tag_barrier;
      // The barrier is a ConstraintLayout helper with its own id, so it is looked up and required
      // just like the visible views.
      Barrier cropTagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cropTagBarrier == null) {
        break missingId;
      }

      id = R.id.crop_tag_text;
      TextView cropTagText = ViewBindings.findChildViewById(rootView, id);
      if (cropTagText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, but only after all five
      // children are found.
      return new ComposePostAddMediaLayoutBinding((ConstraintLayout) rootView, addCrop, addPicture,
          addVideo, cropTagBarrier, cropTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
