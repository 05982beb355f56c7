/*
 * Binds the segmentation layout's child views into its fields and wires the skip and next buttons
 * to its listener. The constructor looks up each view by id and fails if one is absent. It keeps
 * the two clicked views so that unbind can later detach their listeners and clear the fields.
 * Clicks go through a debouncing listener that drops rapid repeat taps.
 */
package com.lanrotro.plantix.boarding.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.user_segmentation.UserType;

public class UserSegmentationLayout_ViewBinding implements Unbinder {
  public UserSegmentationLayout target;

  public View view7f0a013f;

  public View view7f0a013e;

  @UiThread
  public UserSegmentationLayout_ViewBinding(final UserSegmentationLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_user_segmentation_skip, "field 'skipBtn' and method 'onSkipClicked'");
    target.skipBtn = Utils.castView(view, R.id.activity_user_segmentation_skip, "field 'skipBtn'", MaterialButton.class);
    view7f0a013f = view;
    // Skip first clears any selection and forces SKIPPED, which disables next, then tells the
    // listener. nextBtn is only read at click time, after the constructor has assigned it below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.unSelectLastButton();
        target.selectedType = UserType.SKIPPED;
        target.nextBtn.setEnabled(UserType.SKIPPED != target.selectedType);
        UserSegmentationLayout.OnButtonClickListener listener = target.onButtonClickListener;
        if (listener != null) {
          listener.onSkipClicked();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_segmentation_next, "field 'nextBtn' and method 'onNextClicked'");
    target.nextBtn = Utils.castView(view, R.id.activity_user_segmentation_next, "field 'nextBtn'", MaterialButton.class);
    view7f0a013e = view;
    // Next passes the listener whatever type is currently selected. The listener is read on each
    // click, so a listener set later still receives the event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        UserSegmentationLayout.OnButtonClickListener listener = target.onButtonClickListener;
        if (listener != null) {
          listener.onNextClicked(target.selectedType);
        }
      }
    });
    // The title view is required in the layout but not kept in a field.
    TextView titleTextView = Utils.findRequiredViewAsType(source, R.id.activity_user_segmentation_title, "field 'titleTextView'", TextView.class);
    target.buttonOne = Utils.findRequiredViewAsType(source, R.id.activity_user_segmentation_buttonOne, "field 'buttonOne'", TextView.class);
    target.buttonTwo = Utils.findRequiredViewAsType(source, R.id.activity_user_segmentation_buttonTwo, "field 'buttonTwo'", TextView.class);
    target.buttonThree = Utils.findRequiredViewAsType(source, R.id.activity_user_segmentation_buttonThree, "field 'buttonThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSegmentationLayout target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipBtn = null;
    target.nextBtn = null;
    target.buttonOne = null;
    target.buttonTwo = null;
    target.buttonThree = null;

    // Removing the click listeners drops their references to the layout; selectedButton,
    // selectedType and onButtonClickListener on the layout are left as they are.
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
  }
}
