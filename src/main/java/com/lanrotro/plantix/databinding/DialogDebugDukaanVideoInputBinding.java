/*
 * Binds a debug dialog layout for entering video details: a ConstraintLayout root with a scroll
 * container, text inputs for a product id, a YouTube URL, a thumbnail and a duration, a category
 * auto-complete field with a remove image, and an add button. Only bind is provided, so callers
 * inflate the layout themselves and pass its root in. bind resolves all thirteen child views by id
 * in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing id.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

public final class DialogDebugDukaanVideoInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton debugAddButton;

  /**
   * Edit text for the product id. Its partner, dukaanProductIdInputLayout, is the Material
   * TextInputLayout that shows hint and error state for it, and the other input and layout pairs
   * below follow the same split.
   */
  @NonNull
  public final TextInputEditText dukaanProductIdInput;

  @NonNull
  public final TextInputLayout dukaanProductIdInputLayout;

  /**
   * As a MaterialAutoCompleteTextView, this field can offer a dropdown of suggestions once it is
   * given an adapter.
   */
  @NonNull
  public final MaterialAutoCompleteTextView productCategoryInput;

  @NonNull
  public final TextInputLayout productCategoryInputLayout;

  @NonNull
  public final AppCompatImageView removeCategory;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextInputEditText videoDuration;

  @NonNull
  public final TextInputLayout videoDurationLayout;

  @NonNull
  public final TextInputEditText videoThumbnailInput;

  @NonNull
  public final TextInputLayout videoThumbnailInputLayout;

  @NonNull
  public final TextInputEditText youtubeUrlInput;

  @NonNull
  public final TextInputLayout youtubeUrlInputLayout;

  /**
   * Public, so a binding can also be built from views obtained elsewhere; the constructor stores
   * the references as given without checking them.
   */
  public DialogDebugDukaanVideoInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton debugAddButton, @NonNull TextInputEditText dukaanProductIdInput,
      @NonNull TextInputLayout dukaanProductIdInputLayout,
      @NonNull MaterialAutoCompleteTextView productCategoryInput,
      @NonNull TextInputLayout productCategoryInputLayout,
      @NonNull AppCompatImageView removeCategory, @NonNull NestedScrollView scrollContent,
      @NonNull TextInputEditText videoDuration, @NonNull TextInputLayout videoDurationLayout,
      @NonNull TextInputEditText videoThumbnailInput,
      @NonNull TextInputLayout videoThumbnailInputLayout, @NonNull TextInputEditText youtubeUrlInput,
      @NonNull TextInputLayout youtubeUrlInputLayout) {
    this.rootView = rootView;
    this.debugAddButton = debugAddButton;
    this.dukaanProductIdInput = dukaanProductIdInput;
    this.dukaanProductIdInputLayout = dukaanProductIdInputLayout;
    this.productCategoryInput = productCategoryInput;
    this.productCategoryInputLayout = productCategoryInputLayout;
    this.removeCategory = removeCategory;
    this.scrollContent = scrollContent;
    this.videoDuration = videoDuration;
    this.videoDurationLayout = videoDurationLayout;
    this.videoThumbnailInput = videoThumbnailInput;
    this.videoThumbnailInputLayout = videoThumbnailInputLayout;
    this.youtubeUrlInput = youtubeUrlInput;
    this.youtubeUrlInputLayout = youtubeUrlInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the dialog layout's root. A root that is not a ConstraintLayout fails the final cast,
   * and a view found under an id whose type differs from the target field's type fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public static DialogDebugDukaanVideoInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and the first null breaks out, so later lookups are
    // skipped and id still names the failed view. For example, if video_duration is absent, the
    // exception message is the prefix followed by a resource name of the form
    // package:id/video_duration.
    missingId: {
      id = R.id.debug_add_button;
      MaterialButton debugAddButton = ViewBindings.findChildViewById(rootView, id);
      if (debugAddButton == null) {
        break missingId;
      }

      id = R.id.dukaan_product_id_input;
      TextInputEditText dukaanProductIdInput = ViewBindings.findChildViewById(rootView, id);
      if (dukaanProductIdInput == null) {
        break missingId;
      }

      id = R.id.dukaan_product_id_input_layout;
      TextInputLayout dukaanProductIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dukaanProductIdInputLayout == null) {
        break missingId;
      }

      id = R.id.product_category_input;
      MaterialAutoCompleteTextView productCategoryInput = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryInput == null) {
        break missingId;
      }

      id = R.id.product_category_input_layout;
      TextInputLayout productCategoryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryInputLayout == null) {
        break missingId;
      }

      id = R.id.remove_category;
      AppCompatImageView removeCategory = ViewBindings.findChildViewById(rootView, id);
      if (removeCategory == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // findChildViewById searches every view below rootView but not rootView itself, so a view
      // nested at any depth, for example inside scrollContent, is still found.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextInputEditText videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_duration_layout;
      TextInputLayout videoDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLayout == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_input;
      TextInputEditText videoThumbnailInput = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailInput == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_input_layout;
      TextInputLayout videoThumbnailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailInputLayout == null) {
        break missingId;
      }

      id = R.id.youtube_url_input;
      TextInputEditText youtubeUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (youtubeUrlInput == null) {
        break missingId;
      }

      id = R.id.youtube_url_input_layout;
      TextInputLayout youtubeUrlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (youtubeUrlInputLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new DialogDebugDukaanVideoInputBinding((ConstraintLayout) rootView, debugAddButton,
          dukaanProductIdInput, dukaanProductIdInputLayout, productCategoryInput,
          productCategoryInputLayout, removeCategory, scrollContent, videoDuration,
          videoDurationLayout, videoThumbnailInput, videoThumbnailInputLayout, youtubeUrlInput,
          youtubeUrlInputLayout);
    }
    // The NullPointerException reports the missing layout entry at bind time, rather than leaving
    // a null view to fail later when it is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
