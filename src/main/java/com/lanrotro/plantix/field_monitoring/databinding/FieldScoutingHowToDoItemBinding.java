/*
 * Binds the views of the field_scouting_how_to_do_item layout to typed final fields. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id, wraps the
 * three bullet children in FieldScoutingParagraphBlockBinding, and passes everything to the
 * constructor. The first child not found ends binding with a NullPointerException naming that id.
 * Every field is set once in the constructor, so a binding always reflects the tree it was built
 * from.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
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

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class FieldScoutingHowToDoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for a paragraph block child; that block's own children are resolved by
   * FieldScoutingParagraphBlockBinding.bind while this binding is built, and the same holds for
   * lookPatternsBullets and visitFieldsBullets.
   */
  @NonNull
  public final FieldScoutingParagraphBlockBinding checkSpotsBullets;

  @NonNull
  public final AppCompatImageView fieldSpottingImage1;

  @NonNull
  public final AppCompatImageView fieldSpottingImage2;

  @NonNull
  public final AppCompatImageView fieldSpottingImage3;

  /**
   * Both barriers are looked up like any other child, so the layout must keep them or bind throws.
   */
  @NonNull
  public final Barrier imagesBottomBarrier;

  @NonNull
  public final Barrier imagesTopBarrier;

  @NonNull
  public final FieldScoutingParagraphBlockBinding lookPatternsBullets;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  @NonNull
  public final FieldScoutingParagraphBlockBinding visitFieldsBullets;

  public FieldScoutingHowToDoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldScoutingParagraphBlockBinding checkSpotsBullets,
      @NonNull AppCompatImageView fieldSpottingImage1,
      @NonNull AppCompatImageView fieldSpottingImage2,
      @NonNull AppCompatImageView fieldSpottingImage3, @NonNull Barrier imagesBottomBarrier,
      @NonNull Barrier imagesTopBarrier, @NonNull FieldScoutingParagraphBlockBinding lookPatternsBullets,
      @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton,
      @NonNull FieldScoutingParagraphBlockBinding visitFieldsBullets) {
    this.rootView = rootView;
    this.checkSpotsBullets = checkSpotsBullets;
    this.fieldSpottingImage1 = fieldSpottingImage1;
    this.fieldSpottingImage2 = fieldSpottingImage2;
    this.fieldSpottingImage3 = fieldSpottingImage3;
    this.imagesBottomBarrier = imagesBottomBarrier;
    this.imagesTopBarrier = imagesTopBarrier;
    this.lookPatternsBullets = lookPatternsBullets;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
    this.visitFieldsBullets = visitFieldsBullets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingHowToDoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so addView below attaches it with those params; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.field_scouting_how_to_do_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldScoutingHowToDoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // sought, so the code after the block reports exactly the first missing view in lookup order;
    // if both title and tts_media_button were missing, only title is reported.
    missingId: {
      id = R.id.check_spots_bullets;
      // Assigning the result to a typed local is also a cast, so a child of the wrong view type
      // throws ClassCastException at its lookup rather than the missing-view exception.
      View checkSpotsBullets = ViewBindings.findChildViewById(rootView, id);
      if (checkSpotsBullets == null) {
        break missingId;
      }
      // Binding the nested block as soon as its view is found means a missing view inside that
      // block throws from its own bind before the remaining ids of this layout are checked.
      FieldScoutingParagraphBlockBinding binding_checkSpotsBullets = FieldScoutingParagraphBlockBinding.bind(checkSpotsBullets);

      id = R.id.field_spotting_image_1;
      AppCompatImageView fieldSpottingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (fieldSpottingImage1 == null) {
        break missingId;
      }

      id = R.id.field_spotting_image_2;
      AppCompatImageView fieldSpottingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (fieldSpottingImage2 == null) {
        break missingId;
      }

      id = R.id.field_spotting_image_3;
      AppCompatImageView fieldSpottingImage3 = ViewBindings.findChildViewById(rootView, id);
      if (fieldSpottingImage3 == null) {
        break missingId;
      }

      id = R.id.images_bottom_barrier;
      Barrier imagesBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imagesBottomBarrier == null) {
        break missingId;
      }

      id = R.id.images_top_barrier;
      Barrier imagesTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imagesTopBarrier == null) {
        break missingId;
      }

      id = R.id.look_patterns_bullets;
      View lookPatternsBullets = ViewBindings.findChildViewById(rootView, id);
      if (lookPatternsBullets == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_lookPatternsBullets = FieldScoutingParagraphBlockBinding.bind(lookPatternsBullets);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      id = R.id.visit_fields_bullets;
      View visitFieldsBullets = ViewBindings.findChildViewById(rootView, id);
      if (visitFieldsBullets == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_visitFieldsBullets = FieldScoutingParagraphBlockBinding.bind(visitFieldsBullets);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were already found.
      return new FieldScoutingHowToDoItemBinding((ConstraintLayout) rootView, binding_checkSpotsBullets,
          fieldSpottingImage1, fieldSpottingImage2, fieldSpottingImage3, imagesBottomBarrier,
          imagesTopBarrier, binding_lookPatternsBullets, title, ttsMediaButton,
          binding_visitFieldsBullets);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/title, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
