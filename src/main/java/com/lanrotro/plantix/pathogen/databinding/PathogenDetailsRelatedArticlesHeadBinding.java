/*
 * Binds the related-articles head layout, a ConstraintLayout root holding one title text view, and
 * exposes both as final fields. inflate builds the view and defers to bind, which can also wrap an
 * existing view. Binding throws when the title cannot be found.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathogenDetailsRelatedArticlesHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  public PathogenDetailsRelatedArticlesHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsRelatedArticlesHeadBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters without the inflater attaching; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.pathogen_details_related_articles_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsRelatedArticlesHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so that, if the title lookup returns null, the code after the block can
      // name R.id.title in its message.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PathogenDetailsRelatedArticlesHeadBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
