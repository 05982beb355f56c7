/*
 * Binds an acknowledgement row's image, institution and country views to the view holder's fields,
 * and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which fails
 * with the quoted field description when the id is missing or the view has a different type.
 */
package com.lanrotro.plantix.dialog.acknowledgement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class AcknowledgementAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public AcknowledgementAdapter.ItemViewHolder target;

    public AcknowledgementAdapter$ItemViewHolder_ViewBinding(AcknowledgementAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.acknowledge_org_imageView, "field 'imageView'", ImageView.class);
        target.institution = Utils.findRequiredViewAsType(source, R.id.textOrg, "field 'institution'", TextView.class);
        target.country = Utils.findRequiredViewAsType(source, R.id.textCountry, "field 'country'", TextView.class);
    }

    @Override
    public void unbind() {
        AcknowledgementAdapter.ItemViewHolder target = this.target;
        // Unbinding is allowed only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a repeated unbind hits the check above even if
        // clearing the fields fails.
        this.target = null;

        target.imageView = null;
        target.institution = null;
        target.country = null;
    }
}
