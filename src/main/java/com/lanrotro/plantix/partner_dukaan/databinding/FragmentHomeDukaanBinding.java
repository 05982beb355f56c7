/*
 * Binds a layout whose root is a SwipeRefreshLayout holding one RecyclerView. bind finds that list
 * by id, throws a NullPointerException naming the id if it is absent, and otherwise casts the root
 * and stores both.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.R;

public final class FragmentHomeDukaanBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  public FragmentHomeDukaanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDukaanBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the recyclerview id was not found among the
    // root's descendants, and the exception names that id.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root cast happens after the list is found. A root of another type fails with a
      // ClassCastException, not the missing-view error.
      return new FragmentHomeDukaanBinding((SwipeRefreshLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
