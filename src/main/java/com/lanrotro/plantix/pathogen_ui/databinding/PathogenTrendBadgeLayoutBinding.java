/*
 * Binds a trend badge made of an icon and a text label that sit directly inside a caller-supplied
 * parent. Unlike the other bindings, inflate has no attach flag: it always inflates into parent
 * and then binds parent itself, so getRoot returns that parent. bind looks up the icon and the
 * text by ID and throws a NullPointerException naming the first one missing.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathogenTrendBadgeLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  public PathogenTrendBadgeLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView badgeIcon, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenTrendBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, because the badge's views are placed straight into it and the
    // lookups then search it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the badge views
    // become parent's children.
    inflater.inflate(R.layout.pathogen_trend_badge_layout, parent);
    // Binding parent rather than the inflated result is what makes parent the root of this
    // binding.
    return bind(parent);
  }

  @NonNull
  public static PathogenTrendBadgeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // rootView is kept as a plain View without any cast, so any container type can hold the
      // badge.
      return new PathogenTrendBadgeLayoutBinding(rootView, badgeIcon, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
