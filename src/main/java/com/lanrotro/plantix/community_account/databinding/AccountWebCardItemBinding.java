/*
 * Holds typed references to the views of the account_web_card_item layout: a card root, a title
 * text and two AccountWebView children. Callers either use inflate, which hands the new root to
 * bind, or pass an existing root straight to bind. bind looks up each child by id in a fixed order
 * and builds the holder only when all three are found. The fields are final, so a holder never
 * changes which views it points at.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.community_account.R;
import com.lanrotro.plantix.community_account.ui.AccountWebView;

public final class AccountWebCardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView homeCardWebTitle;

  @NonNull
  public final AccountWebView homeCardWebView1;

  @NonNull
  public final AccountWebView homeCardWebView2;

  public AccountWebCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView homeCardWebTitle, @NonNull AccountWebView homeCardWebView1,
      @NonNull AccountWebView homeCardWebView2) {
    this.rootView = rootView;
    this.homeCardWebTitle = homeCardWebTitle;
    this.homeCardWebView1 = homeCardWebView1;
    this.homeCardWebView2 = homeCardWebView2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWebCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when parent is given, so parent only supplies layout
    // parameters and attaching is done by hand below. When attachToParent is true, parent must not
    // be null or addView fails.
    View root = inflater.inflate(R.layout.account_web_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWebCardItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_card_web_title;
      TextView homeCardWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCardWebTitle == null) {
        break missingId;
      }

      id = R.id.home_card_web_view_1;
      AccountWebView homeCardWebView1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardWebView1 == null) {
        break missingId;
      }

      id = R.id.home_card_web_view_2;
      AccountWebView homeCardWebView2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardWebView2 == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException when handed a view
      // that is not a MaterialCardView.
      return new AccountWebCardItemBinding((MaterialCardView) rootView, homeCardWebTitle,
          homeCardWebView1, homeCardWebView2);
    }
    // Reached only through a break, with id holding the first id not found. For example, if the
    // title is found but the first web view is not, id is home_card_web_view_1 and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
