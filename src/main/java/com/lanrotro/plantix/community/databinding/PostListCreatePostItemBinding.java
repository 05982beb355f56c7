/*
 * Binds the create-post card of the post list: a MaterialCardView root holding an ask-community
 * button, image, text and title, plus a ConstraintLayout under id click_content. inflate builds
 * the tree and passes it to bind. bind looks up the five children by id in a fixed order,
 * returning a binding with all of them or throwing a NullPointerException that names the first id
 * it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class PostListCreatePostItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton askCommunityButton;

  @NonNull
  public final AppCompatImageView askCommunityImage;

  @NonNull
  public final TextView askCommunityText;

  @NonNull
  public final TextView askCommunityTitle;

  @NonNull
  public final ConstraintLayout clickContent;

  public PostListCreatePostItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton askCommunityButton, @NonNull AppCompatImageView askCommunityImage,
      @NonNull TextView askCommunityText, @NonNull TextView askCommunityTitle,
      @NonNull ConstraintLayout clickContent) {
    this.rootView = rootView;
    this.askCommunityButton = askCommunityButton;
    this.askCommunityImage = askCommunityImage;
    this.askCommunityText = askCommunityText;
    this.askCommunityTitle = askCommunityTitle;
    this.clickContent = clickContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListCreatePostItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the root takes layout parameters from parent; the root is added
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.post_list_create_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListCreatePostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if ask_community_text and click_content are both missing, the lookups stop after
    // ask_community_text, id still holds it, and the message carries that resource name alone.
    missingId: {
      id = R.id.ask_community_button;
      MaterialButton askCommunityButton = ViewBindings.findChildViewById(rootView, id);
      if (askCommunityButton == null) {
        break missingId;
      }

      id = R.id.ask_community_image;
      AppCompatImageView askCommunityImage = ViewBindings.findChildViewById(rootView, id);
      if (askCommunityImage == null) {
        break missingId;
      }

      id = R.id.ask_community_text;
      TextView askCommunityText = ViewBindings.findChildViewById(rootView, id);
      if (askCommunityText == null) {
        break missingId;
      }

      id = R.id.ask_community_title;
      TextView askCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (askCommunityTitle == null) {
        break missingId;
      }

      // click_content is checked last, so it is named only when the four earlier lookups
      // succeeded.
      id = R.id.click_content;
      ConstraintLayout clickContent = ViewBindings.findChildViewById(rootView, id);
      if (clickContent == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException for any other root type,
      // even after all five children were found.
      return new PostListCreatePostItemBinding((MaterialCardView) rootView, askCommunityButton,
          askCommunityImage, askCommunityText, askCommunityTitle, clickContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
