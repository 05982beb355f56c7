/*
 * ButterKnife binding for SettingsInputView: it binds title and text and passes touches on text to
 * ABTestUtils.TabsColoring.delegate. A click anywhere on the source view moves focus to text.
 * unbind clears both fields and both listeners.
 */
package com.lanrotro.plantix.ui.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class SettingsInputView_ViewBinding implements Unbinder {
  public SettingsInputView target;

  public View view7f0a0428;
  public View viewSource;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SettingsInputView_ViewBinding(final SettingsInputView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.settings_input_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_input_text, "field 'text' and method 'onDelegateTouch'");
    // castView reuses the view found just above as an AppCompatEditText and throws
    // IllegalStateException if it has another type.
    target.text = Utils.castView(view, R.id.settings_input_text, "field 'text'", AppCompatEditText.class);
    view7f0a0428 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        ABTestUtils.TabsColoring.delegate(p0, target, p1);
        // Returning false leaves the event unconsumed, so the edit text still handles the touch
        // itself.
        return false;
      }
    });
    // The root source view takes the click listener, so taps outside the edit text still focus it.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.text.requestFocus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;

    // Both listeners are removed so that neither view keeps a reference to target after unbind.
    view7f0a0428.setOnTouchListener(null);
    view7f0a0428 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
