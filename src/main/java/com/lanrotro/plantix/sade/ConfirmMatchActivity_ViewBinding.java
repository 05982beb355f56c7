/*
 * Binds ConfirmMatchActivity's views and click handlers from a source view. Five views are
 * assigned to fields. The contact button is only type-checked and wired to onConfirmClicked. The
 * change-retailer button is stored and wired to onChangeRetailerClicked. Both listeners are
 * DebouncingOnClickListener instances, which suppress rapid repeated clicks. The two clicked views
 * are kept so unbind can detach their listeners after clearing the activity's fields.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.sade.R;

public class ConfirmMatchActivity_ViewBinding implements Unbinder {
  public ConfirmMatchActivity target;

  /**
   * These hold the two clicked views for unbind: the first is the contact button, the second the
   * change-retailer button.
   */
  public View view7e010003;
  public View view7e010002;

  @UiThread
  public ConfirmMatchActivity_ViewBinding(final ConfirmMatchActivity target, View source) {
    this.target = target;

    View view;
    target.retailerImage = Utils.findRequiredViewAsType(source, R.id.activity_confirm_match_image, "field 'retailerImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_confirm_match_head, "field 'title'", TextView.class);
    target.retailerNameTv = Utils.findRequiredViewAsType(source, R.id.activity_confirm_match_retailerName, "field 'retailerNameTv'", TextView.class);
    target.retailerPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.activity_confirm_match_retailerPhoneNumber, "field 'retailerPhoneNumberTv'", TextView.class);
    target.retailerInitial = Utils.findRequiredViewAsType(source, R.id.activity_confirm_match_retailerInitial, "field 'retailerInitial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_confirm_match_contactBtn, "field 'contactRetailerButton' and method 'onConfirmClicked'");
    // The cast result is discarded because the activity has no field for this button. The call
    // only fails if the view is not a MaterialButton.
    Utils.castView(view, R.id.activity_confirm_match_contactBtn, "field 'contactRetailerButton'", MaterialButton.class);
    view7e010003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_confirm_match_changeRetailerBtn, "field 'changeRetailerButton' and method 'onChangeRetailerClicked'");
    target.changeRetailerButton = Utils.castView(view, R.id.activity_confirm_match_changeRetailerBtn, "field 'changeRetailerButton'", MaterialButton.class);
    view7e010002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeRetailerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmMatchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retailerImage = null;
    target.title = null;
    target.retailerNameTv = null;
    target.retailerPhoneNumberTv = null;
    target.retailerInitial = null;
    target.changeRetailerButton = null;

    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listeners, and nulling the fields drops the views themselves.
    view7e010003.setOnClickListener(null);
    view7e010003 = null;
    view7e010002.setOnClickListener(null);
    view7e010002 = null;
  }
}
