/*
 * Holds typed references to the profile editing screen's views: app bar, collapsing toolbar,
 * toolbar, avatar, background image, a scroll container and a nested block of settings rows. bind
 * first resolves the screen's own views by id. It then hands the view with id edit_content to
 * ProfileEditSettingsBinding.bind, so a row missing inside that block surfaces as that class's
 * exception, naming one of its own ids. inflate has a one-argument form for a detached screen and
 * a three-argument form that behaves like the card binding's.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.community_account.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityProfileEditAppbar;

  @NonNull
  public final AppCompatImageView activityProfileEditAvatar;

  @NonNull
  public final AppCompatImageView activityProfileEditBackgroundImage;

  @NonNull
  public final CollapsingToolbarLayout activityProfileEditCollapsingToobar;

  @NonNull
  public final MaterialToolbar activityProfileEditToolbar;

  @NonNull
  public final NestedScrollView content;

  /**
   * A nested holder rather than a view; its root is the view found under edit_content.
   */
  @NonNull
  public final ProfileEditSettingsBinding editContent;

  /**
   * The same object as rootView with the same type, so both names reach the coordinator root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  public ActivityProfileEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityProfileEditAppbar,
      @NonNull AppCompatImageView activityProfileEditAvatar,
      @NonNull AppCompatImageView activityProfileEditBackgroundImage,
      @NonNull CollapsingToolbarLayout activityProfileEditCollapsingToobar,
      @NonNull MaterialToolbar activityProfileEditToolbar, @NonNull NestedScrollView content,
      @NonNull ProfileEditSettingsBinding editContent, @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.activityProfileEditAppbar = activityProfileEditAppbar;
    this.activityProfileEditAvatar = activityProfileEditAvatar;
    this.activityProfileEditBackgroundImage = activityProfileEditBackgroundImage;
    this.activityProfileEditCollapsingToobar = activityProfileEditCollapsingToobar;
    this.activityProfileEditToolbar = activityProfileEditToolbar;
    this.content = content;
    this.editContent = editContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the root is built
    // standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given. If attachToParent is true and parent is null,
    // addView fails.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_profile_edit_appbar;
      AppBarLayout activityProfileEditAppbar = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileEditAppbar == null) {
        break missingId;
      }

      id = R.id.activity_profile_edit_avatar;
      AppCompatImageView activityProfileEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileEditAvatar == null) {
        break missingId;
      }

      id = R.id.activity_profile_edit_backgroundImage;
      AppCompatImageView activityProfileEditBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileEditBackgroundImage == null) {
        break missingId;
      }

      id = R.id.activity_profile_edit_collapsingToobar;
      CollapsingToolbarLayout activityProfileEditCollapsingToobar = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileEditCollapsingToobar == null) {
        break missingId;
      }

      id = R.id.activity_profile_edit_toolbar;
      MaterialToolbar activityProfileEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileEditToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_content;
      // Fetched as a plain View because its children are bound through the nested holder, not
      // here.
      View editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }
      // This call can throw from inside the nested bind, naming an id from the settings block,
      // even though every earlier lookup here succeeded.
      ProfileEditSettingsBinding binding_editContent = ProfileEditSettingsBinding.bind(editContent);

      // The cast is unchecked: a root that is not a CoordinatorLayout throws ClassCastException
      // before the holder is built.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ActivityProfileEditBinding((CoordinatorLayout) rootView,
          activityProfileEditAppbar, activityProfileEditAvatar,
          activityProfileEditBackgroundImage, activityProfileEditCollapsingToobar,
          activityProfileEditToolbar, content, binding_editContent, rootLayout);
    }
    // Covers only this class's own ids, and id is the first of them not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
