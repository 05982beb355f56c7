/*
 * Binds the author header used inside post cards: a date text, a user image and a user name under
 * a UserContentView root. It has no inflate method. PostListItemContentBinding and
 * PostListItemBlockedUserBinding call bind on a view they found by the user_content id. bind then
 * resolves the three children in order and throws for the first one absent.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.community.ui.UserContentView;

public final class PostUserContentBinding implements ViewBinding {
  @NonNull
  public final UserContentView rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final TextView userName;

  public PostUserContentBinding(@NonNull UserContentView rootView, @NonNull TextView dateText,
      @NonNull AppCompatImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public UserContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostUserContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.user_image;
      AppCompatImageView userImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to UserContentView. If the included layout's root is any other class,
      // this throws ClassCastException even when all three children exist.
      return new PostUserContentBinding((UserContentView) rootView, dateText, userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
