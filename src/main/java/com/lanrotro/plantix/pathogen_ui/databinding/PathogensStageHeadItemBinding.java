/*
 * Binds a stage header: a ConstraintLayout root with a stage icon, a stage name label and a
 * view-all button. inflate creates R.layout.pathogens_stage_head_item unattached, optionally adds
 * it to parent, and hands it to bind. bind resolves the three children in order, then either
 * returns a complete binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class PathogensStageHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stageIcon;

  @NonNull
  public final TextView stageName;

  @NonNull
  public final MaterialButton viewAllButton;

  public PathogensStageHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stageIcon, @NonNull TextView stageName,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.stageIcon = stageIcon;
    this.stageName = stageName;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogensStageHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps root as the header layout; when attachToParent is true, addView
    // attaches it afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.pathogens_stage_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogensStageHeadItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order fixes which ID the error names: with both stage_icon and view_all_button
      // absent, the message names stage_icon.
      id = R.id.stage_icon;
      AppCompatImageView stageIcon = ViewBindings.findChildViewById(rootView, id);
      if (stageIcon == null) {
        break missingId;
      }

      id = R.id.stage_name;
      TextView stageName = ViewBindings.findChildViewById(rootView, id);
      if (stageName == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after every child has been found;
      // another root type throws ClassCastException.
      return new PathogensStageHeadItemBinding((ConstraintLayout) rootView, stageIcon, stageName,
          viewAllButton);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
