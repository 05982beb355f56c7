/*
 * Binds the sowing date layout: a ConstraintLayout root with a date text view and an edit icon.
 * Only bind is offered, so the caller must supply an already inflated view of this layout. bind
 * finds both children by id and throws, naming the first one that is absent.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropAdvisorySowingDateLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView advisorySowingDateText;

  @NonNull
  public final AppCompatImageView editIcon;

  public CropAdvisorySowingDateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advisorySowingDateText, @NonNull AppCompatImageView editIcon) {
    this.rootView = rootView;
    this.advisorySowingDateText = advisorySowingDateText;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisorySowingDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up first, so if both views are absent the message names
      // advisory_sowing_date_text.
      id = R.id.advisory_sowing_date_text;
      TextView advisorySowingDateText = ViewBindings.findChildViewById(rootView, id);
      if (advisorySowingDateText == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      return new CropAdvisorySowingDateLayoutBinding((ConstraintLayout) rootView,
          advisorySowingDateText, editIcon);
    }
    // This point is reached only by a break. getResourceName turns the failing id into a readable
    // name, such as edit_icon when the text exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
