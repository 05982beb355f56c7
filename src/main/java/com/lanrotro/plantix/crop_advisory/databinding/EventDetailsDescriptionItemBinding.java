/*
 * Wraps the event description layout, a ConstraintLayout with title, date, week and body labels
 * plus a TtsMediaButton, as one object with typed fields. inflate creates the layout and passes
 * its root to bind. bind alone serves roots inflated elsewhere, looking up all five children by id
 * and throwing if any is absent, so a returned binding never holds a null view.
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

public final class EventDetailsDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView eventDetailsDescriptionDate;

  @NonNull
  public final TextView eventDetailsDescriptionText;

  @NonNull
  public final TextView eventDetailsDescriptionTitle;

  @NonNull
  public final TextView eventDetailsDescriptionWeek;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public EventDetailsDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventDetailsDescriptionDate, @NonNull TextView eventDetailsDescriptionText,
      @NonNull TextView eventDetailsDescriptionTitle, @NonNull TextView eventDetailsDescriptionWeek,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.eventDetailsDescriptionDate = eventDetailsDescriptionDate;
    this.eventDetailsDescriptionText = eventDetailsDescriptionText;
    this.eventDetailsDescriptionTitle = eventDetailsDescriptionTitle;
    this.eventDetailsDescriptionWeek = eventDetailsDescriptionWeek;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root;
    // the addView below then runs at most once, and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path: break leaves id set to the
    // view that was not found.
    missingId: {
      id = R.id.event_details_description_date;
      TextView eventDetailsDescriptionDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsDescriptionDate == null) {
        break missingId;
      }

      id = R.id.event_details_description_text;
      TextView eventDetailsDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsDescriptionText == null) {
        break missingId;
      }

      id = R.id.event_details_description_title;
      TextView eventDetailsDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.event_details_description_week;
      TextView eventDetailsDescriptionWeek = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsDescriptionWeek == null) {
        break missingId;
      }

      // This is the last lookup; if only this button is absent, the four labels are found and
      // discarded, and the exception names tts_media_button.
      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must itself be a ConstraintLayout or
      // the cast throws.
      return new EventDetailsDescriptionItemBinding((ConstraintLayout) rootView,
          eventDetailsDescriptionDate, eventDetailsDescriptionText, eventDetailsDescriptionTitle,
          eventDetailsDescriptionWeek, ttsMediaButton);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
