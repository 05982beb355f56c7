/*
 * Binds the order-history screen layout to typed fields. inflate builds
 * activity_ondc_order_history and passes its root to bind, which looks up six views by id and
 * hands them, with the root, to the constructor. No sub-layout bindings are involved, so each
 * field refers directly to a view. The first id not found ends the lookup with a
 * NullPointerException naming it.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

public final class ActivityOndcOrderHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A SwipeRefreshLayout here, unlike the NestedScrollView the other two screens bind under the
   * same id.
   */
  @NonNull
  public final SwipeRefreshLayout content;

  /**
   * emptyStub and errorStub are separate ViewStubs. Each field keeps its stub object even after
   * that stub has been inflated and replaced in the hierarchy.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores references; bind is where the lookups and checks happen.
   */
  public ActivityOndcOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout content, @NonNull ViewStub emptyStub, @NonNull ViewStub errorStub,
      @NonNull RecyclerView ordersList, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.ordersList = ordersList;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * Passing true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityOndcOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ondc_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all six ids beneath it. Lookups run in the order
   * below, and the first missing one is the one reported.
   */
  @NonNull
  public static ActivityOndcOrderHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.content;
      SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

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

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityOndcOrderHistoryBinding((ConstraintLayout) rootView, content, emptyStub,
          errorStub, ordersList, progress, toolbar);
    }
    // Reached only by a break, so id is the failed lookup. For example, a missing orders_list
    // yields a message ending in :id/orders_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
