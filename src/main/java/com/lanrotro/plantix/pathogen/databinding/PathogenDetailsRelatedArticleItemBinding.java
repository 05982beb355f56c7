/*
 * Binds one related-article item layout, exposing its ConstraintLayout root, an article image,
 * name text, type text and a chevron image. inflate creates the view and forwards it to bind, and
 * bind can also wrap a view inflated elsewhere. The four children are looked up in a fixed order,
 * and binding fails with an exception naming the first one that is absent, so a returned instance
 * always holds all five views.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathogenDetailsRelatedArticleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView articleImage;

  @NonNull
  public final TextView articleName;

  @NonNull
  public final TextView articleType;

  @NonNull
  public final AppCompatImageView chevron;

  public PathogenDetailsRelatedArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView articleImage, @NonNull TextView articleName,
      @NonNull TextView articleType, @NonNull AppCompatImageView chevron) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articleName = articleName;
    this.articleType = articleType;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsRelatedArticleItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout parameters. The explicit addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pathogen_details_related_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsRelatedArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id records the id being tried, so a break leaves id pointing at the
    // missing view. If article_image and article_name resolve but article_type does not, the
    // message names article_type.
    missingId: {
      id = R.id.article_image;
      AppCompatImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_name;
      TextView articleName = ViewBindings.findChildViewById(rootView, id);
      if (articleName == null) {
        break missingId;
      }

      id = R.id.article_type;
      TextView articleType = ViewBindings.findChildViewById(rootView, id);
      if (articleType == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view given to bind is not a
      // ConstraintLayout.
      return new PathogenDetailsRelatedArticleItemBinding((ConstraintLayout) rootView,
          articleImage, articleName, articleType, chevron);
    }
    // This is reached only via a break. getResourceName converts the numeric id into its
    // package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
