/*
 * Holds typed references to the home weather item: a card, a weather view, a progress indicator, a
 * title and a set of permission views (background, button, text and the Group over them). inflate
 * creates the tree from the home_item_weather layout and passes it to bind. bind looks up all
 * eight children by id in a fixed order and constructs the binding only if every one is present.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.home.ui.CurrentWeatherHomeView;

public final class HomeItemWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Typed as plain View, so only View methods are reachable through it.
   */
  @NonNull
  public final View permissionBg;

  @NonNull
  public final MaterialButton permissionBtn;

  /**
   * A ConstraintLayout Group is itself a child view with its own id, so it is looked up and
   * required like the views it groups.
   */
  @NonNull
  public final Group permissionGroup;

  @NonNull
  public final AppCompatTextView permissionText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final CurrentWeatherHomeView weatherView;

  /**
   * Keeps the references as passed; no checks happen here.
   */
  public HomeItemWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull View permissionBg, @NonNull MaterialButton permissionBtn,
      @NonNull Group permissionGroup, @NonNull AppCompatTextView permissionText,
      @NonNull CircularProgressIndicator progress, @NonNull TextView title,
      @NonNull CurrentWeatherHomeView weatherView) {
    this.rootView = rootView;
    this.card = card;
    this.permissionBg = permissionBg;
    this.permissionBtn = permissionBtn;
    this.permissionGroup = permissionGroup;
    this.permissionText = permissionText;
    this.progress = progress;
    this.title = title;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the layout parameters without adding the view; addView
    // then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; for example, with
    // permissionBtn absent, card and permissionBg are found and the break happens at
    // permissionBtn. The group, text, progress, title and weather_view lookups never run.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.permissionBg;
      View permissionBg = ViewBindings.findChildViewById(rootView, id);
      if (permissionBg == null) {
        break missingId;
      }

      id = R.id.permissionBtn;
      MaterialButton permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.permissionGroup;
      Group permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.permissionText;
      AppCompatTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weather_view;
      CurrentWeatherHomeView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a layout with the wrong root type fails only
      // after all eight children are found.
      return new HomeItemWeatherBinding((ConstraintLayout) rootView, card, permissionBg,
          permissionBtn, permissionGroup, permissionText, progress, title, weatherView);
    }
    // Resolves the stored id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
