/*
 * Connects the eight view fields of PathogenDetailsHeadDelegate.ViewHolder to the head row layout
 * and releases them again. The constructor fills the holder's fields from the source view by id,
 * and each lookup fails at once if the view is missing or of another type. unbind nulls the same
 * fields, so the holder no longer references those views.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.ShareButton;

public class PathogenDetailsHeadDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetailsHeadDelegate.ViewHolder target;

    @UiThread
    public PathogenDetailsHeadDelegate$ViewHolder_ViewBinding(PathogenDetailsHeadDelegate.ViewHolder target, View source) {
        this.target = target;

        // The share view must be the app's ShareButton type, or the type check fails.
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.pathogen_details_head_share, "field 'shareButton'", ShareButton.class);
        target.classTv = Utils.findRequiredViewAsType(source, R.id.pathogen_details_head_class, "field 'classTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.pathogen_details_head_name, "field 'nameTv'", TextView.class);
        target.hostsTv = Utils.findRequiredViewAsType(source, R.id.pathogen_details_head_hosts, "field 'hostsTv'", TextView.class);
        target.subHeadHostsTv = Utils.findRequiredViewAsType(source, R.id.pathogen_details_sub_head, "field 'subHeadHostsTv'", TextView.class);
        // The divider is kept as a plain View, so this lookup only checks that the id exists, with
        // no type cast.
        target.subHeadHostsDivider = Utils.findRequiredView(source, R.id.pathogen_details_sub_head_divider, "field 'subHeadHostsDivider'");
        target.scientificNameTv = Utils.findRequiredViewAsType(source, R.id.pathogen_details_head_scientificName, "field 'scientificNameTv'", TextView.class);
        target.showMore = Utils.findRequiredViewAsType(source, R.id.pathogen_details_show_moreBtn, "field 'showMore'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        PathogenDetailsHeadDelegate.ViewHolder target = this.target;
        // Clearing target first makes any later unbind call throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareButton = null;
        target.classTv = null;
        target.nameTv = null;
        target.hostsTv = null;
        target.subHeadHostsTv = null;
        target.subHeadHostsDivider = null;
        target.scientificNameTv = null;
        target.showMore = null;
    }
}
