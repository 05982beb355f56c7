/*
 * Connects each @BindView field of HomeProfileView to its child view by resource id and
 * disconnects them again. ButterKnife.bind(this) in HomeProfileView reaches this class through the
 * two-argument constructor, with the view as both target and source. Each lookup throws if the id
 * is missing from the hierarchy or, for typed fields, if the view has the wrong type; the quoted
 * string names the field in that error.
 */
package com.lanrotro.plantix.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;

public class HomeProfileView_ViewBinding implements Unbinder {
  private HomeProfileView target;

  @UiThread
  public HomeProfileView_ViewBinding(HomeProfileView target) {
    // The single-argument form searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeProfileView_ViewBinding(HomeProfileView target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredView(source, R.id.home_user_profile_viewLoading, "field 'progress'");
    target.userImageContent = Utils.findRequiredView(source, R.id.home_user_profile_view_imageContent, "field 'userImageContent'");
    target.signUpLayout = Utils.findRequiredView(source, R.id.home_user_profile_view_signUpLayout, "field 'signUpLayout'");
    target.userStatesLayout = Utils.findRequiredView(source, R.id.home_user_profile_view_userStatesLayout, "field 'userStatesLayout'");
    target.userImage = Utils.findRequiredViewAsType(source, R.id.home_user_profile_view_userImage, "field 'userImage'", AppCompatCircleImageView.class);
    target.settingsIcon = Utils.findRequiredView(source, R.id.home_user_profile_view_settingsIcon, "field 'settingsIcon'");
    target.postCountTv = Utils.findRequiredViewAsType(source, R.id.home_user_profile_view_userStatesPostsCount, "field 'postCountTv'", TextView.class);
    target.upVotesCountTv = Utils.findRequiredViewAsType(source, R.id.home_user_profile_view_user_statesUpvotesCount, "field 'upVotesCountTv'", TextView.class);
    target.followerCountTv = Utils.findRequiredViewAsType(source, R.id.home_user_profile_view_userStatesFollowerCount, "field 'followerCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProfileView target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so HomeProfileView's methods must not be called until
    // the view is bound again.
    target.progress = null;
    target.userImageContent = null;
    target.signUpLayout = null;
    target.userStatesLayout = null;
    target.userImage = null;
    target.settingsIcon = null;
    target.postCountTv = null;
    target.upVotesCountTv = null;
    target.followerCountTv = null;
  }
}
