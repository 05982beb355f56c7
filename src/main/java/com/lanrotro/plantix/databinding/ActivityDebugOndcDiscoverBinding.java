/*
 * Holds typed references to the four required children of the activity_debug_ondc_discover layout,
 * whose root is a ScrollView: a RecyclerView, a button, an edit field and a hint text. inflate
 * creates the view tree and passes its root to bind. bind finds each child by id in order and
 * throws on the first one absent, so a returned instance always has every field set.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class ActivityDebugOndcDiscoverBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so this is the same object the caller passed in or
   * inflate created.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton searchProductsButton;

  @NonNull
  public final EditText searchQueryEdit;

  @NonNull
  public final TextView selectionHint;

  public ActivityDebugOndcDiscoverBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView itemList, @NonNull MaterialButton searchProductsButton,
      @NonNull EditText searchQueryEdit, @NonNull TextView selectionHint) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.searchProductsButton = searchProductsButton;
    this.searchQueryEdit = searchQueryEdit;
    this.selectionHint = selectionHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugOndcDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, which leaves the root without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugOndcDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed here only for layout params; attaching is done by addView below, so the
    // returned root is the layout root either way. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_debug_ondc_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugOndcDiscoverBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one reported in the exception.
    int id;
    // A break jumps to the error path after the block; only the return inside the block leaves
    // normally.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.search_products_button;
      MaterialButton searchProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsButton == null) {
        break missingId;
      }

      id = R.id.search_query_edit;
      EditText searchQueryEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryEdit == null) {
        break missingId;
      }

      id = R.id.selection_hint;
      TextView selectionHint = ViewBindings.findChildViewById(rootView, id);
      if (selectionHint == null) {
        break missingId;
      }

      return new ActivityDebugOndcDiscoverBinding((ScrollView) rootView, itemList,
          searchProductsButton, searchQueryEdit, selectionHint);
    }
    // For example, if item_list is found but search_products_button is not, id stays
    // R.id.search_products_button, and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
