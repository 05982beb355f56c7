package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

/**
 * Binds the field_scouting_head_item layout: a root ConstraintLayout holding three TextViews and a
 * TtsMediaButton. There is only the three-argument inflate, so callers always state a parent,
 * possibly null, and whether to attach. bind looks up sub_title, text, title and tts_media_button
 * in that order and throws NullPointerException naming the first one absent.
 */
public final class FieldScoutingHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  /**
   * Stores the references without any check; bind is the path that verifies them.
   */
  public FieldScoutingHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subTitle, @NonNull TextView text, @NonNull TextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root. A non-null parent
    // provides layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.field_scouting_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldScoutingHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the throw below reports the right name. If sub_title
    // and text are found but title is not, the message names title and tts_media_button is never
    // checked.
    missingId: {
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FieldScoutingHeadItemBinding((ConstraintLayout) rootView, subTitle, text, title,
          ttsMediaButton);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
