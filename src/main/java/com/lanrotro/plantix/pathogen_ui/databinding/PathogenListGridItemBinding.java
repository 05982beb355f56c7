/*
 * Holds typed references to the views of one pathogen grid card: a MaterialCardView root plus a
 * badge group, a content layout, a class label, an image and a name label. inflate builds the card
 * from R.layout.pathogen_list_grid_item without attaching it, adds it to parent only when asked,
 * then hands it to bind. bind looks up each child by ID and either returns a binding with every
 * field filled or throws a NullPointerException naming the first ID it could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.pathogen_ui.PathogenTrendBadgeGroup;
public final class PathogenListGridItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final PathogenTrendBadgeGroup badges;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final TextView pathogenClass;

  @NonNull
  public final AppCompatImageView pathogenImage;

  @NonNull
  public final TextView pathogenName;

  public PathogenListGridItemBinding(@NonNull MaterialCardView rootView,
      @NonNull PathogenTrendBadgeGroup badges, @NonNull ConstraintLayout cardContent,
      @NonNull TextView pathogenClass, @NonNull AppCompatImageView pathogenImage,
      @NonNull TextView pathogenName) {
    this.rootView = rootView;
    this.badges = badges;
    this.cardContent = cardContent;
    this.pathogenClass = pathogenClass;
    this.pathogenImage = pathogenImage;
    this.pathogenName = pathogenName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the card itself while still letting parent
    // supply layout params; the separate addView then attaches it, so a null parent with
    // attachToParent true fails with a NullPointerException at that call.
    View root = inflater.inflate(R.layout.pathogen_list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenListGridItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both badges and pathogen_name are absent the error
      // names badges, the first one checked.
      id = R.id.badges;
      PathogenTrendBadgeGroup badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.pathogen_class;
      TextView pathogenClass = ViewBindings.findChildViewById(rootView, id);
      if (pathogenClass == null) {
        break missingId;
      }

      id = R.id.pathogen_image;
      AppCompatImageView pathogenImage = ViewBindings.findChildViewById(rootView, id);
      if (pathogenImage == null) {
        break missingId;
      }

      id = R.id.pathogen_name;
      TextView pathogenName = ViewBindings.findChildViewById(rootView, id);
      if (pathogenName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root type fails
      // here with a ClassCastException instead of the missing-ID error.
      return new PathogenListGridItemBinding((MaterialCardView) rootView, badges, cardContent,
          pathogenClass, pathogenImage, pathogenName);
    }
    // Only reached through a break, so id is the first ID that was not found; getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
