/*
 * Binds the add-field card layout to typed fields. inflate builds the view tree detached from the
 * parent, attaches it when asked, and hands the root to bind. bind looks up the plus icon and then
 * the label by id under that root and passes both, with the root card, to the private constructor.
 * If either child is not found, bind throws, naming the resource of the id that was not found.
 */
package com.lanrotro.plantix.fields_ui.databinding;

import com.lanrotro.plantix.fields_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the carousel's last card, which adds a field.
 */
public final class FieldCarouselAddItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView addPlus;

  @NonNull
  public final TextView addText;

  private FieldCarouselAddItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView addPlus, @NonNull TextView addText) {
    this.rootView = rootView;
    this.addPlus = addPlus;
    this.addText = addText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCarouselAddItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets the layout take its layout
    // parameters from parent while bind still receives the inflated root; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.field_carousel_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCarouselAddItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that was not
    // found, so one error path serves both views.
    missingId: {
      id = R.id.add_plus;
      AppCompatImageView addPlus = ViewBindings.findChildViewById(rootView, id);
      if (addPlus == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; any other root class throws
      // ClassCastException here.
      return new FieldCarouselAddItemBinding((MaterialCardView) rootView, addPlus, addText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
