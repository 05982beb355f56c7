/*
 * View binding for the share app button layout, which merges into a given parent. Inflating
 * attaches the layout's views to that parent and then binds from it, so the binding's root is the
 * parent itself. Binding finds the icon and the name by id and fails, naming the first one
 * missing.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of share_app_button, a merge layout inflated into ShareAppButton; rootView is that parent.
 */
public final class ShareAppButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private ShareAppButtonBinding(@NonNull View rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to attach to, so a null parent is rejected at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not kept. With a parent given, the inflated views are attached to it,
    // and the next step finds them from the parent.
    inflater.inflate(R.layout.share_app_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ShareAppButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first missing view, with id still holding that view's id
    // for the message below.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new ShareAppButtonBinding(rootView, appIcon, appName);
    }
    // getResourceName gives the full name, such as package:id/app_icon, so the error says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
