/*
 * Binds the focus crop selection screen's views to fields on the activity and wires the next
 * button's click handling. The constructor looks up each required view in the source view and
 * assigns it to the target. The next button's listener marks the result as OK, stores the selected
 * crop keys as focus crops and as community filter crops, sends tracking events for each selected
 * item, and then finishes the selection. unbind clears those fields and detaches the listener, and
 * calling it a second time throws.
 */
package com.lanrotro.plantix.focus_crops;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.CommunityFilterRepository;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.focus_crops.model.SelectedCropItem;
import com.lanrotro.plantix.repositories.CommunityFilterRepositoryImpl;
import com.lanrotro.plantix.repositories.crop.FocusCropRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;

import java.util.ArrayList;
import java.util.List;

public class FocusCropSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public FocusCropSelectionActivity target;

  /**
   * Keeps the next button so that unbind can remove its click listener later.
   */
  public View view7f0a00d0;

  public FocusCropSelectionActivity_ViewBinding(final FocusCropSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.availableCropsList = Utils.findRequiredViewAsType(source, R.id.activity_crop_selection_list, "field 'availableCropsList'", RecyclerView.class);
    target.selectedCropsList = Utils.findRequiredViewAsType(source, R.id.activity_crop_selection_selectedList, "field 'selectedCropsList'", RecyclerView.class);
    // The lookup still throws if the progress view is missing from the layout, but the view it
    // finds is not kept.
    Utils.findRequiredView(source, R.id.activity_crop_selection_progress, "field 'progress'");
    target.ornamentalInfo = Utils.findRequiredView(source, R.id.activity_crop_selection_ornamentalInfo, "field 'ornamentalInfo'");
    // One lookup serves both the field and the click handler, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.activity_crop_selection_next, "field 'nextButton' and method 'nextClicked'");
    target.nextButton = Utils.castView(view, R.id.activity_crop_selection_next, "field 'nextButton'", AppCompatButton.class);
    view7f0a00d0 = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps stores and tracks
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // -1 is Activity.RESULT_OK
        target.setResult(-1);
        FocusCropSelectionViewModel viewModel = target.viewModel;
        // The value is null when nothing has been published yet; storing is then skipped, but
        // tracking and finishSelection still run.
        List<Crop> selectedCrops = viewModel.selectedCropsSource.getValue();
        if (selectedCrops != null) {
          ArrayList<String> cropKeys = new ArrayList<>(selectedCrops.size());
          for (Crop crop : selectedCrops) {
            // Null entries are skipped, so cropKeys can be shorter than selectedCrops.
            if (crop != null) {
              cropKeys.add(crop.key);
            }
          }
          ((FocusCropRepositoryImpl) viewModel.focusCropRepository).updateFocusCrops(cropKeys);
          CommunityFilterRepository filterRepository = viewModel.filterRepository;
          // The filter crops are rebuilt from the collected keys rather than reused from the
          // selected Crop objects.
          List<Crop> filterCrops = Crop.fromKeys(cropKeys);
          ((CommunityFilterRepositoryImpl) filterRepository).storeFilterCrops(filterCrops);
        }
        // Tracking walks the adapter's items, not the view model list. Three selected items send
        // three Firebase events and three Adjust events.
        for (SelectedCropItem item : target.selectedAdapter.cropItems) {
          String cropKey = item.crop.key;
          Bundle bundle = new Bundle();
          bundle.putString("crop_id", cropKey);
          Firebase.track("boarding_crop_selection", bundle);
          AdjustTracking.getInstance()
              .trackEvent(CustomAdjustEvent.BOARDING_SELECT_CROP, Firebase.hashedUserId);
        }
        // Runs last, after the result is set and the selection is stored.
        target.finishSelection();
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_selection_selectedCount, "field 'countTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FocusCropSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableCropsList = null;
    target.selectedCropsList = null;
    target.ornamentalInfo = null;
    target.nextButton = null;
    target.countTv = null;
    target.toolbar = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the cleared target.
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
  }
}
