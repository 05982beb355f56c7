/*
 * ButterKnife binding that looks up the ten views of the home layout and assigns them to
 * HomeFragment's fields, then sets each of them back to null on unbind.
 */
package com.lanrotro.plantix.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.home.ui.HomePhotoTimeline;
import com.lanrotro.plantix.home.ui.HomeProfileView;
import com.lanrotro.plantix.home.ui.HomeSuggestPostView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The typed lookups throw when an id is missing or the view has another class, so the layout
    // must keep these ids and view types.
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.fragment_home_photoTimeline, "field 'timeLine'", HomePhotoTimeline.class);
    target.timeLinePhotoCount = Utils.findRequiredViewAsType(source, R.id.fragment_home_timelinePhotoCount, "field 'timeLinePhotoCount'", TextView.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.fragment_home_profileView, "field 'profileView'", HomeProfileView.class);
    target.profileViewTitle = Utils.findRequiredView(source, R.id.fragment_home_userProfileTitleContent, "field 'profileViewTitle'");
    target.profileCard = Utils.findRequiredView(source, R.id.fragment_home_profileCard, "field 'profileCard'");
    target.timeLineCard = Utils.findRequiredView(source, R.id.fragment_home_timeLineCard, "field 'timeLineCard'");
    target.suggestedPostCard = Utils.findRequiredView(source, R.id.fragment_home_suggestedPostCard, "field 'suggestedPostCard'");
    target.contentScrollView = Utils.findRequiredView(source, R.id.fragment_home_scrollView, "field 'contentScrollView'");
    target.firstStartLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_firstStartLayoutContainer, "field 'firstStartLayout'", ViewGroup.class);
    target.suggestPostView = Utils.findRequiredViewAsType(source, R.id.fragment_home_suggested_post_list, "field 'suggestPostView'", HomeSuggestPostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double unbind; HomeFragment unbinds once in onDestroyView and creates a new
    // binding in each onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, which the fragment's asynchronous
    // callbacks check before touching any view.
    target.timeLine = null;
    target.timeLinePhotoCount = null;
    target.profileView = null;
    target.profileViewTitle = null;
    target.profileCard = null;
    target.timeLineCard = null;
    target.suggestedPostCard = null;
    target.contentScrollView = null;
    target.firstStartLayout = null;
    target.suggestPostView = null;
  }
}
