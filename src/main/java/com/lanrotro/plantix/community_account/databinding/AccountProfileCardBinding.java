/*
 * Binds the profile card layout's button, avatar, description and name views into one object.
 * Unlike the other bindings here, inflate adds the layout's views straight into the given parent
 * and then binds the parent itself. The parent therefore becomes the root, and the four views are
 * found among its descendants.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class AccountProfileCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received with no cast, so after inflate this is the parent ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton accountCardButton;

  @NonNull
  public final AppCompatImageView accountCardUserAvatar;

  @NonNull
  public final TextView accountCardUserDescription;

  @NonNull
  public final TextView accountCardUserName;

  public AccountProfileCardBinding(@NonNull View rootView,
      @NonNull MaterialButton accountCardButton,
      @NonNull AppCompatImageView accountCardUserAvatar,
      @NonNull TextView accountCardUserDescription, @NonNull TextView accountCardUserName) {
    this.rootView = rootView;
    this.accountCardButton = accountCardButton;
    this.accountCardUserAvatar = accountCardUserAvatar;
    this.accountCardUserDescription = accountCardUserDescription;
    this.accountCardUserName = accountCardUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is always attached to parent; a null parent is
    // rejected with the message parent before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is why the
    // parent, not the returned view, is passed to bind.
    inflater.inflate(R.layout.account_profile_card, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountProfileCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block names the first required
    // view that is absent. The checks run in the order button, avatar, description, name.
    int id;
    missingId: {
      id = R.id.account_card_button;
      MaterialButton accountCardButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCardButton == null) {
        break missingId;
      }

      id = R.id.account_card_userAvatar;
      AppCompatImageView accountCardUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountCardUserAvatar == null) {
        break missingId;
      }

      id = R.id.account_card_userDescription;
      TextView accountCardUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountCardUserDescription == null) {
        break missingId;
      }

      id = R.id.account_card_userName;
      TextView accountCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (accountCardUserName == null) {
        break missingId;
      }

      return new AccountProfileCardBinding(rootView, accountCardButton, accountCardUserAvatar,
          accountCardUserDescription, accountCardUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
