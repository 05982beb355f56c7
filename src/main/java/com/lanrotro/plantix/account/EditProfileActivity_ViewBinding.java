/*
 * Binds the profile-editing screen's views onto EditProfileActivity fields with ButterKnife and
 * routes taps on six views to the activity's click handlers. The constructor looks up each view by
 * id in the source view and fails if one is absent. It stores each view on the target, and it
 * keeps each clickable view in its own field so unbind can detach that view's listener later.
 * Calling unbind clears the target's fields and listeners; it may run only once, because a second
 * call throws.
 */
package com.lanrotro.plantix.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.FullScreenAppBarLayout;
import com.lanrotro.plantix.ui.view.SettingsButton;
import com.lanrotro.plantix.ui.view.SettingsInputView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses the null value to detect that it has
   * already run.
   */
  public EditProfileActivity target;

  /**
   * Held only so unbind can remove this view's click listener; each of the other view fields below
   * is kept for the same reason.
   */
  public View view7f0a0113;

  public View view7f0a0117;

  public View view7f0a03ed;

  public View view7f0a03ec;

  public View view7f0a03e9;

  public View view7f0a03ee;

  /**
   * Every listed id must be present in source, and the typed lookups also fail when a view is not
   * of the expected class.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_appbar, "field 'appBarLayout'", FullScreenAppBarLayout.class);
    target.appBarTitle = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_toolbarTitle, "field 'appBarTitle'", TextView.class);
    // The avatar needs both a field and a click handler, so it is fetched once as a plain View and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.activity_profile_edit_avatar, "field 'userImageView' and method 'onClickAvatarImage'");
    target.userImageView = Utils.castView(view, R.id.activity_profile_edit_avatar, "field 'userImageView'", ImageView.class);
    view7f0a0113 = view;
    // A debouncing listener suppresses closely repeated taps, so a quick double tap reaches
    // onClickAvatarImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatarImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_edit_titleImage, "field 'userTitleImageView' and method 'onClickTitleImageEdit'");
    target.userTitleImageView = Utils.castView(view, R.id.activity_profile_edit_titleImage, "field 'userTitleImageView'", ImageView.class);
    view7f0a0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleImageEdit(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.profile_edit_content_name_ed, "field 'editName'", SettingsInputView.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.profile_edit_content_about_ed, "field 'editDescription'", SettingsInputView.class);
    view = Utils.findRequiredView(source, R.id.profile_edit_lang_container, "field 'primLangContainer' and method 'onClickChangePrimaryLanguage'");
    target.primLangContainer = Utils.castView(view, R.id.profile_edit_lang_container, "field 'primLangContainer'", SettingsButton.class);
    view7f0a03ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePrimaryLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_country_container, "field 'countryContainer' and method 'onClickChangeCountry'");
    target.countryContainer = Utils.castView(view, R.id.profile_edit_country_container, "field 'countryContainer'", SettingsButton.class);
    view7f0a03ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_addlang_container, "field 'addLangContainer' and method 'onClickChangeLanguages'");
    target.addLangContainer = Utils.castView(view, R.id.profile_edit_addlang_container, "field 'addLangContainer'", SettingsButton.class);
    view7f0a03e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClickChangeLanguages(p0);
        }
    });
    // The logout view has no field on the activity; it is looked up only to attach onClickLogout
    // and is kept in view7f0a03ee for unbind.
    view = Utils.findRequiredView(source, R.id.profile_edit_logout, "method 'onClickLogout'");
    view7f0a03ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.appBarTitle = null;
    target.userImageView = null;
    target.userTitleImageView = null;
    target.editName = null;
    target.editDescription = null;
    target.primLangContainer = null;
    target.countryContainer = null;
    target.addLangContainer = null;

    // Each listener is removed before its view is dropped, since the anonymous listeners hold a
    // reference to target.
    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
    view7f0a03ed.setOnClickListener(null);
    view7f0a03ed = null;
    view7f0a03ec.setOnClickListener(null);
    view7f0a03ec = null;
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a03ee.setOnClickListener(null);
    view7f0a03ee = null;
  }
}
