/*
 * Binds the dukaan_product_products_finder_item layout: a ConstraintLayout root with thirteen
 * required children. These include product finder and no agri shops views, each set with an icon,
 * a title and a text, plus a button, a title, a Flow, a Barrier and a plain View. bind looks them
 * up one by one in the order written and throws on the first one missing, naming its resource.
 * Only when all thirteen are found does it build the binding. inflate inflates detached, attaches
 * on request and delegates to bind.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner_dukaan.R;

public final class DukaanProductProductsFinderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Flow are ConstraintLayout helpers, but they are bound like any other view and must
   * exist in the layout or bind fails.
   */
  @NonNull
  public final Barrier bottomContentBarrier;

  @NonNull
  public final Flow finderTitleFlow;

  /**
   * Typed as ConstraintLayout. The generic lookup's result is cast on assignment in bind, so the
   * layout must declare this view as that type or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout noAgriShopsContent;

  @NonNull
  public final AppCompatImageView noAgriShopsIcon;

  @NonNull
  public final TextView noAgriShopsText;

  @NonNull
  public final TextView noAgriShopsTitle;

  @NonNull
  public final MaterialButton productFinderButton;

  @NonNull
  public final ConstraintLayout productFinderContent;

  @NonNull
  public final AppCompatImageView productFinderIcon;

  @NonNull
  public final TextView productFinderText;

  @NonNull
  public final TextView productFinderTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View variantBShadowCast;

  /**
   * Arguments must follow the field order; bind passes them in exactly this order.
   */
  public DukaanProductProductsFinderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomContentBarrier, @NonNull Flow finderTitleFlow,
      @NonNull ConstraintLayout noAgriShopsContent, @NonNull AppCompatImageView noAgriShopsIcon,
      @NonNull TextView noAgriShopsText, @NonNull TextView noAgriShopsTitle,
      @NonNull MaterialButton productFinderButton,
      @NonNull ConstraintLayout productFinderContent,
      @NonNull AppCompatImageView productFinderIcon, @NonNull TextView productFinderText,
      @NonNull TextView productFinderTitle, @NonNull AppCompatTextView title,
      @NonNull View variantBShadowCast) {
    this.rootView = rootView;
    this.bottomContentBarrier = bottomContentBarrier;
    this.finderTitleFlow = finderTitleFlow;
    this.noAgriShopsContent = noAgriShopsContent;
    this.noAgriShopsIcon = noAgriShopsIcon;
    this.noAgriShopsText = noAgriShopsText;
    this.noAgriShopsTitle = noAgriShopsTitle;
    this.productFinderButton = productFinderButton;
    this.productFinderContent = productFinderContent;
    this.productFinderIcon = productFinderIcon;
    this.productFinderText = productFinderText;
    this.productFinderTitle = productFinderTitle;
    this.title = title;
    this.variantBShadowCast = variantBShadowCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductProductsFinderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView when asked keeps the returned root the layout's
    // own ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.dukaan_product_products_finder_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductProductsFinderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves the failing ID in id. For
    // example, if product_finder_icon is missing, the block exits there and the exception names
    // product_finder_icon, even if later views such as title are also missing.
    missingId: {
      id = R.id.bottom_content_barrier;
      Barrier bottomContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentBarrier == null) {
        break missingId;
      }

      id = R.id.finder_title_flow;
      Flow finderTitleFlow = ViewBindings.findChildViewById(rootView, id);
      if (finderTitleFlow == null) {
        break missingId;
      }

      id = R.id.no_agri_shops_content;
      ConstraintLayout noAgriShopsContent = ViewBindings.findChildViewById(rootView, id);
      if (noAgriShopsContent == null) {
        break missingId;
      }

      id = R.id.no_agri_shops_icon;
      AppCompatImageView noAgriShopsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAgriShopsIcon == null) {
        break missingId;
      }

      id = R.id.no_agri_shops_text;
      TextView noAgriShopsText = ViewBindings.findChildViewById(rootView, id);
      if (noAgriShopsText == null) {
        break missingId;
      }

      id = R.id.no_agri_shops_title;
      TextView noAgriShopsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAgriShopsTitle == null) {
        break missingId;
      }

      id = R.id.product_finder_button;
      MaterialButton productFinderButton = ViewBindings.findChildViewById(rootView, id);
      if (productFinderButton == null) {
        break missingId;
      }

      id = R.id.product_finder_content;
      ConstraintLayout productFinderContent = ViewBindings.findChildViewById(rootView, id);
      if (productFinderContent == null) {
        break missingId;
      }

      id = R.id.product_finder_icon;
      AppCompatImageView productFinderIcon = ViewBindings.findChildViewById(rootView, id);
      if (productFinderIcon == null) {
        break missingId;
      }

      id = R.id.product_finder_text;
      TextView productFinderText = ViewBindings.findChildViewById(rootView, id);
      if (productFinderText == null) {
        break missingId;
      }

      id = R.id.product_finder_title;
      TextView productFinderTitle = ViewBindings.findChildViewById(rootView, id);
      if (productFinderTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last of the thirteen lookups; reaching the return below means every required view was
      // found.
      id = R.id.variant_b_shadow_cast;
      View variantBShadowCast = ViewBindings.findChildViewById(rootView, id);
      if (variantBShadowCast == null) {
        break missingId;
      }

      return new DukaanProductProductsFinderItemBinding((ConstraintLayout) rootView,
          bottomContentBarrier, finderTitleFlow, noAgriShopsContent, noAgriShopsIcon, noAgriShopsText,
          noAgriShopsTitle, productFinderButton, productFinderContent, productFinderIcon,
          productFinderText, productFinderTitle, title, variantBShadowCast);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
