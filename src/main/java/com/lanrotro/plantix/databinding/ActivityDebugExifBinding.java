/*
 * Gives typed access to the views of the activity_debug_exif layout: a ScrollView root and sixteen
 * required children, mostly buttons and text views plus one SwitchMaterial. inflate creates the
 * view tree and hands its root to bind. bind resolves the children one id at a time and either
 * builds the binding or throws with the name of the view that stopped it. Because construction
 * goes through bind, every public field of a bound instance refers to a view that was present in
 * the tree.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrotro.plantix.R;

public final class ActivityDebugExifBinding implements ViewBinding {
  /**
   * The layout root, typed as ScrollView because bind casts its argument to that class; a root of
   * a different class throws ClassCastException in bind.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView accessMediaPermissionStateTv;

  @NonNull
  public final MaterialButton accessPermissionButton;

  @NonNull
  public final MaterialButton clearExifButton;

  @NonNull
  public final TextView deviceDirectionTv;

  @NonNull
  public final TextView exifTagsTitle;

  @NonNull
  public final TextView exifTagsTv;

  @NonNull
  public final TextView gpsBearingTv;

  @NonNull
  public final MaterialButton pauseResumeDirection;

  @NonNull
  public final MaterialButton pickGalleryActionGetContent;

  @NonNull
  public final MaterialButton pickGalleryActionOpenDoc;

  @NonNull
  public final MaterialButton pickGalleryActionPick;

  @NonNull
  public final MaterialButton pickGalleryCustomMultiplePicker;

  @NonNull
  public final MaterialButton pickGalleryCustomPicker;

  @NonNull
  public final MaterialButton pickGalleryPhotoPicker;

  /**
   * The only SwitchMaterial in the binding. bind assigns the found view to this type, so a view
   * with this id but of another class throws ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final SwitchMaterial switchExifData;

  @NonNull
  public final TextView switchExifText;

  /**
   * Takes the root first, then the sixteen children in the same alphabetical-by-id order in which
   * bind looks them up; no argument is checked here.
   */
  public ActivityDebugExifBinding(@NonNull ScrollView rootView,
      @NonNull TextView accessMediaPermissionStateTv,
      @NonNull MaterialButton accessPermissionButton, @NonNull MaterialButton clearExifButton,
      @NonNull TextView deviceDirectionTv, @NonNull TextView exifTagsTitle,
      @NonNull TextView exifTagsTv, @NonNull TextView gpsBearingTv,
      @NonNull MaterialButton pauseResumeDirection,
      @NonNull MaterialButton pickGalleryActionGetContent,
      @NonNull MaterialButton pickGalleryActionOpenDoc,
      @NonNull MaterialButton pickGalleryActionPick,
      @NonNull MaterialButton pickGalleryCustomMultiplePicker,
      @NonNull MaterialButton pickGalleryCustomPicker,
      @NonNull MaterialButton pickGalleryPhotoPicker, @NonNull SwitchMaterial switchExifData,
      @NonNull TextView switchExifText) {
    this.rootView = rootView;
    this.accessMediaPermissionStateTv = accessMediaPermissionStateTv;
    this.accessPermissionButton = accessPermissionButton;
    this.clearExifButton = clearExifButton;
    this.deviceDirectionTv = deviceDirectionTv;
    this.exifTagsTitle = exifTagsTitle;
    this.exifTagsTv = exifTagsTv;
    this.gpsBearingTv = gpsBearingTv;
    this.pauseResumeDirection = pauseResumeDirection;
    this.pickGalleryActionGetContent = pickGalleryActionGetContent;
    this.pickGalleryActionOpenDoc = pickGalleryActionOpenDoc;
    this.pickGalleryActionPick = pickGalleryActionPick;
    this.pickGalleryCustomMultiplePicker = pickGalleryCustomMultiplePicker;
    this.pickGalleryCustomPicker = pickGalleryCustomPicker;
    this.pickGalleryPhotoPicker = pickGalleryPhotoPicker;
    this.switchExifData = switchExifData;
    this.switchExifText = switchExifText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root with its concrete type, so callers get a ScrollView without casting.
    return rootView;
  }

  @NonNull
  public static ActivityDebugExifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's own layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugExifBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because LayoutInflater would otherwise return the parent, not
    // the layout root that bind casts; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_debug_exif, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugExifBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The label lets any failed lookup jump straight to the error code below, skipping the
    // constructor call; id keeps the id of the last lookup attempted.
    missingId: {
      id = R.id.access_media_permission_state_tv;
      TextView accessMediaPermissionStateTv = ViewBindings.findChildViewById(rootView, id);
      if (accessMediaPermissionStateTv == null) {
        break missingId;
      }

      id = R.id.access_permission_button;
      MaterialButton accessPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (accessPermissionButton == null) {
        break missingId;
      }

      id = R.id.clear_exif_button;
      MaterialButton clearExifButton = ViewBindings.findChildViewById(rootView, id);
      if (clearExifButton == null) {
        break missingId;
      }

      id = R.id.device_direction_tv;
      TextView deviceDirectionTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceDirectionTv == null) {
        break missingId;
      }

      id = R.id.exif_tags_title;
      TextView exifTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exifTagsTitle == null) {
        break missingId;
      }

      id = R.id.exif_tags_tv;
      TextView exifTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (exifTagsTv == null) {
        break missingId;
      }

      id = R.id.gps_bearing_tv;
      TextView gpsBearingTv = ViewBindings.findChildViewById(rootView, id);
      if (gpsBearingTv == null) {
        break missingId;
      }

      id = R.id.pause_resume_direction;
      MaterialButton pauseResumeDirection = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeDirection == null) {
        break missingId;
      }

      // The five pick_gallery buttons are checked alphabetically. If several are absent, only the
      // one earliest in that order, such as pick_gallery_action_get_content, is named.
      id = R.id.pick_gallery_action_get_content;
      MaterialButton pickGalleryActionGetContent = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryActionGetContent == null) {
        break missingId;
      }

      id = R.id.pick_gallery_action_open_doc;
      MaterialButton pickGalleryActionOpenDoc = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryActionOpenDoc == null) {
        break missingId;
      }

      id = R.id.pick_gallery_action_pick;
      MaterialButton pickGalleryActionPick = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryActionPick == null) {
        break missingId;
      }

      id = R.id.pick_gallery_custom_multiple_picker;
      MaterialButton pickGalleryCustomMultiplePicker = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryCustomMultiplePicker == null) {
        break missingId;
      }

      id = R.id.pick_gallery_custom_picker;
      MaterialButton pickGalleryCustomPicker = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryCustomPicker == null) {
        break missingId;
      }

      id = R.id.pick_gallery_photo_picker;
      MaterialButton pickGalleryPhotoPicker = ViewBindings.findChildViewById(rootView, id);
      if (pickGalleryPhotoPicker == null) {
        break missingId;
      }

      id = R.id.switch_exif_data;
      SwitchMaterial switchExifData = ViewBindings.findChildViewById(rootView, id);
      if (switchExifData == null) {
        break missingId;
      }

      id = R.id.switch_exif_text;
      TextView switchExifText = ViewBindings.findChildViewById(rootView, id);
      if (switchExifText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityDebugExifBinding((ScrollView) rootView, accessMediaPermissionStateTv,
          accessPermissionButton, clearExifButton, deviceDirectionTv, exifTagsTitle, exifTagsTv,
          gpsBearingTv, pauseResumeDirection, pickGalleryActionGetContent, pickGalleryActionOpenDoc,
          pickGalleryActionPick, pickGalleryCustomMultiplePicker, pickGalleryCustomPicker,
          pickGalleryPhotoPicker, switchExifData, switchExifText);
    }
    // Example: if the first six lookups succeed and gps_bearing_tv is absent, id equals
    // R.id.gps_bearing_tv here, and the thrown message ends with its full name in the form
    // package:id/gps_bearing_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
