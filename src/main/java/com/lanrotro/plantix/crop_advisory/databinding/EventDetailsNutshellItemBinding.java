/*
 * Wraps the event nutshell layout, a ConstraintLayout with a title, a bullet-points label and a
 * TtsMediaButton, as one object with typed fields. inflate builds the layout and passes its root
 * to bind. bind also accepts roots inflated elsewhere, finds all three children by id and throws
 * if any is absent, so no field of a returned binding is null.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class EventDetailsNutshellItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView eventDetailsNutshellBulletPoints;

  @NonNull
  public final TextView eventDetailsNutshellTitle;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public EventDetailsNutshellItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventDetailsNutshellBulletPoints,
      @NonNull TextView eventDetailsNutshellTitle, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.eventDetailsNutshellBulletPoints = eventDetailsNutshellBulletPoints;
    this.eventDetailsNutshellTitle = eventDetailsNutshellTitle;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsNutshellItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching; the addView below runs once
    // only if requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_nutshell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsNutshellItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bullet points, title, button; each break leaves id on the view that was missing,
    // so a layout lacking both title and button reports the title.
    missingId: {
      id = R.id.event_details_nutshell_bulletPoints;
      TextView eventDetailsNutshellBulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsNutshellBulletPoints == null) {
        break missingId;
      }

      id = R.id.event_details_nutshell_title;
      TextView eventDetailsNutshellTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsNutshellTitle == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      return new EventDetailsNutshellItemBinding((ConstraintLayout) rootView,
          eventDetailsNutshellBulletPoints, eventDetailsNutshellTitle, ttsMediaButton);
    }
    // getResourceName turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
