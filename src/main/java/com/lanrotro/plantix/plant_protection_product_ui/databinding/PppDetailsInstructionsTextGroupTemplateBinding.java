/*
 * Binds the views of the instruction text group template straight into a caller's parent, and that
 * parent becomes the binding root instead of a view of its own. inflate adds the layout's content
 * into parent and then runs bind on parent, so all six children are looked up beneath it. bind can
 * also be called alone on any view that already holds these children. The first child that is
 * missing raises a NullPointerException naming its resource.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class PppDetailsInstructionsTextGroupTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final InfoBox hintBox;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public PppDetailsInstructionsTextGroupTemplateBinding(@NonNull View rootView,
      @NonNull Barrier barrier, @NonNull InfoBox hintBox, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView infoIcon, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.hintBox = hintBox;
    this.icon = icon;
    this.infoIcon = infoIcon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsInstructionsTextGroupTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with a named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, which
    // is why bind receives parent rather than a separate root.
    inflater.inflate(R.layout.ppp_details_instructions_text_group_template, parent);
    return bind(parent);
  }

  @NonNull
  public static PppDetailsInstructionsTextGroupTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order, barrier first and title last, and the first null skips the
    // rest; id then holds the missing child's id for the message below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.hint_box;
      InfoBox hintBox = ViewBindings.findChildViewById(rootView, id);
      if (hintBox == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since here it is whatever parent the caller
      // supplied.
      return new PppDetailsInstructionsTextGroupTemplateBinding(rootView, barrier, hintBox, icon,
          infoIcon, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
