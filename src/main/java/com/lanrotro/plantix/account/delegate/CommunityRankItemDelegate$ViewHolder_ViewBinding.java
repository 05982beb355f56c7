/*
 * Connects a CommunityRankItemDelegate.ViewHolder to its layout: the constructor looks up the four
 * views by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CommunityRankItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CommunityRankItemDelegate.ViewHolder target;

  @UiThread
  public CommunityRankItemDelegate$ViewHolder_ViewBinding(CommunityRankItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all four views.
    target.reputation = Utils.findRequiredViewAsType(source, R.id.account_rank_item_reputation, "field 'reputation'", TextView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.account_rank_item_rankImage, "field 'rankImage'", ImageView.class);
    target.rankTitle = Utils.findRequiredViewAsType(source, R.id.account_rank_item_rankTitle, "field 'rankTitle'", TextView.class);
    target.metaData = Utils.findRequiredViewAsType(source, R.id.account_rank_item_metaData, "field 'metaData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRankItemDelegate.ViewHolder target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reputation = null;
    target.rankImage = null;
    target.rankTitle = null;
    target.metaData = null;
  }
}
