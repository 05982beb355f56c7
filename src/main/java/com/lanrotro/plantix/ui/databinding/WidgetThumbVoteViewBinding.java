package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;

/**
 * Holds the count label and icon of the widget_thumb_vote_view layout. inflate attaches the layout
 * to a non-null parent and then binds against that parent. bind finds each view by id and throws
 * as soon as one is absent, naming it.
 */
public final class WidgetThumbVoteViewBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView thumbVoteCount;

  @NonNull
  public final AppCompatImageView thumbVoteIcon;

  public WidgetThumbVoteViewBinding(@NonNull View rootView, @NonNull TextView thumbVoteCount,
      @NonNull AppCompatImageView thumbVoteIcon) {
    this.rootView = rootView;
    this.thumbVoteCount = thumbVoteCount;
    this.thumbVoteIcon = thumbVoteIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetThumbVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the non-null annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added as children of the parent, which is why bind then receives the parent as
    // the root.
    inflater.inflate(R.layout.widget_thumb_vote_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetThumbVoteViewBinding bind(@NonNull View rootView) {
    int id;
    // The count label is looked up before the icon. If the label is missing, the icon lookup never
    // runs and the label's id is the one reported.
    missingId: {
      id = R.id.thumb_vote_count;
      TextView thumbVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (thumbVoteCount == null) {
        break missingId;
      }

      id = R.id.thumb_vote_icon;
      AppCompatImageView thumbVoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbVoteIcon == null) {
        break missingId;
      }

      return new WidgetThumbVoteViewBinding((View) rootView, thumbVoteCount, thumbVoteIcon);
    }
    // The message is built from the resource name of whichever id was being looked up when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
