/*
 * Binds the search dialog's title, search field and list fields from the layout, checking each
 * view's type. It makes the cancel button dismiss the dialog through a debouncing click listener.
 * The cancel view is kept in view7f0a0252 so unbind can remove its listener; unbind also nulls the
 * three fields and the target.
 */
package com.lanrotro.plantix.ui.dialog.search_select;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class MultiSelectableSearchDialog_ViewBinding implements Unbinder {
  public MultiSelectableSearchDialog target;

  public View view7f0a0252;

  public MultiSelectableSearchDialog_ViewBinding(final MultiSelectableSearchDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_list_search_title, "field 'dialogTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.dialog_list_search_editText, "field 'searchView'", EditText.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.dialog_list_search_recyclerView, "field 'listRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_search_selection_cancel, "method 'onCancelClick'");
    view7f0a0252 = view;
    // Debouncing drops clicks that arrive before the first one is handled, so a quick double tap
    // dismisses only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectableSearchDialog target = this.target;
    // Clearing target first means a repeated unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.searchView = null;
    target.listRv = null;

    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
  }
}
