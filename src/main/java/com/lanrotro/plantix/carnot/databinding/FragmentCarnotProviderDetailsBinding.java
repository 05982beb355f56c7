/*
 * bind takes a view that has already been inflated and checks its children in a fixed order, from
 * the app bar to the toolbar. It throws on the first one that is missing. The contact buttons and
 * the head content are found as plain views and then wrapped by their own bindings' bind. Any
 * failure inside those nested binds therefore propagates before the later ids are checked.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanShopContactButtonsBinding;

/**
 * Views of a provider's details: the collapsing head with its toolbar, the list, the contact
 * buttons, the progress indicator and the error stub. The root must be a CoordinatorLayout.
 */
public final class FragmentCarnotProviderDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DukaanShopContactButtonsBinding contactButtonContainer;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final CarnotProviderDetailsHeadItemBinding headContent;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentCarnotProviderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull DukaanShopContactButtonsBinding contactButtonContainer,
      @NonNull RecyclerView content, @NonNull ViewStub errorStub,
      @NonNull CarnotProviderDetailsHeadItemBinding headContent,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contactButtonContainer = contactButtonContainer;
    this.content = content;
    this.errorStub = errorStub;
    this.headContent = headContent;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarnotProviderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view currently being looked for. For example, if everything up to
    // error_stub is found and head_content is not, id is R.id.head_content when the block is left.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contact_button_container;
      // Looked up as a plain View rather than as its binding type, so the id only has to match
      // some view. The binding for its inner views is built on the next line.
      View contactButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactButtonContainer == null) {
        break missingId;
      }
      // Runs before content is even looked up, so an error from this nested bind surfaces ahead of
      // a missing content or later view.
      DukaanShopContactButtonsBinding binding_contactButtonContainer =
          DukaanShopContactButtonsBinding.bind(contactButtonContainer);

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.head_content;
      // Handled like the contact buttons: found as a View, then wrapped by
      // CarnotProviderDetailsHeadItemBinding.bind.
      View headContent = ViewBindings.findChildViewById(rootView, id);
      if (headContent == null) {
        break missingId;
      }
      CarnotProviderDetailsHeadItemBinding binding_headContent =
          CarnotProviderDetailsHeadItemBinding.bind(headContent);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the inflated root is not a CoordinatorLayout.
      return new FragmentCarnotProviderDetailsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, binding_contactButtonContainer, content, errorStub,
          binding_headContent, progress, toolbar);
    }
    // getResourceName returns the full name of the missing id, which the NullPointerException
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
