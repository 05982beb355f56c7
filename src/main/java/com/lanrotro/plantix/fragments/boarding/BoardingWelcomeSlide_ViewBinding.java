/*
 * Connects a BoardingWelcomeSlide to the five views it uses and disconnects it again. The
 * constructor finds the legal text, accept checkbox, progress bar and the two selector views by id
 * under the given root and stores them in the fragment's fields. unbind nulls those same fields
 * and can run only once per instance.
 */
package com.lanrotro.plantix.fragments.boarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class BoardingWelcomeSlide_ViewBinding implements Unbinder {
  private BoardingWelcomeSlide target;

  @UiThread
  public BoardingWelcomeSlide_ViewBinding(BoardingWelcomeSlide target, View source) {
    this.target = target;

    // Each quoted string names the field being filled, so a lookup failure can say which field it
    // was for.
    target.legalText = Utils.findRequiredViewAsType(source, R.id.text_legal, "field 'legalText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_accept, "field 'checkBox'", CheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.selectLanguageBtn = Utils.findRequiredViewAsType(source, R.id.fragment_boarding_welcome_selectLang, "field 'selectLanguageBtn'", TextView.class);
    target.selectCountryBtn = Utils.findRequiredViewAsType(source, R.id.fragment_boarding_welcome_selectCountry, "field 'selectCountryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingWelcomeSlide target = this.target;
    // The first unbind clears the stored target, so any later call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legalText = null;
    target.checkBox = null;
    target.progressBar = null;
    target.selectLanguageBtn = null;
    target.selectCountryBtn = null;
  }
}
