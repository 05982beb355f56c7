/*
 * Binds a responses row held in a ConstraintLayout: an icon, a title, a chevron and a new badge.
 * The binding is built from an existing view through bind. bind finds the four child ids in order
 * and returns them in one object, or throws NullPointerException naming the first one it cannot
 * find.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class OndcIssueDetailsResponseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * newBadge must be in the tree even when hidden, since bind fails only on a null lookup and does
   * not check visibility.
   */
  @NonNull
  public final BadgeLabelView newBadge;

  @NonNull
  public final AppCompatImageView responsesChevron;

  @NonNull
  public final AppCompatImageView responsesIcon;

  @NonNull
  public final TextView responsesTitle;

  public OndcIssueDetailsResponseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeLabelView newBadge, @NonNull AppCompatImageView responsesChevron,
      @NonNull AppCompatImageView responsesIcon, @NonNull TextView responsesTitle) {
    this.rootView = rootView;
    this.newBadge = newBadge;
    this.responsesChevron = responsesChevron;
    this.responsesIcon = responsesIcon;
    this.responsesTitle = responsesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The checks run in the order new_badge, responses_chevron, responses_icon, responses_title. A
   * missing view earlier in that list keeps any later missing ones out of the message.
   */
  @NonNull
  public static OndcIssueDetailsResponseLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.new_badge;
      BadgeLabelView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.responses_chevron;
      AppCompatImageView responsesChevron = ViewBindings.findChildViewById(rootView, id);
      if (responsesChevron == null) {
        break missingId;
      }

      id = R.id.responses_icon;
      AppCompatImageView responsesIcon = ViewBindings.findChildViewById(rootView, id);
      if (responsesIcon == null) {
        break missingId;
      }

      id = R.id.responses_title;
      TextView responsesTitle = ViewBindings.findChildViewById(rootView, id);
      if (responsesTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new OndcIssueDetailsResponseLayoutBinding((ConstraintLayout) rootView, newBadge,
          responsesChevron, responsesIcon, responsesTitle);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
