/*
 * Holds typed references to the rows of the profile settings block under a LinearLayout root: name
 * and about inputs, buttons for language, additional language and country, and a logout row. It
 * has only bind, and ActivityProfileEditBinding uses it as the nested holder built from that
 * screen's edit_content view. bind looks up the six rows by id in a fixed order and fails on the
 * first one it cannot find.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.community_account.R;
import com.lanrotro.plantix.ui.view.SettingsButton;
import com.lanrotro.plantix.ui.view.SettingsInputView;

public final class ProfileEditSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingsButton profileEditAddlangContainer;

  @NonNull
  public final SettingsInputView profileEditContentAboutEd;

  @NonNull
  public final SettingsInputView profileEditContentNameEd;

  @NonNull
  public final SettingsButton profileEditCountryContainer;

  @NonNull
  public final SettingsButton profileEditLangContainer;

  @NonNull
  public final LinearLayout profileEditLogout;

  public ProfileEditSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsButton profileEditAddlangContainer,
      @NonNull SettingsInputView profileEditContentAboutEd,
      @NonNull SettingsInputView profileEditContentNameEd,
      @NonNull SettingsButton profileEditCountryContainer,
      @NonNull SettingsButton profileEditLangContainer, @NonNull LinearLayout profileEditLogout) {
    this.rootView = rootView;
    this.profileEditAddlangContainer = profileEditAddlangContainer;
    this.profileEditContentAboutEd = profileEditContentAboutEd;
    this.profileEditContentNameEd = profileEditContentNameEd;
    this.profileEditCountryContainer = profileEditCountryContainer;
    this.profileEditLangContainer = profileEditLangContainer;
    this.profileEditLogout = profileEditLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When called from ActivityProfileEditBinding, rootView is the view with id edit_content, and a
   * failure here also aborts that outer bind.
   */
  @NonNull
  public static ProfileEditSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.profile_edit_addlang_container;
      SettingsButton profileEditAddlangContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAddlangContainer == null) {
        break missingId;
      }

      id = R.id.profile_edit_content_about_ed;
      SettingsInputView profileEditContentAboutEd = ViewBindings.findChildViewById(rootView, id);
      if (profileEditContentAboutEd == null) {
        break missingId;
      }

      id = R.id.profile_edit_content_name_ed;
      SettingsInputView profileEditContentNameEd = ViewBindings.findChildViewById(rootView, id);
      if (profileEditContentNameEd == null) {
        break missingId;
      }

      id = R.id.profile_edit_country_container;
      SettingsButton profileEditCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEditCountryContainer == null) {
        break missingId;
      }

      id = R.id.profile_edit_lang_container;
      SettingsButton profileEditLangContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLangContainer == null) {
        break missingId;
      }

      id = R.id.profile_edit_logout;
      LinearLayout profileEditLogout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLogout == null) {
        break missingId;
      }

      // The cast is unchecked, so the edit_content view, or any other root passed in, must be a
      // LinearLayout; otherwise ClassCastException is thrown after the six lookups.
      return new ProfileEditSettingsBinding((LinearLayout) rootView, profileEditAddlangContainer,
          profileEditContentAboutEd, profileEditContentNameEd, profileEditCountryContainer,
          profileEditLangContainer, profileEditLogout);
    }
    // id is the first missing row. For example, if the about input is absent, lookups end at
    // profile_edit_content_about_ed and the name, country, language and logout rows are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
