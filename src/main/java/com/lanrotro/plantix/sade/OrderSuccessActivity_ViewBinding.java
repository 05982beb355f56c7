/*
 * Binds OrderSuccessActivity's view fields from a source view and routes confirm button clicks to
 * onBackPressed through a debouncing listener; unbind reverses this by nulling every field and
 * detaching that listener.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
    public OrderSuccessActivity target;

    /**
     * Kept so unbind can remove the click listener from the confirm button after the target's
     * fields are cleared.
     */
    public View view7e010037;

    public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id throws, with the quoted field description in the
        // message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.checkMarkTarget = Utils.findRequiredView(source, R.id.activity_order_success_checkMarkTarget, "field 'checkMarkTarget'");
        target.checkMark = Utils.findRequiredView(source, R.id.activity_order_success_checkMark, "field 'checkMark'");
        view = Utils.findRequiredView(source, R.id.activity_order_success_confirmBtn, "field 'confirmBtn' and method 'onBackPressed'");
        target.confirmBtn = view;
        view7e010037 = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap runs onBackPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
        target.contactText = Utils.findRequiredViewAsType(source, R.id.activity_order_success_contactText, "field 'contactText'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderSuccessActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.checkMarkTarget = null;
        target.checkMark = null;
        target.confirmBtn = null;
        target.contactText = null;

        view7e010037.setOnClickListener(null);
        view7e010037 = null;
    }
}
