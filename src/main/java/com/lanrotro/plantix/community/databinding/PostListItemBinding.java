/*
 * Wraps a MaterialCardView layout that holds a nested binding for the shared post content block,
 * an image pager and the pager's indicator. inflate builds the view tree and hands it to bind.
 * bind resolves the content child first and binds it through PostListItemContentBinding, then
 * finds the pager and the indicator, so one call yields the whole tree of typed references or
 * throws.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.image_ui.ImagePagerIndicatorSwitchView;
import com.lanrotro.plantix.image_ui.ImagePagerView;

public final class PostListItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final PostListItemContentBinding postContent;

  @NonNull
  public final ImagePagerView postListItemImages;

  @NonNull
  public final ImagePagerIndicatorSwitchView postListItemImagesIndicator;

  public PostListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull PostListItemContentBinding postContent,
      @NonNull ImagePagerView postListItemImages,
      @NonNull ImagePagerIndicatorSwitchView postListItemImagesIndicator) {
    this.rootView = rootView;
    this.postContent = postContent;
    this.postListItemImages = postListItemImages;
    this.postListItemImagesIndicator = postListItemImagesIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_content;
      View postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }
      // The nested bind runs before the pager and indicator are checked. A fault inside the
      // content block therefore surfaces as that binding's own exception, naming an inner id
      // rather than one of this layout's ids.
      PostListItemContentBinding binding_postContent = PostListItemContentBinding.bind(postContent);

      id = R.id.post_list_item_images;
      ImagePagerView postListItemImages = (ImagePagerView) ViewBindings.findChildViewById(rootView, id);
      if (postListItemImages == null) {
        break missingId;
      }

      id = R.id.post_list_item_images_indicator;
      ImagePagerIndicatorSwitchView postListItemImagesIndicator =
          (ImagePagerIndicatorSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (postListItemImagesIndicator == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // MaterialCardView.
      return new PostListItemBinding((MaterialCardView) rootView, binding_postContent,
          postListItemImages, postListItemImagesIndicator);
    }
    // getResourceName gives a name of the form package:type/entry, used only to make the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
