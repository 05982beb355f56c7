/*
 * Holds typed references to an image, a title and the ConstraintLayout root of the
 * post_list_empty_item layout. Callers can call inflate, which delegates to bind, or pass an
 * already inflated root straight to bind. bind finds each required child by id and either returns
 * a fully populated instance or throws, naming the first id it could not find.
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

public final class PostListEmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyScreenTemplateImage;

  @NonNull
  public final TextView emptyScreenTemplateTitle;

  /**
   * Same object as rootView: bind casts the root a second time to fill it, so this field needs no
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentPostsEmptyScreen;

  public PostListEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyScreenTemplateImage,
      @NonNull TextView emptyScreenTemplateTitle,
      @NonNull ConstraintLayout fragmentPostsEmptyScreen) {
    this.rootView = rootView;
    this.emptyScreenTemplateImage = emptyScreenTemplateImage;
    this.emptyScreenTemplateTitle = emptyScreenTemplateTitle;
    this.fragmentPostsEmptyScreen = fragmentPostsEmptyScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the parent's layout parameters
    // still apply to the root. It is then attached by hand, which means passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.post_list_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of the labeled block to one shared error path. Because id
    // always holds the id being tried, the message names the first missing view. For example, if
    // the image exists but the title does not, the exception cites the title's resource name.
    missingId: {
      id = R.id.empty_screen_template_image;
      AppCompatImageView emptyScreenTemplateImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateImage == null) {
        break missingId;
      }

      id = R.id.empty_screen_template_title;
      TextView emptyScreenTemplateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTemplateTitle == null) {
        break missingId;
      }

      ConstraintLayout fragmentPostsEmptyScreen = (ConstraintLayout) rootView;

      return new PostListEmptyItemBinding((ConstraintLayout) rootView, emptyScreenTemplateImage,
          emptyScreenTemplateTitle, fragmentPostsEmptyScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
