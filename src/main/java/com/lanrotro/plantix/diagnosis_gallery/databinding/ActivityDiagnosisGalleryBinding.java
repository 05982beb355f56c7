/*
 * Holds typed references to the activity_diagnosis_gallery layout: a CoordinatorLayout root with
 * an app bar, a toolbar, a RecyclerView named content and an included empty screen, which gets its
 * own DiagnosisGalleryEmptyViewBinding. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up every child by ID, in alphabetical order of the IDs, and stops at the first
 * one it cannot find with a NullPointerException that names that ID. An instance returned by bind
 * therefore has all five references filled.
 */
package com.lanrotro.plantix.diagnosis_gallery.databinding;

import com.lanrotro.plantix.diagnosis_gallery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
public final class ActivityDiagnosisGalleryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final DiagnosisGalleryEmptyViewBinding emptyScreen;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDiagnosisGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView content,
      @NonNull DiagnosisGalleryEmptyViewBinding emptyScreen,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.emptyScreen = emptyScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosisGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosisGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_diagnosis_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosisGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its ID into id before searching, so a break carries the ID
    // of the first missing view to the error code after the block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_screen;
      View emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }
      // The nested bind looks for image, text and title inside the found view. If one is absent,
      // it throws its own exception naming that inner ID, not empty_screen.
      DiagnosisGalleryEmptyViewBinding binding_emptyScreen = DiagnosisGalleryEmptyViewBinding.bind(emptyScreen);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityDiagnosisGalleryBinding((CoordinatorLayout) rootView, appBar, content,
          binding_emptyScreen, toolbar);
    }
    // getResourceName turns the numeric ID into its package:id/name form. For example, a missing
    // toolbar is reported as ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
