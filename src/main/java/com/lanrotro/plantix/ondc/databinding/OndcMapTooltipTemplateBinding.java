/*
 * Gives typed access to a tooltip template holding a title and a text view. inflate adds the
 * layout's views directly into the given parent and then binds against that parent, so the parent
 * becomes the binding's root. bind can also be called on any existing view that contains both IDs.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcMapTooltipTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * rootView is a plain View, so binding needs no cast and accepts any container holding both IDs.
   */
  public OndcMapTooltipTemplateBinding(@NonNull View rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcMapTooltipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the layout is inflated into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is ignored and
    // the lookup runs on parent; calling this again on the same parent adds another copy of the
    // views.
    inflater.inflate(R.layout.ondc_map_tooltip_template, parent);
    return bind(parent);
  }

  @NonNull
  public static OndcMapTooltipTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // text is checked before title, so when both are missing the error names text.
    missingId: {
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

      return new OndcMapTooltipTemplateBinding(rootView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
