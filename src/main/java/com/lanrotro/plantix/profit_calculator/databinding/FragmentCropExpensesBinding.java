/*
 * Binds a screen made of a LinearLayout with a toolbar and an InteractionRecyclerView for its
 * content. There is only bind, so the caller inflates the layout itself and passes its root in.
 * bind checks the toolbar first, then the content, and throws a NullPointerException naming the
 * first id it does not find.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.InteractionRecyclerView;

public final class FragmentCropExpensesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final InteractionRecyclerView content;

  public FragmentCropExpensesBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull InteractionRecyclerView content) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropExpensesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed,
    // which the message below then names.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      InteractionRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCropExpensesBinding((LinearLayout) rootView, toolbar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
