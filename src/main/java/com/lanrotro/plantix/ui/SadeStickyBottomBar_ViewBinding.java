/*
 * Binds the title, the button and the handle of a SadeStickyBottomBar from a source view, and
 * makes a click on the handle switch the bar between expanded and collapsed. Each switch logs a
 * tracking event, points the chevron and then moves the bar. unbind clears the three fields and
 * the handle's click listener, and only the first call does this; a second call throws.
 */
package com.lanrotro.plantix.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class SadeStickyBottomBar_ViewBinding implements Unbinder {
  public SadeStickyBottomBar target;

  /**
   * Holds the handle so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  public View view7f0a0402;

  public SadeStickyBottomBar_ViewBinding(final SadeStickyBottomBar target, View source) {
    this.target = target;

    View view;
    target.sadeEntranceTitle = Utils.findRequiredViewAsType(source, R.id.sade_entrance_layout_title, "field 'sadeEntranceTitle'", TextView.class);
    target.sadeEntranceButton = Utils.findRequiredViewAsType(source, R.id.sade_entrance_layout_button, "field 'sadeEntranceButton'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.sade_entrance_layout_handle, "field 'handle' and method 'onHandleClicked'");
    target.handle = Utils.castView(view, R.id.sade_entrance_layout_handle, "field 'handle'", AnimatedChevronHandle.class);
    view7f0a0402 = view;
    // The debouncing listener drops clicks that follow too soon after an accepted one, so a double
    // tap does not expand and collapse again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Toggle between expanded and collapsed state
        if (target.isCollapsed) {
          Firebase.track("sade_expand_entry_sheet", null);
          target.updateHandle(AnimatedChevronHandle.IdleDirection.DOWN);
          target.showExpanded(null);
        } else {
          Firebase.track("sade_collapse_entry_sheet", null);
          target.updateHandle(AnimatedChevronHandle.IdleDirection.UP);
          target.showCollapsed(true);
        }
      }
    });
  }

  @Override
  public void unbind() {
    SadeStickyBottomBar target = this.target;
    // Unbinding twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sadeEntranceTitle = null;
    target.sadeEntranceButton = null;
    target.handle = null;

    view7f0a0402.setOnClickListener(null);
    view7f0a0402 = null;
  }
}
