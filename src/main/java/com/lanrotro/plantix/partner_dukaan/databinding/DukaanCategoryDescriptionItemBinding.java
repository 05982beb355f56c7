/*
 * Binds one category description row. inflate builds the view under an optional parent, and bind
 * collects four required children: a Barrier, an icon and two text views. Only the three-argument
 * inflate exists, so callers always choose the parent and whether to attach. The first missing ID
 * stops binding with a NullPointerException that names that resource.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanCategoryDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  public DukaanCategoryDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView icon, @NonNull TextView name,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies the layout params for the row. When attachToParent is true, parent must
   * not be null, because addView is called on it.
   */
  @NonNull
  public static DukaanCategoryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the row is added to the parent at most once, through addView.
    View root = inflater.inflate(R.layout.dukaan_category_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanCategoryDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Barrier is required like any other view. A layout without it fails binding even though
      // the barrier draws nothing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast last, so the layout's top view must be a ConstraintLayout even when every
      // child was found.
      return new DukaanCategoryDescriptionItemBinding((ConstraintLayout) rootView, barrier, icon,
          name, text);
    }
    // For example, if the text view is missing, id was last set to R.id.text and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
