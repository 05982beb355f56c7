/*
 * Binds the debug_simple_tts_item layout: a ConstraintLayout root holding three TextViews and a
 * TtsMediaButton. inflate creates the layout and passes its root to bind. bind resolves every
 * child by id before constructing the binding, so the fields are set once and none of them is
 * null.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class DebugSimpleTtsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView simpleTtsSubText;

  @NonNull
  public final TextView simpleTtsText;

  @NonNull
  public final TextView simpleTtsTitle;

  /**
   * bind resolves this button by id like the text views, so the layout must declare it under
   * tts_button with a type assignable to TtsMediaButton.
   */
  @NonNull
  public final TtsMediaButton ttsButton;

  public DebugSimpleTtsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView simpleTtsSubText, @NonNull TextView simpleTtsText,
      @NonNull TextView simpleTtsTitle, @NonNull TtsMediaButton ttsButton) {
    this.rootView = rootView;
    this.simpleTtsSubText = simpleTtsSubText;
    this.simpleTtsText = simpleTtsText;
    this.simpleTtsTitle = simpleTtsTitle;
    this.ttsButton = ttsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSimpleTtsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which bind casts to
    // ConstraintLayout; parent only provides layout params. With attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.debug_simple_tts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSimpleTtsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so on a break it holds the
    // id of the first missing view, and the message is built from that id's resource name.
    missingId: {
      id = R.id.simple_tts_sub_text;
      TextView simpleTtsSubText = ViewBindings.findChildViewById(rootView, id);
      if (simpleTtsSubText == null) {
        break missingId;
      }

      id = R.id.simple_tts_text;
      TextView simpleTtsText = ViewBindings.findChildViewById(rootView, id);
      if (simpleTtsText == null) {
        break missingId;
      }

      id = R.id.simple_tts_title;
      TextView simpleTtsTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleTtsTitle == null) {
        break missingId;
      }

      id = R.id.tts_button;
      TtsMediaButton ttsButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new DebugSimpleTtsItemBinding((ConstraintLayout) rootView, simpleTtsSubText,
          simpleTtsText, simpleTtsTitle, ttsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
