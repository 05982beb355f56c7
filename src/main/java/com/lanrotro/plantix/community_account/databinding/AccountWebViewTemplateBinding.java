/*
 * Holds typed references to seven views that the account_web_view_template layout places into a
 * container supplied by the caller: article title, barrier, favicon, heading, image, progress
 * indicator and retry button. Unlike the card binding, inflate attaches the layout's views to
 * parent at once and then binds against parent itself, so the container also serves as the root.
 * bind checks each id in turn and fails on the first one it cannot find.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.community_account.R;

public final class AccountWebViewTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView webViewArticleTitle;

  @NonNull
  public final Barrier webViewBarrier;

  @NonNull
  public final AppCompatImageView webViewFavIcon;

  @NonNull
  public final TextView webViewHead;

  @NonNull
  public final AppCompatImageView webViewImage;

  @NonNull
  public final CircularProgressIndicator webViewProgress;

  @NonNull
  public final MaterialButton webViewRetry;

  public AccountWebViewTemplateBinding(@NonNull View rootView,
      @NonNull TextView webViewArticleTitle, @NonNull Barrier webViewBarrier,
      @NonNull AppCompatImageView webViewFavIcon, @NonNull TextView webViewHead,
      @NonNull AppCompatImageView webViewImage, @NonNull CircularProgressIndicator webViewProgress,
      @NonNull MaterialButton webViewRetry) {
    this.rootView = rootView;
    this.webViewArticleTitle = webViewArticleTitle;
    this.webViewBarrier = webViewBarrier;
    this.webViewFavIcon = webViewFavIcon;
    this.webViewHead = webViewHead;
    this.webViewImage = webViewImage;
    this.webViewProgress = webViewProgress;
    this.webViewRetry = webViewRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a real parent, because the layout is inflated straight into it; this class offers no
   * form that leaves the views detached.
   */
  @NonNull
  public static AccountWebViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind then receives parent
    // rather than this call's result, so the seven views are looked up under the container.
    inflater.inflate(R.layout.account_web_view_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountWebViewTemplateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.web_view_articleTitle;
      TextView webViewArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewArticleTitle == null) {
        break missingId;
      }

      id = R.id.web_view_barrier;
      Barrier webViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (webViewBarrier == null) {
        break missingId;
      }

      id = R.id.web_view_favIcon;
      AppCompatImageView webViewFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (webViewFavIcon == null) {
        break missingId;
      }

      id = R.id.web_view_head;
      TextView webViewHead = ViewBindings.findChildViewById(rootView, id);
      if (webViewHead == null) {
        break missingId;
      }

      id = R.id.web_view_image;
      AppCompatImageView webViewImage = ViewBindings.findChildViewById(rootView, id);
      if (webViewImage == null) {
        break missingId;
      }

      id = R.id.web_view_progress;
      CircularProgressIndicator webViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      id = R.id.web_view_retry;
      MaterialButton webViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (webViewRetry == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type can act as the root.
      return new AccountWebViewTemplateBinding(rootView, webViewArticleTitle, webViewBarrier,
          webViewFavIcon, webViewHead, webViewImage, webViewProgress, webViewRetry);
    }
    // id holds the first id not found. Lookups stop at that point, so later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
