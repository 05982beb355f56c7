/*
 * Wires the pesticide detail screen's views into the activity's fields and attaches the info
 * button's click handler; unbind undoes all of it. unbind can run only once, because it nulls its
 * own target and throws on a second call. view7f0a0100 keeps the button so unbind can detach its
 * listener.
 */
package com.lanrotro.plantix.pesticides;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.dialog.PesticideInfoDialog;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.SadeStickyBottomBar;

public class PesticideDetailActivity_ViewBinding implements Unbinder {
  public PesticideDetailActivity target;

  public View view7f0a0100;

  @UiThread
  public PesticideDetailActivity_ViewBinding(final PesticideDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.productTypeHead = Utils.findRequiredViewAsType(source, R.id.activity_pesticide_details_productType, "field 'productTypeHead'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_pesticide_details_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pesticide_details_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_pesticide_details_dialogBtn, "field 'openDialogBtn' and method 'showInfoDialog'");
    target.openDialogBtn = Utils.castView(view, R.id.activity_pesticide_details_dialogBtn, "field 'openDialogBtn'", TextView.class);
    view7f0a0100 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Shows the info dialog for the active ingredient
        Firebase.track("pesticide_open_info", null);
        // target.activeIngredient is read when the button is clicked, not when the views are
        // bound, so it may be set after binding.
        PesticideInfoDialog dialog = new PesticideInfoDialog(target, target.activeIngredient);
        dialog.setOnDismissListener(PesticideDetailActivity::onInfoDialogDismissed);
        dialog.show();
      }
    });
    target.stickySadeLayout = Utils.findRequiredViewAsType(source, R.id.activity_pesticide_details_sadeEntrance, "field 'stickySadeLayout'", SadeStickyBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind fails
    // at the null check instead of nulling the fields twice.
    PesticideDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTypeHead = null;
    target.title = null;
    target.recyclerView = null;
    target.openDialogBtn = null;
    target.stickySadeLayout = null;

    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
  }
}
