/*
 * Binds the edit screen for a crop sale: a LinearLayout with a toolbar, a progress bar, a
 * CropSaleInputLayout and a save button. There is only bind, so the caller inflates the layout and
 * supplies its root. bind looks up the children in a fixed order and throws a NullPointerException
 * naming the first id that is missing.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.CropSaleInputLayout;

public final class FragmentEditCropSaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CropSaleInputLayout cropSaleInputContent;

  @NonNull
  public final MaterialButton saveButton;

  public FragmentEditCropSaleBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ProgressBar progress, @NonNull CropSaleInputLayout cropSaleInputContent, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.cropSaleInputContent = cropSaleInputContent;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCropSaleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the child that failed. For example, if
    // crop_sale_input_content is missing, the message names that id even though the toolbar and
    // progress bar were found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.crop_sale_input_content;
      CropSaleInputLayout cropSaleInputContent = ViewBindings.findChildViewById(rootView, id);
      if (cropSaleInputContent == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Only a root holding all four children reaches this point. The cast requires the root to be
      // a LinearLayout.
      return new FragmentEditCropSaleBinding((LinearLayout) rootView, toolbar, progress, cropSaleInputContent, saveButton);
    }
    // The message carries the resource name of the failed id instead of its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
