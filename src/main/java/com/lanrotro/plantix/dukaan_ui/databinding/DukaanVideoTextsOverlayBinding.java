/*
 * Binds a text overlay whose root is the custom DukaanVideoTextOverlay view, exposing the
 * text_overlay_list container and the video_title text. bind only wraps a view that is already
 * inflated. DukaanPromotedProductItemOverlayBinding.bind calls it on its video_overlay child.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanVideoTextOverlay;
public final class DukaanVideoTextsOverlayBinding implements ViewBinding {
  @NonNull
  public final DukaanVideoTextOverlay rootView;

  @NonNull
  public final LinearLayoutCompat textOverlayList;

  @NonNull
  public final TextView videoTitle;

  public DukaanVideoTextsOverlayBinding(@NonNull DukaanVideoTextOverlay rootView,
      @NonNull LinearLayoutCompat textOverlayList, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.textOverlayList = textOverlayList;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public DukaanVideoTextOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanVideoTextsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // text_overlay_list is checked before video_title, so when both are absent the exception names
    // text_overlay_list, the ID id still holds after the break.
    missingId: {
      id = R.id.text_overlay_list;
      LinearLayoutCompat textOverlayList = ViewBindings.findChildViewById(rootView, id);
      if (textOverlayList == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root must be a DukaanVideoTextOverlay, otherwise this cast throws ClassCastException.
      return new DukaanVideoTextsOverlayBinding((DukaanVideoTextOverlay) rootView, textOverlayList,
          videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
