/*
 * Looks up the chip holder's selected and deselected colours from the view's context and writes
 * them into the holder when it is bound; unbind has nothing to clear because only int colours are
 * set.
 */
package com.lanrotro.plantix.sade.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.beldarix.GartenBank.preview.R;

public class RetailerListVillagesAdapter$ChipViewHolder_ViewBinding implements Unbinder {
  @Deprecated
  public RetailerListVillagesAdapter$ChipViewHolder_ViewBinding(RetailerListVillagesAdapter.ChipViewHolder target,
                                                                View source) {
    Context context = source.getContext();
    // The white colour is the unselected background and the start colour of a selection animation.
    target.deselectColor = ContextCompat.getColor(context, R.color.white);
    target.selectColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
