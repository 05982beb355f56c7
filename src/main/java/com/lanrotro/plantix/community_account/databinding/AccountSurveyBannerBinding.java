/*
 * Binds the survey banner card layout to one object of typed fields. The layout is a
 * MaterialCardView with an action button, a close icon, an image and text. Callers either inflate
 * the layout, optionally attaching it to a parent, or pass an existing root to bind. bind looks up
 * the four children by id and rejects a layout lacking any of them with a NullPointerException
 * carrying the id's resource name.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class AccountSurveyBannerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accountSurveyBannerBtn;

  @NonNull
  public final AppCompatImageView accountSurveyBannerClose;

  @NonNull
  public final AppCompatImageView accountSurveyBannerImage;

  @NonNull
  public final TextView accountSurveyBannerText;

  public AccountSurveyBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton accountSurveyBannerBtn,
      @NonNull AppCompatImageView accountSurveyBannerClose,
      @NonNull AppCompatImageView accountSurveyBannerImage,
      @NonNull TextView accountSurveyBannerText) {
    this.rootView = rootView;
    this.accountSurveyBannerBtn = accountSurveyBannerBtn;
    this.accountSurveyBannerClose = accountSurveyBannerClose;
    this.accountSurveyBannerImage = accountSurveyBannerImage;
    this.accountSurveyBannerText = accountSurveyBannerText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSurveyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at this step, since attachToRoot is false. Attaching
    // is a separate addView that runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.account_survey_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSurveyBannerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can name it. The order button, close,
    // image, text decides which id is reported when several are absent.
    int id;
    missingId: {
      id = R.id.account_survey_banner_btn;
      MaterialButton accountSurveyBannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountSurveyBannerBtn == null) {
        break missingId;
      }

      id = R.id.account_survey_banner_close;
      AppCompatImageView accountSurveyBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (accountSurveyBannerClose == null) {
        break missingId;
      }

      id = R.id.account_survey_banner_image;
      AppCompatImageView accountSurveyBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (accountSurveyBannerImage == null) {
        break missingId;
      }

      id = R.id.account_survey_banner_text;
      TextView accountSurveyBannerText = ViewBindings.findChildViewById(rootView, id);
      if (accountSurveyBannerText == null) {
        break missingId;
      }

      return new AccountSurveyBannerBinding((MaterialCardView) rootView, accountSurveyBannerBtn,
          accountSurveyBannerClose, accountSurveyBannerImage, accountSurveyBannerText);
    }
    // Reached only through a break, when id still holds the failed lookup's id. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
