/*
 * Binds a layout that carries the same image and title ids as PostListEmptyItemBinding plus an
 * extra text view. inflate creates the view tree and calls bind. bind looks up image, text and
 * title in that order, reuses the root as fragmentPostsEmptyScreen, and throws for the first id it
 * fails to find.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostListNotReachableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyScreenTemplateImage;

  @NonNull
  public final TextView emptyScreenTemplateText;

  @NonNull
  public final TextView emptyScreenTemplateTitle;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout fragmentPostsEmptyScreen;

  public PostListNotReachableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyScreenTemplateImage,
      @NonNull TextView emptyScreenTemplateText, @NonNull TextView emptyScreenTemplateTitle,
      @NonNull ConstraintLayout fragmentPostsEmptyScreen) {
    this.rootView = rootView;
    this.emptyScreenTemplateImage = emptyScreenTemplateImage;
    this.emptyScreenTemplateText = emptyScreenTemplateText;
    this.emptyScreenTemplateTitle = emptyScreenTemplateTitle;
    this.fragmentPostsEmptyScreen = fragmentPostsEmptyScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListNotReachableItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_list_not_reachable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListNotReachableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_screen_template_image;
      AppCompatImageView emptyScreenTemplateImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateImage == null) {
        break missingId;
      }

      // Checked between image and title, so a layout missing both the text and the title reports
      // the text id.
      id = R.id.empty_screen_template_text;
      TextView emptyScreenTemplateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateText == null) {
        break missingId;
      }

      id = R.id.empty_screen_template_title;
      TextView emptyScreenTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateTitle == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used. The cast throws
      // ClassCastException for any other root type.
      ConstraintLayout fragmentPostsEmptyScreen = (ConstraintLayout) rootView;

      return new PostListNotReachableItemBinding((ConstraintLayout) rootView,
          emptyScreenTemplateImage, emptyScreenTemplateText, emptyScreenTemplateTitle,
          fragmentPostsEmptyScreen);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
