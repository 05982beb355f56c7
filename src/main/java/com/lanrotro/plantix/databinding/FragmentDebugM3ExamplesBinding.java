/*
 * Binds a layout whose root is a ConstraintLayout holding one required RecyclerView: bind looks
 * that child up by ID and either wraps both in a new binding or throws a NullPointerException
 * naming the missing ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;

public final class FragmentDebugM3ExamplesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tocList;

  public FragmentDebugM3ExamplesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tocList) {
    this.rootView = rootView;
    this.tocList = tocList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3ExamplesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toc_list;
      RecyclerView tocList = ViewBindings.findChildViewById(rootView, id);
      if (tocList == null) {
        break missingId;
      }

      return new FragmentDebugM3ExamplesBinding((ConstraintLayout) rootView, tocList);
    }
    // Reached only through the break, where id still equals R.id.toc_list; getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
