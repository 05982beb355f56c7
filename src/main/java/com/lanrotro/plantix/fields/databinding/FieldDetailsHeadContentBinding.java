/*
 * Binds the head content of the field details screen, which holds only two included sections: the
 * add-crop card and the field data view. bind finds each include's view by id and passes it to
 * that section's own bind, so the result is a small tree of bindings. A view missing deep inside
 * either section throws from the nested bind and names the inner id, not an id of this layout.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.fields.R;

public final class FieldDetailsHeadContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FieldDetailsAddCropCardViewBinding addCropCard;

  @NonNull
  public final FieldDetailsFieldDataViewBinding fieldDataContent;

  public FieldDetailsHeadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldDetailsAddCropCardViewBinding addCropCard,
      @NonNull FieldDetailsFieldDataViewBinding fieldDataContent) {
    this.rootView = rootView;
    this.addCropCard = addCropCard;
    this.fieldDataContent = fieldDataContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsHeadContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_crop_card;
      View addCropCard = ViewBindings.findChildViewById(rootView, id);
      if (addCropCard == null) {
        break missingId;
      }
      // The card is bound before field_data_content is looked up. A view missing inside the card
      // is therefore reported even when field_data_content is also absent.
      FieldDetailsAddCropCardViewBinding binding_addCropCard = FieldDetailsAddCropCardViewBinding.bind(addCropCard);

      id = R.id.field_data_content;
      View fieldDataContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldDataContent == null) {
        break missingId;
      }
      FieldDetailsFieldDataViewBinding binding_fieldDataContent = FieldDetailsFieldDataViewBinding.bind(fieldDataContent);

      // The two nested bindings are created before the cast, so the root type is checked last.
      return new FieldDetailsHeadContentBinding((ConstraintLayout) rootView, binding_addCropCard,
          binding_fieldDataContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
