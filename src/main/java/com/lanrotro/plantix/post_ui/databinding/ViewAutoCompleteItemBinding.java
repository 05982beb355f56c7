/*
 * Binds the suggestion row layout, whose root is an AutoCompleteItemView, to typed fields for the
 * empty text, image, progress bar, subtitle and title. inflate inflates view_auto_complete_item
 * without attaching it, adds it to the parent when asked, and hands the root to bind, which finds
 * the five views by id. The constructor is private, so bind is the only way to obtain an instance,
 * and the first missing id is named in a NullPointerException.
 */
package com.lanrotro.plantix.post_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.post_ui.R;
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteItemView;

/**
 * Binds a tag suggestion row (view_auto_complete_item): image, title and subtitle, or an empty text,
 * or a progress indicator.
 */
public final class ViewAutoCompleteItemBinding implements ViewBinding {
  @NonNull
  private final AutoCompleteItemView rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewAutoCompleteItemBinding(@NonNull AutoCompleteItemView rootView,
      @NonNull TextView emptyText, @NonNull AppCompatImageView image,
      @NonNull ProgressBar itemProgress, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.image = image;
    this.itemProgress = itemProgress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoCompleteItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the view passed to bind; parent may be null
    // only when attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.view_auto_complete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoCompleteItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id on the view that was
    // not found.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AutoCompleteItemView; bind on any other view
      // throws ClassCastException here.
      return new ViewAutoCompleteItemBinding((AutoCompleteItemView) rootView, emptyText, image,
          itemProgress, subTitle, title);
    }
    // getResourceName turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
