/*
 * Wraps the task row layout, a ConstraintLayout with a chevron, a task icon and a task name label,
 * as one object with typed fields. Callers either go through inflate, which hands the new root to
 * bind, or give an existing root to bind directly. bind looks up each child by id and fails fast
 * when one is absent.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropAdvisoryTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final TextView taskName;

  public CropAdvisoryTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView taskIcon,
      @NonNull TextView taskName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.taskIcon = taskIcon;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while
    // attaching is done below only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.crop_advisory_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the exception reports
    // the first missing one, e.g. task_icon when chevron was found.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.task_icon;
      AppCompatImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      return new CropAdvisoryTaskItemBinding((ConstraintLayout) rootView, chevron, taskIcon,
          taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
