/*
 * Gives typed access to the five views of a bottom sheet layout: a confirm button, a drag handle,
 * a two-tab view and two text views. inflate() puts the layout inside a parent the caller supplies
 * and then binds against that parent, so the parent becomes the binding's root. bind() checks the
 * ids in a fixed order and throws on the first one that is absent.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.view.TwoTabsView;

public final class MarkFieldBottomSheetContentBinding implements ViewBinding {
  /**
   * Typed as plain View because bind() accepts any root without a cast; after inflate() this is
   * the parent ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TwoTabsView tabs;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public MarkFieldBottomSheetContentBinding(@NonNull View rootView,
      @NonNull MaterialButton confirmButton, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull TwoTabsView tabs, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dragHandle = dragHandle;
    this.tabs = tabs;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkFieldBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is inflated straight into it and there is
    // no other root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the next line
    // binds parent rather than the view that inflate returns.
    inflater.inflate(R.layout.mark_field_bottom_sheet_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MarkFieldBottomSheetContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Example: if confirm_button is found but drag_handle is not, id is R.id.drag_handle when
      // the block exits, the exception names that view, and tabs, text and title are never
      // searched.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TwoTabsView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed here, unlike the other bindings, since the root field is a plain View.
      return new MarkFieldBottomSheetContentBinding(rootView, confirmButton, dragHandle, tabs, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
