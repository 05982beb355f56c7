/*
 * Binds the activity_community_filter layout to typed references for its toolbar, its feed and
 * sort-by radio groups, and its crop and language filter sections with their titles, barriers,
 * chip groups and change buttons. Either inflate overload inflates the layout detached, optionally
 * adds it to a parent, and then calls bind. bind resolves every child by ID in a fixed order and
 * fails on the first one that is absent. The resulting object only holds these references and
 * keeps no other state.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.community.ui.FilterChipsGroup;

/**
 * Instances hold final references to views that already exist in one inflated tree, so reading a
 * field never searches the hierarchy again.
 */
public final class ActivityCommunityFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton cropFilterChangeButton;

  @NonNull
  public final FilterChipsGroup cropFilterChips;

  @NonNull
  public final TextView cropFilterTitle;

  @NonNull
  public final Barrier cropFilterTitleBarrier;

  @NonNull
  public final RadioGroup feedRadioButtonGroup;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final MaterialButton languageFilterChangeButton;

  @NonNull
  public final FilterChipsGroup languageFilterChips;

  @NonNull
  public final TextView languageFilterTitle;

  @NonNull
  public final Barrier languageFilterTitleBarrier;

  @NonNull
  public final RadioGroup sortByRadioButtonGroup;

  @NonNull
  public final TextView sortByTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes views already located by bind; nothing here checks that they belong to rootView or to
   * each other.
   */
  public ActivityCommunityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull MaterialButton cropFilterChangeButton,
      @NonNull FilterChipsGroup cropFilterChips, @NonNull TextView cropFilterTitle,
      @NonNull Barrier cropFilterTitleBarrier, @NonNull RadioGroup feedRadioButtonGroup,
      @NonNull TextView feedTitle, @NonNull MaterialButton languageFilterChangeButton,
      @NonNull FilterChipsGroup languageFilterChips, @NonNull TextView languageFilterTitle,
      @NonNull Barrier languageFilterTitleBarrier, @NonNull RadioGroup sortByRadioButtonGroup,
      @NonNull TextView sortByTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.cropFilterChangeButton = cropFilterChangeButton;
    this.cropFilterChips = cropFilterChips;
    this.cropFilterTitle = cropFilterTitle;
    this.cropFilterTitleBarrier = cropFilterTitleBarrier;
    this.feedRadioButtonGroup = feedRadioButtonGroup;
    this.feedTitle = feedTitle;
    this.languageFilterChangeButton = languageFilterChangeButton;
    this.languageFilterChips = languageFilterChips;
    this.languageFilterTitle = languageFilterTitle;
    this.languageFilterTitleBarrier = languageFilterTitleBarrier;
    this.sortByRadioButtonGroup = sortByRadioButtonGroup;
    this.sortByTitle = sortByTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still lets the inflater build
    // matching layout parameters.
    View root = inflater.inflate(R.layout.activity_community_filter, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent makes
    // parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id names the view
    // that was missing; lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.content;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when no descendant has the ID or when rootView is not a ViewGroup.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crop_filter_change_button;
      MaterialButton cropFilterChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (cropFilterChangeButton == null) {
        break missingId;
      }

      id = R.id.crop_filter_chips;
      FilterChipsGroup cropFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (cropFilterChips == null) {
        break missingId;
      }

      id = R.id.crop_filter_title;
      TextView cropFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropFilterTitle == null) {
        break missingId;
      }

      id = R.id.crop_filter_title_barrier;
      Barrier cropFilterTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cropFilterTitleBarrier == null) {
        break missingId;
      }

      id = R.id.feed_radio_button_group;
      RadioGroup feedRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.language_filter_change_button;
      MaterialButton languageFilterChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterChangeButton == null) {
        break missingId;
      }

      id = R.id.language_filter_Chips;
      FilterChipsGroup languageFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterChips == null) {
        break missingId;
      }

      id = R.id.language_filter_title;
      TextView languageFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterTitle == null) {
        break missingId;
      }

      id = R.id.language_filter_title_barrier;
      Barrier languageFilterTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterTitleBarrier == null) {
        break missingId;
      }

      id = R.id.sort_by_radio_button_group;
      RadioGroup sortByRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.sort_by_title;
      TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new ActivityCommunityFilterBinding((ConstraintLayout) rootView, content,
          cropFilterChangeButton, cropFilterChips, cropFilterTitle, cropFilterTitleBarrier,
          feedRadioButtonGroup, feedTitle, languageFilterChangeButton, languageFilterChips,
          languageFilterTitle, languageFilterTitleBarrier, sortByRadioButtonGroup, sortByTitle,
          toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; for
    // example, a layout lacking sort_by_title but holding every earlier view reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
