/*
 * Binds a thumb vote widget made of an icon and a text view, inflated directly into a parent that
 * then serves as the binding root. inflate attaches the layout to the parent, and bind finds both
 * children there by ID, checking the icon before the text. The first one missing ends binding with
 * an exception carrying its resource name.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetThumbVoteViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView templateWidgetThumbVoteViewIcon;

  @NonNull
  public final TextView templateWidgetThumbVoteViewText;

  public WidgetThumbVoteViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView templateWidgetThumbVoteViewIcon,
      @NonNull TextView templateWidgetThumbVoteViewText) {
    this.rootView = rootView;
    this.templateWidgetThumbVoteViewIcon = templateWidgetThumbVoteViewIcon;
    this.templateWidgetThumbVoteViewText = templateWidgetThumbVoteViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetThumbVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout goes into parent and parent becomes the root, so a null parent is rejected before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_thumb_vote_view, parent);
    // Binds the parent and not the inflated view, because the children now live under it.
    return bind(parent);
  }

  @NonNull
  public static WidgetThumbVoteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.template_widget_thumb_vote_view_icon;
      AppCompatImageView templateWidgetThumbVoteViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateWidgetThumbVoteViewIcon == null) {
        break missingId;
      }

      id = R.id.template_widget_thumb_vote_view_text;
      TextView templateWidgetThumbVoteViewText = ViewBindings.findChildViewById(rootView, id);
      if (templateWidgetThumbVoteViewText == null) {
        break missingId;
      }

      return new WidgetThumbVoteViewBinding(rootView, templateWidgetThumbVoteViewIcon,
          templateWidgetThumbVoteViewText);
    }
    // id names whichever of the two lookups failed; if both views are absent, only the icon is
    // reported, because the text lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
