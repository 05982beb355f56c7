/*
 * Binds a ConstraintLayout root to four of its children: an edit button and three text views. bind
 * looks each child up by id in a fixed order and builds the binding once all four are present.
 * Otherwise it throws a NullPointerException naming the first id it did not find. getRoot returns
 * the root passed in.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DosAndDontsThankYouLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView enteredDataText;

  @NonNull
  public final TextView thankYouText;

  @NonNull
  public final TextView thankYouTitle;

  public DosAndDontsThankYouLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editButton, @NonNull TextView enteredDataText,
      @NonNull TextView thankYouText, @NonNull TextView thankYouTitle) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.enteredDataText = enteredDataText;
    this.thankYouText = thankYouText;
    this.thankYouTitle = thankYouTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DosAndDontsThankYouLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The search is limited to this rootView, so the same id can also appear in other layouts,
      // such as the one bound by DosAndDontsYourInfoViewBinding.
      id = R.id.entered_data_text;
      TextView enteredDataText = ViewBindings.findChildViewById(rootView, id);
      if (enteredDataText == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      id = R.id.thank_you_title;
      TextView thankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DosAndDontsThankYouLayoutBinding((ConstraintLayout) rootView, editButton,
          enteredDataText, thankYouText, thankYouTitle);
    }
    // Reached only through a break, so id is the first missing child; if thank_you_text and
    // thank_you_title were both absent, only thank_you_text would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
