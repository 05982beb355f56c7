/*
 * Binds a button layout with a ConstraintLayout root, a text view and an embedded badge whose own
 * binding is created from the found view. inflate creates the root detached and optionally
 * attaches it before bind runs. bind finds button_text, then the new_badge view, and hands that
 * view to NewBadgeViewBinding.bind.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;

public final class PageContentButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * A nested binding built from the view with id new_badge, not a plain View reference.
   */
  @NonNull
  public final NewBadgeViewBinding newBadge;

  public PageContentButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonText, @NonNull NewBadgeViewBinding newBadge) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so a null parent is acceptable only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.page_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageContentButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.new_badge;
      // Looked up as a plain View, because the typed wrapper is built from it on the next step
      // rather than cast here.
      View newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a missing badge
      // view.
      NewBadgeViewBinding binding_newBadge = NewBadgeViewBinding.bind(newBadge);

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new PageContentButtonBinding((ConstraintLayout) rootView, buttonText,
          binding_newBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
