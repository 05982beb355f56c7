/*
 * Holds typed references to the compose-post layout's views: a toolbar, title and body text fields
 * with their input layouts, labels and count text views, an image pager with indicator, a video
 * view, a progress frame and three included containers. Inflation goes through a detached inflate
 * and then bind. bind casts the root and resolves each child by ID in field order, and for each
 * included container it wraps the found view in that container's own nested binding. A missing
 * child stops bind at the first absent ID and raises an exception naming it.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.image_ui.ImagePagerIndicatorSwitchView;
import com.lanrotro.plantix.image_ui.ImagePagerView;
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

/**
 * Three fields hold nested bindings rather than views: the add-media container and the upper and
 * lower button containers, the latter two sharing one binding type.
 */
public final class ActivityComposePostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind passes the one root for both fields.
   */
  @NonNull
  public final ConstraintLayout activityComposePostRoot;

  @NonNull
  public final ComposePostAddMediaLayoutBinding addMediaContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImagePagerIndicatorSwitchView imagesIndicator;

  @NonNull
  public final ImagePagerView imagesView;

  @NonNull
  public final ComposePostButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final Barrier mediaBarrier;

  @NonNull
  public final AutoCompleteTagEditText postText;

  @NonNull
  public final TextInputLayout postTextInputLayout;

  @NonNull
  public final TextView postTextLabel;

  @NonNull
  public final AppCompatEditText postTitle;

  @NonNull
  public final TextInputLayout postTitleInputLayout;

  @NonNull
  public final TextView postTitleLabel;

  @NonNull
  public final AppCompatImageView removeMediaButton;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final FrameLayout sendPostProgress;

  @NonNull
  public final TextView textCharCount;

  @NonNull
  public final TextView titleCharCount;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ComposePostButtonContainerBinding upperButtonContainer;

  @NonNull
  public final YoutubeVideoView videoView;

  /**
   * Each nested binding passed in has already bound its own children, as bind does before calling
   * this.
   */
  public ActivityComposePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityComposePostRoot,
      @NonNull ComposePostAddMediaLayoutBinding addMediaContainer, @NonNull ConstraintLayout content,
      @NonNull ImagePagerIndicatorSwitchView imagesIndicator, @NonNull ImagePagerView imagesView,
      @NonNull ComposePostButtonContainerBinding lowerButtonContainer,
      @NonNull Barrier mediaBarrier, @NonNull AutoCompleteTagEditText postText,
      @NonNull TextInputLayout postTextInputLayout, @NonNull TextView postTextLabel,
      @NonNull AppCompatEditText postTitle, @NonNull TextInputLayout postTitleInputLayout,
      @NonNull TextView postTitleLabel, @NonNull AppCompatImageView removeMediaButton,
      @NonNull NestedScrollView scrollContent, @NonNull FrameLayout sendPostProgress,
      @NonNull TextView textCharCount, @NonNull TextView titleCharCount,
      @NonNull MaterialToolbar toolbar,
      @NonNull ComposePostButtonContainerBinding upperButtonContainer,
      @NonNull YoutubeVideoView videoView) {
    this.rootView = rootView;
    this.activityComposePostRoot = activityComposePostRoot;
    this.addMediaContainer = addMediaContainer;
    this.content = content;
    this.imagesIndicator = imagesIndicator;
    this.imagesView = imagesView;
    this.lowerButtonContainer = lowerButtonContainer;
    this.mediaBarrier = mediaBarrier;
    this.postText = postText;
    this.postTextInputLayout = postTextInputLayout;
    this.postTextLabel = postTextLabel;
    this.postTitle = postTitle;
    this.postTitleInputLayout = postTitleInputLayout;
    this.postTitleLabel = postTitleLabel;
    this.removeMediaButton = removeMediaButton;
    this.scrollContent = scrollContent;
    this.sendPostProgress = sendPostProgress;
    this.textCharCount = textCharCount;
    this.titleCharCount = titleCharCount;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
    this.videoView = videoView;
  }

  /**
   * Returns the same ConstraintLayout that is stored in activityComposePostRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root; the parent, if any, only
    // supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_compose_post, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposePostBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-ID check.
    ConstraintLayout activityComposePostRoot = (ConstraintLayout) rootView;

    int id;
    // id always holds the ID of the lookup in progress, so breaking out lets the code after the
    // block report exactly which view was absent.
    missingId: {
      id = R.id.add_media_container;
      // Included containers are found as plain View first; the null check must come before the
      // nested bind, which would otherwise receive null.
      View addMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMediaContainer == null) {
        break missingId;
      }
      // The nested binding resolves the container's own children at this point in the lookup
      // sequence; anything it throws propagates out of this bind, and the later lookups here do
      // not run.
      ComposePostAddMediaLayoutBinding binding_addMediaContainer = ComposePostAddMediaLayoutBinding.bind(addMediaContainer);

      id = R.id.content;
      // Lookups skip rootView itself and search only its descendants, so a root carrying one of
      // these IDs would not count.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.images_indicator;
      ImagePagerIndicatorSwitchView imagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imagesIndicator == null) {
        break missingId;
      }

      id = R.id.images_view;
      ImagePagerView imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      // The lower and upper containers use the same binding type, so each gets a separate instance
      // bound to its own container view.
      ComposePostButtonContainerBinding binding_lowerButtonContainer = ComposePostButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.media_barrier;
      Barrier mediaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediaBarrier == null) {
        break missingId;
      }

      id = R.id.post_text;
      AutoCompleteTagEditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.post_text_input_layout;
      TextInputLayout postTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTextInputLayout == null) {
        break missingId;
      }

      id = R.id.post_text_label;
      TextView postTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTextLabel == null) {
        break missingId;
      }

      id = R.id.post_title;
      AppCompatEditText postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.post_title_input_layout;
      TextInputLayout postTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.post_title_label;
      TextView postTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTitleLabel == null) {
        break missingId;
      }

      id = R.id.remove_media_button;
      AppCompatImageView removeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMediaButton == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.send_post_progress;
      FrameLayout sendPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendPostProgress == null) {
        break missingId;
      }

      id = R.id.text_char_count;
      TextView textCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharCount == null) {
        break missingId;
      }

      id = R.id.title_char_count;
      TextView titleCharCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCharCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_button_container;
      View upperButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperButtonContainer == null) {
        break missingId;
      }
      // This is the last include bound, after toolbar; a failure inside it discards the earlier
      // lookups, since no binding is returned.
      ComposePostButtonContainerBinding binding_upperButtonContainer = ComposePostButtonContainerBinding.bind(upperButtonContainer);

      id = R.id.video_view;
      YoutubeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as activityComposePostRoot;
      // this cast repeats the one done above and cannot fail at this point.
      return new ActivityComposePostBinding((ConstraintLayout) rootView, activityComposePostRoot,
          binding_addMediaContainer, content, imagesIndicator, imagesView,
          binding_lowerButtonContainer, mediaBarrier, postText, postTextInputLayout, postTextLabel,
          postTitle, postTitleInputLayout, postTitleLabel, removeMediaButton, scrollContent,
          sendPostProgress, textCharCount, titleCharCount, toolbar, binding_upperButtonContainer,
          videoView);
    }
    // Reached only through a break; for example, if every view up to post_title exists but
    // post_title_input_layout is absent, id holds R.id.post_title_input_layout and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
