/*
 * Binds the gallery image card of the home screen, whose root is a MaterialCardView holding a
 * chevron, a date, a diagnosis text, an image and a BadgeLabelView stage label. inflate creates
 * the card without attaching it, adds it when asked, and delegates to bind. bind resolves the five
 * children in a fixed order and constructs the binding only when all of them are found. A missing
 * child stops the search and raises an exception naming that id, so no partially filled binding is
 * ever returned.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class HomeItemGalleryImageBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView diagnosisText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BadgeLabelView stageText;

  public HomeItemGalleryImageBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView date, @NonNull TextView diagnosisText,
      @NonNull AppCompatImageView image, @NonNull BadgeLabelView stageText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.date = date;
    this.diagnosisText = diagnosisText;
    this.image = image;
    this.stageText = stageText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on a non-null parent because of the addView below, and inflation
    // itself never attaches.
    View root = inflater.inflate(R.layout.home_item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemGalleryImageBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share id, so after a break it holds the first absent view in the order chevron,
    // date, diagnosis_text, image, stage_text.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.diagnosis_text;
      TextView diagnosisText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stage_text;
      // The stage label is bound as BadgeLabelView, so the view with stage_text in the layout must
      // be that type for the assignment to succeed.
      BadgeLabelView stageText = ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      // Unlike the other home item bindings, this root is cast to MaterialCardView, so the layout
      // must use a card as its top element.
      return new HomeItemGalleryImageBinding((MaterialCardView) rootView, chevron, date,
          diagnosisText, image, stageText);
    }
    // For example, a card missing only its date view fails on the second lookup, and the message
    // names date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
