/*
 * Binds the activity_debug_load_bitmap layout, whose root is a NestedScrollView holding a URL
 * input, a load button, three example buttons and a zoomable PhotoView. The inflate overloads
 * inflate the layout detached and pass its root to bind. bind resolves all nine child ids in order
 * and returns an immutable binding. If any lookup fails, it throws a NullPointerException naming
 * the first missing resource.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

public final class ActivityDebugLoadBitmapBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Flow is a ConstraintLayout helper rather than a visible widget, but it is still a view found
   * by id, so a missing Flow id fails bind like any other.
   */
  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final MaterialButton example1Button;

  @NonNull
  public final MaterialButton example2Button;

  @NonNull
  public final MaterialButton example3Button;

  /**
   * PhotoView comes from the chrisbanes photoview library; its zoom and pan handling comes with
   * the view and is not set up here.
   */
  @NonNull
  public final PhotoView image;

  /**
   * A ConstraintLayout Barrier is bound like the Flow above; losing its id in the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final MaterialButton loadUrlButton;

  /**
   * The edit text and the TextInputLayout that wraps it are bound as two separate fields, and each
   * needs its own id in the layout.
   */
  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final TextInputLayout urlInputLayout;

  /**
   * Stores the resolved views unchanged; bind is the only path here that guarantees none of them
   * is null.
   */
  public ActivityDebugLoadBitmapBinding(@NonNull NestedScrollView rootView,
      @NonNull Flow buttonFlow, @NonNull MaterialButton example1Button,
      @NonNull MaterialButton example2Button, @NonNull MaterialButton example3Button,
      @NonNull PhotoView image, @NonNull Barrier imageBarrier,
      @NonNull MaterialButton loadUrlButton, @NonNull TextInputEditText urlInput,
      @NonNull TextInputLayout urlInputLayout) {
    this.rootView = rootView;
    this.buttonFlow = buttonFlow;
    this.example1Button = example1Button;
    this.example2Button = example2Button;
    this.example3Button = example3Button;
    this.image = image;
    this.imageBarrier = imageBarrier;
    this.loadUrlButton = loadUrlButton;
    this.urlInput = urlInput;
    this.urlInputLayout = urlInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLoadBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the layout root's layout_* attributes get no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLoadBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view the layout root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_debug_load_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLoadBitmapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in field order, so the first absent id decides what the error reports.
    missingId: {
      id = R.id.button_flow;
      Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.example_1_button;
      MaterialButton example1Button = ViewBindings.findChildViewById(rootView, id);
      if (example1Button == null) {
        break missingId;
      }

      id = R.id.example_2_button;
      MaterialButton example2Button = ViewBindings.findChildViewById(rootView, id);
      if (example2Button == null) {
        break missingId;
      }

      id = R.id.example_3_button;
      MaterialButton example3Button = ViewBindings.findChildViewById(rootView, id);
      if (example3Button == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.load_url_button;
      MaterialButton loadUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (loadUrlButton == null) {
        break missingId;
      }

      id = R.id.url_input;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.url_input_layout;
      TextInputLayout urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root throws
      // ClassCastException here.
      return new ActivityDebugLoadBitmapBinding((NestedScrollView) rootView, buttonFlow,
          example1Button, example2Button, example3Button, image, imageBarrier, loadUrlButton,
          urlInput, urlInputLayout);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
