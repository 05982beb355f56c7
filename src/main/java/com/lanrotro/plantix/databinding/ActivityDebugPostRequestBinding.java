/*
 * Binds the six TextViews of the activity_debug_post_request layout, three named for community and
 * three for pathogen, under a ScrollView root. inflate builds the tree and calls bind. bind finds
 * each TextView by id, the community ones first, and throws at the first id not present. A
 * returned object therefore never has an unset field.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;

public final class ActivityDebugPostRequestBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView debugPostRequestCommunityFirstfive;

  @NonNull
  public final TextView debugPostRequestCommunityRequest;

  @NonNull
  public final TextView debugPostRequestCommunityTitle;

  @NonNull
  public final TextView debugPostRequestPathogenFirstfive;

  @NonNull
  public final TextView debugPostRequestPathogenRequest;

  @NonNull
  public final TextView debugPostRequestPathogenTitle;

  public ActivityDebugPostRequestBinding(@NonNull ScrollView rootView,
      @NonNull TextView debugPostRequestCommunityFirstfive,
      @NonNull TextView debugPostRequestCommunityRequest,
      @NonNull TextView debugPostRequestCommunityTitle,
      @NonNull TextView debugPostRequestPathogenFirstfive,
      @NonNull TextView debugPostRequestPathogenRequest,
      @NonNull TextView debugPostRequestPathogenTitle) {
    this.rootView = rootView;
    this.debugPostRequestCommunityFirstfive = debugPostRequestCommunityFirstfive;
    this.debugPostRequestCommunityRequest = debugPostRequestCommunityRequest;
    this.debugPostRequestCommunityTitle = debugPostRequestCommunityTitle;
    this.debugPostRequestPathogenFirstfive = debugPostRequestPathogenFirstfive;
    this.debugPostRequestPathogenRequest = debugPostRequestPathogenRequest;
    this.debugPostRequestPathogenTitle = debugPostRequestPathogenTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugPostRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugPostRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, so bind always gets the layout
    // root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_post_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugPostRequestBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one reported in the exception.
    int id;
    // Lookups run in field order, and a null at any step breaks here to the exception path, with
    // id still holding the id just tried.
    missingId: {
      id = R.id.debug_post_request_community_firstfive;
      TextView debugPostRequestCommunityFirstfive = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestCommunityFirstfive == null) {
        break missingId;
      }

      id = R.id.debug_post_request_community_request;
      TextView debugPostRequestCommunityRequest = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestCommunityRequest == null) {
        break missingId;
      }

      id = R.id.debug_post_request_community_title;
      TextView debugPostRequestCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestCommunityTitle == null) {
        break missingId;
      }

      id = R.id.debug_post_request_pathogen_firstfive;
      TextView debugPostRequestPathogenFirstfive = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestPathogenFirstfive == null) {
        break missingId;
      }

      id = R.id.debug_post_request_pathogen_request;
      TextView debugPostRequestPathogenRequest = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestPathogenRequest == null) {
        break missingId;
      }

      id = R.id.debug_post_request_pathogen_title;
      TextView debugPostRequestPathogenTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugPostRequestPathogenTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the argument order follows the
      // constructor's parameters.
      return new ActivityDebugPostRequestBinding((ScrollView) rootView,
          debugPostRequestCommunityFirstfive, debugPostRequestCommunityRequest,
          debugPostRequestCommunityTitle, debugPostRequestPathogenFirstfive,
          debugPostRequestPathogenRequest, debugPostRequestPathogenTitle);
    }
    // For example, with the three community views present but debug_post_request_pathogen_request
    // absent, four lookups succeed, and the message carries that id's full resource name,
    // including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
