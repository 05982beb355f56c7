/*
 * Binds the history list and toolbar of a history screen whose root is a constraint layout. bind
 * finds both beneath an existing root, throwing with the missing one's resource name, and then
 * casts the root.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
public final class FragmentChatBotHistoryBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentChatBotHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView history, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.history = history;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBotHistoryBinding bind(@NonNull View rootView) {
    int id;
    // history is checked before toolbar, so id at the throw names whichever of the two was the
    // first not found.
    missingId: {
      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new FragmentChatBotHistoryBinding((ConstraintLayout) rootView, history, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
