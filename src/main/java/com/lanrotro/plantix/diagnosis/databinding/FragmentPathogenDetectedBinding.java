/*
 * Holds typed references to the pathogen detected screen: its CoordinatorLayout root, seven child
 * views, and two included layouts wrapped in their own bindings. inflate builds the view tree from
 * fragment_pathogen_detected and passes it to bind. bind looks up each required id in turn, binds
 * the action buttons and virus vector content through their binding classes, and throws naming the
 * first id it cannot find.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.diagnosis.R;
import com.lanrotro.plantix.diagnosis.ui.CropDetectedImagePreviewsGroup;

/**
 * Typed references for the pathogen detected screen (written by hand in the generator's form).
 */
public final class FragmentPathogenDetectedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull
  public final DiagnosisActionButtonsGroupBinding actionButtons;
  @NonNull
  public final RecyclerView content;
  @NonNull
  public final TextView pathogenClass;
  @NonNull
  public final TextView pathogenName;
  @NonNull
  public final CropDetectedImagePreviewsGroup previewImages;
  @NonNull
  public final CircularProgressIndicator progress;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final AppCompatImageView userImage;
  @NonNull
  public final DiagnosisVirusVectorContentBinding virusVectorContent;

  public FragmentPathogenDetectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DiagnosisActionButtonsGroupBinding actionButtons, @NonNull RecyclerView content,
      @NonNull TextView pathogenClass, @NonNull TextView pathogenName,
      @NonNull CropDetectedImagePreviewsGroup previewImages, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatImageView userImage,
      @NonNull DiagnosisVirusVectorContentBinding virusVectorContent) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.content = content;
    this.pathogenClass = pathogenClass;
    this.pathogenName = pathogenName;
    this.previewImages = previewImages;
    this.progress = progress;
    this.toolbar = toolbar;
    this.userImage = userImage;
    this.virusVectorContent = virusVectorContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPathogenDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and the root is added afterwards; passing parent still
    // lets the inflater build layout params for it. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_pathogen_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPathogenDetectedBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the throw after the block can name the missing
    // one.
    int id;
    missingId: {
      id = R.id.action_buttons;
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // The included layout's children are checked by that binding's own bind, which runs here
      // before the later ids of this screen are looked up.
      DiagnosisActionButtonsGroupBinding binding_actionButtons = DiagnosisActionButtonsGroupBinding.bind(actionButtons);
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.pathogen_class;
      TextView pathogenClass = ViewBindings.findChildViewById(rootView, id);
      if (pathogenClass == null) {
        break missingId;
      }
      id = R.id.pathogen_name;
      TextView pathogenName = ViewBindings.findChildViewById(rootView, id);
      if (pathogenName == null) {
        break missingId;
      }
      id = R.id.preview_images;
      CropDetectedImagePreviewsGroup previewImages = ViewBindings.findChildViewById(rootView, id);
      if (previewImages == null) {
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
      id = R.id.user_image;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }
      id = R.id.virus_vector_content;
      View virusVectorContent = ViewBindings.findChildViewById(rootView, id);
      if (virusVectorContent == null) {
        break missingId;
      }
      // Like the action buttons, the virus vector content is wrapped in its own binding, so
      // callers reach its views through virusVectorContent rather than through fields of this
      // class.
      DiagnosisVirusVectorContentBinding binding_virusVectorContent = DiagnosisVirusVectorContentBinding.bind(virusVectorContent);
      // The root is cast to CoordinatorLayout without a check, so a different root type throws
      // ClassCastException.
      return new FragmentPathogenDetectedBinding((CoordinatorLayout) rootView, binding_actionButtons,
          content, pathogenClass, pathogenName, previewImages, progress, toolbar, userImage,
          binding_virusVectorContent);
    }
    // getResourceName turns the id into its package, type and entry name, so the message names the
    // layout view that was missing, such as one ending in "id/user_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
