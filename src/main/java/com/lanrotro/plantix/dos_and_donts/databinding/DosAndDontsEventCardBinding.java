/*
 * Holds direct references to an event card's root MaterialCardView and fourteen of its child
 * views, so callers reach each child through a field instead of repeated lookups. The static bind
 * method searches the given root for each child id in a fixed order. Once all are found, it passes
 * them to the constructor, with the root cast to MaterialCardView. getRoot then hands back that
 * same root. If any id has no matching view, bind stops at the first such id and throws a
 * NullPointerException naming its resource, so bind cannot return a binding for a layout that
 * lacks any of these ids.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class DosAndDontsEventCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A ViewStub, so this field holds the stub itself, not the view it later inflates into.
   */
  @NonNull
  public final ViewStub editInfoView;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTimeRange;

  @NonNull
  public final AppCompatImageView eventTimeRangeInfoIcon;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final View inputBackground;

  /**
   * A constraint Barrier only positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier inputStubBarrier;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Also a ViewStub: the field keeps the stub, and any view inflated from it must be found or
   * bound separately.
   */
  @NonNull
  public final ViewStub thankYouViewStub;

  @NonNull
  public final Barrier timeRangeBarrier;

  @NonNull
  public final Barrier typeHeadBarrier;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final BadgeLabelView warnBadge;

  public DosAndDontsEventCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ViewStub editInfoView, @NonNull TextView eventDescription,
      @NonNull TextView eventTimeRange, @NonNull AppCompatImageView eventTimeRangeInfoIcon,
      @NonNull TextView eventTitle, @NonNull View inputBackground,
      @NonNull Barrier inputStubBarrier, @NonNull MaterialButton submitButton,
      @NonNull ViewStub thankYouViewStub, @NonNull Barrier timeRangeBarrier,
      @NonNull Barrier typeHeadBarrier, @NonNull AppCompatImageView typeIcon,
      @NonNull TextView typeTitle, @NonNull BadgeLabelView warnBadge) {
    this.rootView = rootView;
    this.editInfoView = editInfoView;
    this.eventDescription = eventDescription;
    this.eventTimeRange = eventTimeRange;
    this.eventTimeRangeInfoIcon = eventTimeRangeInfoIcon;
    this.eventTitle = eventTitle;
    this.inputBackground = inputBackground;
    this.inputStubBarrier = inputStubBarrier;
    this.submitButton = submitButton;
    this.thankYouViewStub = thankYouViewStub;
    this.timeRangeBarrier = timeRangeBarrier;
    this.typeHeadBarrier = typeHeadBarrier;
    this.typeIcon = typeIcon;
    this.typeTitle = typeTitle;
    this.warnBadge = warnBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches inside rootView's children. The
   * order of the checks decides which id is reported when several are missing: a layout lacking
   * both event_title and warn_badge reports event_title.
   */
  @NonNull
  public static DosAndDontsEventCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block never ends by falling through; it either returns a binding or is left by a break,
    // so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.edit_info_view;
      ViewStub editInfoView = ViewBindings.findChildViewById(rootView, id);
      if (editInfoView == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_time_range;
      TextView eventTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeRange == null) {
        break missingId;
      }

      id = R.id.event_time_range_info_icon;
      AppCompatImageView eventTimeRangeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeRangeInfoIcon == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.input_background;
      View inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.input_stub_barrier;
      Barrier inputStubBarrier = ViewBindings.findChildViewById(rootView, id);
      if (inputStubBarrier == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thank_you_view_stub;
      ViewStub thankYouViewStub = ViewBindings.findChildViewById(rootView, id);
      if (thankYouViewStub == null) {
        break missingId;
      }

      id = R.id.time_range_barrier;
      Barrier timeRangeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeBarrier == null) {
        break missingId;
      }

      id = R.id.type_head_barrier;
      Barrier typeHeadBarrier = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadBarrier == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.warn_badge;
      BadgeLabelView warnBadge = ViewBindings.findChildViewById(rootView, id);
      if (warnBadge == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a MaterialCardView, even
      // when every child was found.
      return new DosAndDontsEventCardBinding((MaterialCardView) rootView, editInfoView,
          eventDescription, eventTimeRange, eventTimeRangeInfoIcon, eventTitle, inputBackground,
          inputStubBarrier, submitButton, thankYouViewStub, timeRangeBarrier, typeHeadBarrier,
          typeIcon, typeTitle, warnBadge);
    }
    // getResourceName turns the int id back into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind need not declare or catch it; the message ends with the
    // resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
