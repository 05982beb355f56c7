/*
 * Binds the dialog_debug_diagnosis_gallery layout: a ConstraintLayout root with a title, a close
 * button and a NestedScrollView. It also has three sections, for the image ID, the session ID and
 * the Mongo query. Each section has a header, a value text, a copy button and a Barrier. Both
 * inflate overloads build the tree and pass it to bind. bind resolves all fifteen child views in
 * alphabetical ID order and exposes them as public final fields, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.lanrotro.plantix.diagnosis_gallery.databinding;

import com.lanrotro.plantix.diagnosis_gallery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DialogDebugDiagnosisGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Its ID sorts first, so bind checks it first. If several views are missing, this is the one
   * reported.
   */
  @NonNull
  public final MaterialButton dialogDebugGalleryImageCloseBtn;

  @NonNull
  public final TextView dialogDebugGalleryImageId;

  /**
   * A constraint helper, not a drawn widget. bind still treats it as required, as it does the
   * other two barriers.
   */
  @NonNull
  public final Barrier dialogDebugGalleryImageIdBarrier;

  @NonNull
  public final MaterialButton dialogDebugGalleryImageIdCopy;

  @NonNull
  public final TextView dialogDebugGalleryImageIdHeader;

  /**
   * Value text of the query section. Its barrier, copy button and header are the three fields that
   * follow.
   */
  @NonNull
  public final TextView dialogDebugGalleryImageMongoQuery;

  @NonNull
  public final Barrier dialogDebugGalleryImageMongoQueryBarrier;

  @NonNull
  public final MaterialButton dialogDebugGalleryImageMongoQueryCopy;

  @NonNull
  public final TextView dialogDebugGalleryImageMongoQueryHeader;

  /**
   * Looked up by ID like the other children. bind checks only that it exists, not that the value
   * views sit inside it.
   */
  @NonNull
  public final NestedScrollView dialogDebugGalleryImageScrollView;

  @NonNull
  public final TextView dialogDebugGalleryImageSessionId;

  @NonNull
  public final Barrier dialogDebugGalleryImageSessionIdBarrier;

  @NonNull
  public final MaterialButton dialogDebugGalleryImageSessionIdCopy;

  @NonNull
  public final TextView dialogDebugGalleryImageSessionIdHeader;

  @NonNull
  public final TextView dialogDebugGalleryImageTitle;

  public DialogDebugDiagnosisGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogDebugGalleryImageCloseBtn,
      @NonNull TextView dialogDebugGalleryImageId,
      @NonNull Barrier dialogDebugGalleryImageIdBarrier,
      @NonNull MaterialButton dialogDebugGalleryImageIdCopy,
      @NonNull TextView dialogDebugGalleryImageIdHeader,
      @NonNull TextView dialogDebugGalleryImageMongoQuery,
      @NonNull Barrier dialogDebugGalleryImageMongoQueryBarrier,
      @NonNull MaterialButton dialogDebugGalleryImageMongoQueryCopy,
      @NonNull TextView dialogDebugGalleryImageMongoQueryHeader,
      @NonNull NestedScrollView dialogDebugGalleryImageScrollView,
      @NonNull TextView dialogDebugGalleryImageSessionId,
      @NonNull Barrier dialogDebugGalleryImageSessionIdBarrier,
      @NonNull MaterialButton dialogDebugGalleryImageSessionIdCopy,
      @NonNull TextView dialogDebugGalleryImageSessionIdHeader,
      @NonNull TextView dialogDebugGalleryImageTitle) {
    this.rootView = rootView;
    this.dialogDebugGalleryImageCloseBtn = dialogDebugGalleryImageCloseBtn;
    this.dialogDebugGalleryImageId = dialogDebugGalleryImageId;
    this.dialogDebugGalleryImageIdBarrier = dialogDebugGalleryImageIdBarrier;
    this.dialogDebugGalleryImageIdCopy = dialogDebugGalleryImageIdCopy;
    this.dialogDebugGalleryImageIdHeader = dialogDebugGalleryImageIdHeader;
    this.dialogDebugGalleryImageMongoQuery = dialogDebugGalleryImageMongoQuery;
    this.dialogDebugGalleryImageMongoQueryBarrier = dialogDebugGalleryImageMongoQueryBarrier;
    this.dialogDebugGalleryImageMongoQueryCopy = dialogDebugGalleryImageMongoQueryCopy;
    this.dialogDebugGalleryImageMongoQueryHeader = dialogDebugGalleryImageMongoQueryHeader;
    this.dialogDebugGalleryImageScrollView = dialogDebugGalleryImageScrollView;
    this.dialogDebugGalleryImageSessionId = dialogDebugGalleryImageSessionId;
    this.dialogDebugGalleryImageSessionIdBarrier = dialogDebugGalleryImageSessionIdBarrier;
    this.dialogDebugGalleryImageSessionIdCopy = dialogDebugGalleryImageSessionIdCopy;
    this.dialogDebugGalleryImageSessionIdHeader = dialogDebugGalleryImageSessionIdHeader;
    this.dialogDebugGalleryImageTitle = dialogDebugGalleryImageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugDiagnosisGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugDiagnosisGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below when attachToParent is true. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_debug_diagnosis_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugDiagnosisGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order, which is alphabetical by ID. id is
    // overwritten before each search, so a break carries the ID of the first missing view out of
    // the block.
    missingId: {
      id = R.id.dialog_debug_gallery_image_closeBtn;
      MaterialButton dialogDebugGalleryImageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_id;
      TextView dialogDebugGalleryImageId = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageId == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_idBarrier;
      // The assignment casts the found view to Barrier. A view of another class under this ID
      // throws ClassCastException here rather than being treated as missing.
      Barrier dialogDebugGalleryImageIdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageIdBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_idCopy;
      MaterialButton dialogDebugGalleryImageIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageIdCopy == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_idHeader;
      TextView dialogDebugGalleryImageIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageIdHeader == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_mongoQuery;
      TextView dialogDebugGalleryImageMongoQuery = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageMongoQuery == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_mongoQueryBarrier;
      Barrier dialogDebugGalleryImageMongoQueryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageMongoQueryBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_mongoQueryCopy;
      MaterialButton dialogDebugGalleryImageMongoQueryCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageMongoQueryCopy == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_mongoQueryHeader;
      TextView dialogDebugGalleryImageMongoQueryHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageMongoQueryHeader == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_scrollView;
      // Each lookup searches the root's descendants, so value views placed inside this scroll view
      // are still found from the root.
      NestedScrollView dialogDebugGalleryImageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_sessionId;
      TextView dialogDebugGalleryImageSessionId = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageSessionId == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_sessionIdBarrier;
      Barrier dialogDebugGalleryImageSessionIdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageSessionIdBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_sessionIdCopy;
      MaterialButton dialogDebugGalleryImageSessionIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageSessionIdCopy == null) {
        break missingId;
      }

      id = R.id.dialog_debug_gallery_image_sessionIdHeader;
      TextView dialogDebugGalleryImageSessionIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageSessionIdHeader == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all fifteen children were found.
      id = R.id.dialog_debug_gallery_image_title;
      TextView dialogDebugGalleryImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDebugGalleryImageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogDebugDiagnosisGalleryBinding((ConstraintLayout) rootView,
          dialogDebugGalleryImageCloseBtn, dialogDebugGalleryImageId,
          dialogDebugGalleryImageIdBarrier, dialogDebugGalleryImageIdCopy,
          dialogDebugGalleryImageIdHeader, dialogDebugGalleryImageMongoQuery,
          dialogDebugGalleryImageMongoQueryBarrier, dialogDebugGalleryImageMongoQueryCopy,
          dialogDebugGalleryImageMongoQueryHeader, dialogDebugGalleryImageScrollView,
          dialogDebugGalleryImageSessionId, dialogDebugGalleryImageSessionIdBarrier,
          dialogDebugGalleryImageSessionIdCopy, dialogDebugGalleryImageSessionIdHeader,
          dialogDebugGalleryImageTitle);
    }
    // Example: with both the title and the close button absent, the search stops at the close
    // button. The message names only the ID ending in :id/dialog_debug_gallery_image_closeBtn, and
    // the title is reported only after that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
