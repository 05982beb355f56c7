/*
 * Binds the preventive-chemical layout and exposes its root ConstraintLayout plus a title, a
 * TtsMediaButton and an InfoBox as final fields. inflate creates the tree and passes it to bind,
 * and bind can also wrap a view inflated elsewhere. bind looks up the three children in a fixed
 * order and stops at the first absent one, so a binding object exists only when all of them were
 * found.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class PathogenDetailsPreventiveChemicalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  @NonNull
  public final InfoBox warnBox;

  public PathogenDetailsPreventiveChemicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title, @NonNull TtsMediaButton ttsMediaButton,
      @NonNull InfoBox warnBox) {
    this.rootView = rootView;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
    this.warnBox = warnBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsPreventiveChemicalBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent still supplies layout parameters here. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pathogen_details_preventive_chemical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsPreventiveChemicalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if title and tts_media_button resolve but warn_box does not, the exception text
    // ends with the resource name of warn_box in package:id/warn_box form.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      id = R.id.warn_box;
      InfoBox warnBox = ViewBindings.findChildViewById(rootView, id);
      if (warnBox == null) {
        break missingId;
      }

      return new PathogenDetailsPreventiveChemicalBinding((ConstraintLayout) rootView, title,
          ttsMediaButton, warnBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
