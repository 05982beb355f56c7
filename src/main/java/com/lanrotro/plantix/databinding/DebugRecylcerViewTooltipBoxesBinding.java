/*
 * Holds typed references to the views of the debug_recylcer_view_tooltip_boxes layout: a
 * ConstraintLayout root with a TextView, a RecyclerView and a MaterialToolbar. Both inflate
 * overloads end in bind. bind looks up each child by id and throws if one is absent, so a built
 * instance never holds a null view.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.R;

public final class DebugRecylcerViewTooltipBoxesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final MaterialToolbar toolbar;

  public DebugRecylcerViewTooltipBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottom, @NonNull RecyclerView content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugRecylcerViewTooltipBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugRecylcerViewTooltipBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while parent still
    // supplies layout params; attaching is then done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.debug_recylcer_view_tooltip_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugRecylcerViewTooltipBoxesBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first view not found; for example, a
    // layout lacking content yields content's full resource name in the message.
    missingId: {
      id = R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DebugRecylcerViewTooltipBoxesBinding((ConstraintLayout) rootView, bottom, content,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
