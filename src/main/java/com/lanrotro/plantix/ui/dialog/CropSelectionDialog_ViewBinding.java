/*
 * Connects a crop selection dialog to its layout: it fills the action button and list fields and
 * wires the action button and the search field. Both the search key and every text change pass the
 * search text to the adapter's filter. The views that got listeners, and the text watcher, are
 * kept in fields so unbind can detach exactly those listeners. After that the target is null and a
 * second unbind throws.
 */
package com.lanrotro.plantix.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class CropSelectionDialog_ViewBinding implements Unbinder {
  public CropSelectionDialog target;

  public View view7f0a021c;

  public View view7f0a021e;

  public TextWatcher view7f0a021eTextWatcher;

  public CropSelectionDialog_ViewBinding(final CropSelectionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_crop_selection_actionButton, "field 'actionButton' and method 'onCancelClick'");
    target.actionButton = Utils.castView(view, R.id.dialog_crop_selection_actionButton, "field 'actionButton'", MaterialButton.class);
    view7f0a021c = view;
    // The debouncing listener drops further clicks until the current one is handled. Each handled
    // click runs the dialog's actionListener when one is set, then always dismisses the dialog.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        View.OnClickListener actionListener = target.actionListener;
        if (actionListener != null) {
          actionListener.onClick(p0);
        }
        target.dismiss();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_crop_selection_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_crop_selection_search, "method 'onQueryEndClick' and method 'onQuery'");
    view7f0a021e = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The search key filters the list and hides the keyboard
        if (p1 == EditorInfo.IME_ACTION_SEARCH) {
          target.adapter.filter.filter(p0.getText());
          ABTestUtils.TabsColoring.closeKeyboard(target.getCurrentFocus());
          return true;
        }
        // Other editor actions return false so the field's default handling still runs.
        return false;
      }
    });
    // Held in a field because removeTextChangedListener needs the same watcher instance that was
    // added.
    view7f0a021eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs on every edit, so the list is refiltered as the user types; castParam checks the
        // Editable is a CharSequence before handing it on.
        target.adapter.filter.filter(Utils.castParam(p0, "afterTextChanged", 0, "onQuery", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a021eTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.recyclerView = null;

    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    ((TextView) view7f0a021e).setOnEditorActionListener(null);
    ((TextView) view7f0a021e).removeTextChangedListener(view7f0a021eTextWatcher);
    view7f0a021eTextWatcher = null;
    view7f0a021e = null;
  }
}
