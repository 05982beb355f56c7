/*
 * Wires the five contact views of SocialActivity: four open web pages through
 * ABTestUtils.TabsColoring.openCustomTab, and one opens an email chooser. The views are kept in
 * fields so that unbind can remove every listener and drop the references, which it allows only
 * once.
 */
package com.lanrotro.plantix.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class SocialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public SocialActivity target;

  public View facebookView;
  public View twitterView;
  public View youtubeView;
  public View websiteView;
  public View contactView;

  @UiThread
  public SocialActivity_ViewBinding(SocialActivity target, View ui) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the quoted description
    // in its message.
    view = Utils.findRequiredView(ui, R.id.facebook, "method 'openingFacebook'");
    facebookView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ABTestUtils.TabsColoring.openCustomTab(target, "https://www.facebook.com/exampleapp");
      }
    });
    view = Utils.findRequiredView(ui, R.id.twitter, "method 'openingTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ABTestUtils.TabsColoring.openCustomTab(target, "https://twitter.com/exampleapp");
      }
    });
    view = Utils.findRequiredView(ui, R.id.youtube, "method 'openingYoutube'");
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ABTestUtils.TabsColoring.openCustomTab(target, "https://www.youtube.com/c/exampleapp");
      }
    });
    view = Utils.findRequiredView(ui, R.id.website, "method 'openingWebsite'");
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ABTestUtils.TabsColoring.openCustomTab(target, "https://app.example");
      }
    });
    view = Utils.findRequiredView(ui, R.id.contact, "method 'openingContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // SENDTO with a mailto URI limits the choice to email apps and fills in the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@app.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        // The chooser, titled from action_email, lets the user pick the email app each time.
        target.startActivity(Intent.createChooser(intent, target.getString(R.string.action_email)));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the anonymous listeners from keeping the activity reachable
    // through the target they captured.
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
