/*
 * Resolves each field of the contact row holder by view id and nulls them all on unbind. Each
 * lookup throws at bind time if the id is missing from the row layout or the view has the wrong
 * class; the quoted field name ends up in that message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.sade.R;

public class RetailerContactItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the holder's fields; null once unbind has run.
   */
  public RetailerContactItemDelegate.ViewHolder target;

  @UiThread
  public RetailerContactItemDelegate$ViewHolder_ViewBinding(RetailerContactItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.retailer_list_item_name, "field 'name'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.retailer_list_item_village, "field 'village'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.retailer_list_contact_item_image, "field 'imageView'", ImageView.class);
    // The click area and open icon only need to exist; any View class is accepted.
    target.imageClickArea = Utils.findRequiredView(source, R.id.retailer_list_contact_item_imageClickArea, "field 'imageClickArea'");
    target.imageOpenIcon = Utils.findRequiredView(source, R.id.retailer_list_contact_item_imageOpenIcon, "field 'imageOpenIcon'");
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.retailer_list_item_distance, "field 'distanceTextView'", TextView.class);
    // Both buttons must be MaterialButton views in the layout, or the lookup throws.
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.retailer_list_item_contactBtn, "field 'contactBtn'", MaterialButton.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.retailer_list_item_mapBtn, "field 'mapBtn'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerContactItemDelegate.ViewHolder target = this.target;
    // Stops a second unbind from silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.name = null;
    target.village = null;
    target.imageView = null;
    target.imageClickArea = null;
    target.imageOpenIcon = null;
    target.distanceTextView = null;
    target.contactBtn = null;
    target.mapBtn = null;
  }
}
