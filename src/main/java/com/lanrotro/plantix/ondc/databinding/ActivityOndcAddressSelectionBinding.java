/*
 * Gives the address selection screen typed access to an included confirm-button layout, a
 * RecyclerView for the content, a circular progress indicator and a toolbar. inflate builds the
 * tree from R.layout.activity_ondc_address_selection and passes its root to bind. bind finds the
 * four required ids in order, binds the button sub-layout, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityOndcAddressSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of the included confirm-button layout; the buttons themselves are fields of this
   * object.
   */
  @NonNull
  public final OndcAddressSelectionConfirmButtonContainerBinding buttonContainer;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityOndcAddressSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcAddressSelectionConfirmButtonContainerBinding buttonContainer,
      @NonNull RecyclerView content, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind receives the layout's root rather than
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ondc_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcAddressSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in this order: button container, content, progress, toolbar. The button container's
    // nested bind runs first and may throw for its own missing views.
    missingId: {
      id = R.id.button_container;
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      OndcAddressSelectionConfirmButtonContainerBinding binding_buttonContainer = OndcAddressSelectionConfirmButtonContainerBinding.bind(buttonContainer);

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityOndcAddressSelectionBinding((ConstraintLayout) rootView,
          binding_buttonContainer, content, progress, toolbar);
    }
    // id holds the failed lookup whenever the block is left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
