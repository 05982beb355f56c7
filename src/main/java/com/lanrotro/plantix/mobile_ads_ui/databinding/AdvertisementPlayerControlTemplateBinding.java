/*
 * Binds the player-control layout: a duration group with its icon and text, two overlay views, a
 * play/pause button and a mute toggle icon. inflate adds the layout into the given parent and
 * binds against that parent, so lookups search the parent's children. bind resolves seven IDs in a
 * fixed order and throws for the first one missing, so a binding it returns has every field set.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.mobile_ads_ui.R;

public final class AdvertisementPlayerControlTemplateBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in rather than a view inflated from the
   * layout.
   */
  @NonNull
  public final View rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility to every view it references.
   */
  @NonNull
  public final Group durationGrp;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final TextView durationText;

  /**
   * Typed only as View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final MaterialButton playPauseIcon;

  @NonNull
  public final View textOverlay;

  @NonNull
  public final AppCompatImageView toggleMuteIcon;

  public AdvertisementPlayerControlTemplateBinding(@NonNull View rootView,
      @NonNull Group durationGrp, @NonNull AppCompatImageView durationIcon,
      @NonNull TextView durationText, @NonNull View overlay, @NonNull MaterialButton playPauseIcon,
      @NonNull View textOverlay, @NonNull AppCompatImageView toggleMuteIcon) {
    this.rootView = rootView;
    this.durationGrp = durationGrp;
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.overlay = overlay;
    this.playPauseIcon = playPauseIcon;
    this.textOverlay = textOverlay;
    this.toggleMuteIcon = toggleMuteIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementPlayerControlTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the @NonNull parent, which the annotation alone does not enforce.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A root given without an attach flag receives the inflated views directly; no separate
    // reference to the inflated hierarchy is kept.
    inflater.inflate(R.layout.advertisement_player_control_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertisementPlayerControlTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration_grp;
      Group durationGrp = ViewBindings.findChildViewById(rootView, id);
      if (durationGrp == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Because the target type is plain View, this lookup cannot fail on type; it fails only when
      // the ID is absent.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.play_pause_icon;
      MaterialButton playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      View textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.toggle_mute_icon;
      AppCompatImageView toggleMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleMuteIcon == null) {
        break missingId;
      }

      return new AdvertisementPlayerControlTemplateBinding(rootView, durationGrp, durationIcon,
          durationText, overlay, playPauseIcon, textOverlay, toggleMuteIcon);
    }
    // id still holds the last attempted ID, so the message names the view whose lookup broke the
    // chain, for example duration_grp if the whole layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
