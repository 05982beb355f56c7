/*
 * Holds typed references to the views of the stage list screen's layout. inflate creates the
 * layout and hands its root to bind, which looks up each view by id and passes them to the
 * constructor. Every view except cropSelectionContent is required, and the first one that is not
 * found makes bind throw.
 */
package com.lanrotro.plantix.library.databinding;

import com.lanrotro.plantix.library.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrotro.plantix.crop_ui.CropChipButton;

public final class FragmentLibraryStageListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CropChipButton cropSelectionButton;

  /**
   * May be null, because bind looks it up without a check.
   */
  @Nullable
  public final LinearLayout cropSelectionContent;

  @NonNull
  public final TextView cropSelectionText;

  @NonNull
  public final Toolbar toolbar;

  public FragmentLibraryStageListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView content,
      @NonNull CropChipButton cropSelectionButton, @Nullable LinearLayout cropSelectionContent,
      @NonNull TextView cropSelectionText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.cropSelectionButton = cropSelectionButton;
    this.cropSelectionContent = cropSelectionContent;
    this.cropSelectionText = cropSelectionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryStageListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout's own root; when
    // attachToParent is true the root is added afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_library_stage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryStageListBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so the error after the block names the view that was missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw; only the return inside
    // the block avoids it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crop_selection_button;
      CropChipButton cropSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionButton == null) {
        break missingId;
      }

      // Not written to id and never checked, so its absence neither stops bind nor shows in the
      // error.
      LinearLayout cropSelectionContent = ViewBindings.findChildViewById(rootView, R.id.crop_selection_content);

      id = R.id.crop_selection_text;
      TextView cropSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentLibraryStageListBinding((CoordinatorLayout) rootView, appBar, content,
          cropSelectionButton, cropSelectionContent, cropSelectionText, toolbar);
    }
    // Resource names come back as package:type/entry, so the message shows the full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
