/*
 * Binds the user popup dialog's views onto UserPopupDialog fields with ButterKnife and wires two
 * taps: the follow button calls onFollowClicked, and the close view calls dismiss. The constructor
 * fails if any listed id is missing or has the wrong type. unbind clears the eight fields and both
 * listeners, and it may run only once, because a second call throws.
 */
package com.lanrotro.plantix.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class UserPopupDialog_ViewBinding implements Unbinder {
  public UserPopupDialog target;

  /**
   * Holds the close view, and view7f0a0257 holds the follow button, only so unbind can detach
   * their click listeners.
   */
  public View view7f0a0256;

  public View view7f0a0257;

  public UserPopupDialog_ViewBinding(final UserPopupDialog target, View source) {
    this.target = target;

    View view;
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userName, "field 'userNameText'", TextView.class);
    target.userReputation = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userReputation, "field 'userReputation'", TextView.class);
    // Stored as a plain View, since no type is requested for the reputation background.
    target.userReputationBackground = Utils.findRequiredView(source, R.id.dialog_user_popup_userReputationBackground, "field 'userReputationBackground'");
    target.userLanguages = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userLanguages, "field 'userLanguages'", TextView.class);
    target.userLocationText = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userLocation, "field 'userLocationText'", TextView.class);
    // Looked up only to require that the divider exists; the result is discarded.
    Utils.findRequiredView(source, R.id.dialog_user_popup_userLocationDivider, "field 'userLocationTextDivider'");
    target.userRank = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userRank, "field 'userRank'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.dialog_user_popup_userImage, "field 'userImageView'", ImageView.class);
    // Fetched once as a plain View, so the same view can be cast into followBtn and also given the
    // click handler.
    view = Utils.findRequiredView(source, R.id.dialog_user_popup_followBtn, "field 'followBtn' and method 'onFollowClicked'");
    target.followBtn = Utils.castView(view, R.id.dialog_user_popup_followBtn, "field 'followBtn'", Button.class);
    view7f0a0257 = view;
    // The debouncing listener suppresses closely repeated taps, so a quick double tap reaches
    // onFollowClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked(p0);
      }
    });
    // No field holds the close view; it is bound only to call dismiss.
    view = Utils.findRequiredView(source, R.id.dialog_user_popup_close, "method 'dismiss'");
    view7f0a0256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    UserPopupDialog target = this.target;
    // A null target means unbind already ran, since the next line sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameText = null;
    target.userReputation = null;
    target.userReputationBackground = null;
    target.userLanguages = null;
    target.userLocationText = null;
    target.userRank = null;
    target.userImageView = null;
    target.followBtn = null;

    // Detaching the listeners drops their references to the dialog; the held views are nulled
    // afterwards.
    view7f0a0257.setOnClickListener(null);
    view7f0a0257 = null;
    view7f0a0256.setOnClickListener(null);
    view7f0a0256 = null;
  }
}
