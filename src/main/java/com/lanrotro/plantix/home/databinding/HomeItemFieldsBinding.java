/*
 * Binds the fields home item layout, which holds a FieldsCarouselView, an IndefinitePagerIndicator
 * and a title text under a ConstraintLayout root. inflate creates the view tree without attaching
 * it, optionally adds it to the parent, and then delegates to bind. bind resolves the three
 * children in the order carousel, indicator, title, and builds the binding only when all three are
 * present; otherwise it throws with the name of the first missing id. The fields are final and
 * non-null, so the binding is fixed once it is constructed.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.lanrotro.plantix.fields_ui.FieldsCarouselView;
import com.lanrotro.plantix.home.R;

public final class HomeItemFieldsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FieldsCarouselView fieldsCarouselView;

  @NonNull
  public final IndefinitePagerIndicator fieldsCarouselViewIndicator;

  @NonNull
  public final TextView fieldsItemTitle;

  public HomeItemFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldsCarouselView fieldsCarouselView,
      @NonNull IndefinitePagerIndicator fieldsCarouselViewIndicator,
      @NonNull TextView fieldsItemTitle) {
    this.rootView = rootView;
    this.fieldsCarouselView = fieldsCarouselView;
    this.fieldsCarouselViewIndicator = fieldsCarouselViewIndicator;
    this.fieldsItemTitle = fieldsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFieldsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches the view here, attachToParent true adds the view exactly
    // once through addView. A null parent combined with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.home_item_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFieldsBinding bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, if the carousel is found but the indicator is not, id equals
    // fields_carousel_view_indicator.
    missingId: {
      id = R.id.fields_carousel_view;
      FieldsCarouselView fieldsCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsCarouselView == null) {
        break missingId;
      }

      id = R.id.fields_carousel_view_indicator;
      // The indicator is looked up as a separate view from the root, not taken from the carousel,
      // so the layout must declare both ids.
      IndefinitePagerIndicator fieldsCarouselViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fieldsCarouselViewIndicator == null) {
        break missingId;
      }

      id = R.id.fields_item_title;
      TextView fieldsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldsItemTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout, and any other root
      // type throws a ClassCastException here.
      return new HomeItemFieldsBinding((ConstraintLayout) rootView, fieldsCarouselView,
          fieldsCarouselViewIndicator, fieldsItemTitle);
    }
    // This line is reached only through a break, so id is always the id of an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
