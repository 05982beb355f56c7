/*
 * Binds the views of the field_scouting_paragraph_images_template layout: a single image with
 * caption and a pair of images with captions, each image wrapped in a
 * PestScoutingImageViewBinding, plus two Flow helpers. Unlike the item bindings here, inflate adds
 * the layout's contents straight into the given parent and binds the parent itself. The binding's
 * root is therefore that parent, typed only as View. bind resolves each child by id and throws
 * NullPointerException naming the first one missing.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldScoutingParagraphImagesTemplateBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which after inflate is the parent that received the
   * template's views; no cast is made, so any View type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PestScoutingImageViewBinding image1;

  @NonNull
  public final TextView image1Caption;

  @NonNull
  public final PestScoutingImageViewBinding image2;

  @NonNull
  public final TextView image2Caption;

  @NonNull
  public final PestScoutingImageViewBinding singleImage;

  @NonNull
  public final TextView singleImageCaption;

  @NonNull
  public final Flow twoImagesCaptionsFlow;

  @NonNull
  public final Flow twoImagesFlow;

  public FieldScoutingParagraphImagesTemplateBinding(@NonNull View rootView,
      @NonNull PestScoutingImageViewBinding image1, @NonNull TextView image1Caption,
      @NonNull PestScoutingImageViewBinding image2, @NonNull TextView image2Caption,
      @NonNull PestScoutingImageViewBinding singleImage, @NonNull TextView singleImageCaption,
      @NonNull Flow twoImagesCaptionsFlow, @NonNull Flow twoImagesFlow) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image1Caption = image1Caption;
    this.image2 = image2;
    this.image2Caption = image2Caption;
    this.singleImage = singleImage;
    this.singleImageCaption = singleImageCaption;
    this.twoImagesCaptionsFlow = twoImagesCaptionsFlow;
    this.twoImagesFlow = twoImagesFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingParagraphImagesTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because both inflation and binding use it; a null fails here with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // the bind call below finds them among parent's children.
    inflater.inflate(R.layout.field_scouting_paragraph_images_template, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldScoutingParagraphImagesTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and id keeps that id; if image_2 is missing, image_1 and its
    // caption have already been found, and the message names image_2.
    missingId: {
      id = R.id.image_1;
      View image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }
      // Each image is wrapped as soon as its view is found, before the later ids here are checked.
      PestScoutingImageViewBinding binding_image1 = PestScoutingImageViewBinding.bind(image1);

      id = R.id.image_1_caption;
      TextView image1Caption = ViewBindings.findChildViewById(rootView, id);
      if (image1Caption == null) {
        break missingId;
      }

      id = R.id.image_2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }
      PestScoutingImageViewBinding binding_image2 = PestScoutingImageViewBinding.bind(image2);

      id = R.id.image_2_caption;
      TextView image2Caption = ViewBindings.findChildViewById(rootView, id);
      if (image2Caption == null) {
        break missingId;
      }

      id = R.id.single_image;
      View singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }
      PestScoutingImageViewBinding binding_singleImage = PestScoutingImageViewBinding.bind(singleImage);

      id = R.id.single_image_caption;
      TextView singleImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (singleImageCaption == null) {
        break missingId;
      }

      id = R.id.two_images_captions_flow;
      // The Flow helpers are looked up like ordinary views, so both must exist under the root or
      // bind throws.
      Flow twoImagesCaptionsFlow = ViewBindings.findChildViewById(rootView, id);
      if (twoImagesCaptionsFlow == null) {
        break missingId;
      }

      id = R.id.two_images_flow;
      Flow twoImagesFlow = ViewBindings.findChildViewById(rootView, id);
      if (twoImagesFlow == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so this works for whatever view type hosts the
      // template.
      return new FieldScoutingParagraphImagesTemplateBinding(rootView, binding_image1,
          image1Caption, binding_image2, image2Caption, binding_singleImage, singleImageCaption,
          twoImagesCaptionsFlow, twoImagesFlow);
    }
    // The id left in place by the break becomes a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
