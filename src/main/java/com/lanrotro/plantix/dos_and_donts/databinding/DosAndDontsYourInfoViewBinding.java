/*
 * Binds a ConstraintLayout root to a button, a text view, a Barrier and a title text view, all
 * found by id under that root. bind checks the ids in a fixed order, returns a binding once all
 * four exist, and otherwise throws a NullPointerException that names the first missing resource.
 * getRoot returns the same root that bind received.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DosAndDontsYourInfoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editInfoButton;

  @NonNull
  public final TextView enteredDataText;

  /**
   * A layout-only Barrier; it is bound like the visible views, so a layout without this id also
   * makes bind fail.
   */
  @NonNull
  public final Barrier yourInfoHeadBarrier;

  @NonNull
  public final TextView yourInfoTitle;

  public DosAndDontsYourInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editInfoButton, @NonNull TextView enteredDataText,
      @NonNull Barrier yourInfoHeadBarrier, @NonNull TextView yourInfoTitle) {
    this.rootView = rootView;
    this.editInfoButton = editInfoButton;
    this.enteredDataText = enteredDataText;
    this.yourInfoHeadBarrier = yourInfoHeadBarrier;
    this.yourInfoTitle = yourInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's top view; its children are searched, and it is itself cast to
   * ConstraintLayout.
   */
  @NonNull
  public static DosAndDontsYourInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_info_button;
      MaterialButton editInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editInfoButton == null) {
        break missingId;
      }

      id = R.id.entered_data_text;
      TextView enteredDataText = ViewBindings.findChildViewById(rootView, id);
      if (enteredDataText == null) {
        break missingId;
      }

      id = R.id.your_info_head_barrier;
      Barrier yourInfoHeadBarrier = ViewBindings.findChildViewById(rootView, id);
      if (yourInfoHeadBarrier == null) {
        break missingId;
      }

      id = R.id.your_info_title;
      TextView yourInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourInfoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is another kind of view, even when all four
      // children were found.
      return new DosAndDontsYourInfoViewBinding((ConstraintLayout) rootView, editInfoButton,
          enteredDataText, yourInfoHeadBarrier, yourInfoTitle);
    }
    // Only a break reaches this point, so id still holds the first missing child; with
    // edit_info_button absent, that id is reported even if others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
