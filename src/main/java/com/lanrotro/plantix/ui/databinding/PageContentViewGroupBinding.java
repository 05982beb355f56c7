/*
 * Binds a page-contents section whose ConstraintLayout root holds an "on this page" label and a
 * PageContentButtonContainer for the buttons. inflate creates the root without attaching it and
 * adds it to the parent only when asked. It then passes the root to bind, which requires both
 * children and fails with a NullPointerException naming the first missing id.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;
import com.lanrotro.plantix.ui.view.PageContentButtonContainer;

public final class PageContentViewGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the custom container class, so a view with this id of another type would fail when it
   * is assigned.
   */
  @NonNull
  public final PageContentButtonContainer buttonsContainer;

  @NonNull
  public final TextView onThisPageLabel;

  public PageContentViewGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageContentButtonContainer buttonsContainer, @NonNull TextView onThisPageLabel) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.onThisPageLabel = onThisPageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageContentViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here. The parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.page_content_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageContentViewGroupBinding bind(@NonNull View rootView) {
    int id;
    // buttons_container is looked up before on_this_page_label. With neither present, the message
    // names buttons_container.
    missingId: {
      id = R.id.buttons_container;
      PageContentButtonContainer buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.on_this_page_label;
      TextView onThisPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (onThisPageLabel == null) {
        break missingId;
      }

      // Casting the root is valid only when the bound view is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new PageContentViewGroupBinding((ConstraintLayout) rootView, buttonsContainer,
          onThisPageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
