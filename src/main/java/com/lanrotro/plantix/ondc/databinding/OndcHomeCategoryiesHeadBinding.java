/*
 * Binds a ConstraintLayout root to three required children, each kept in a final field: a custom
 * categories grid view, a text view and a custom marketing-banner view. bind looks them up in a
 * fixed order and stops at the first one that is absent; otherwise it casts the root and builds
 * the binding. No inflate method is offered, so callers inflate the layout themselves and pass its
 * root in.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.ui.OndcCategoriesGridView;
import com.lanrotro.plantix.ondc.ui.OndcMarketingBannersView;

@SuppressWarnings("unused")
public final class OndcHomeCategoryiesHeadBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OndcCategoriesGridView categoriesGrid;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final OndcMarketingBannersView marketingBannersView;

    public OndcHomeCategoryiesHeadBinding(@NonNull ConstraintLayout rootView, @NonNull OndcCategoriesGridView categoriesGrid, @NonNull TextView categoryTitle, @NonNull OndcMarketingBannersView marketingBannersView) {
        this.rootView = rootView;
        this.categoriesGrid = categoriesGrid;
        this.categoryTitle = categoryTitle;
        this.marketingBannersView = marketingBannersView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcHomeCategoryiesHeadBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id appears in the error when several children are
        // missing. Only the first absent one is reported, in the order grid, title, banners.
        missingId: {
            id = R.id.categories_grid;
            // findChildViewById is generic, so each result takes the type of its local variable. A
            // child of another class with this id would fail at this assignment with
            // ClassCastException.
            OndcCategoriesGridView categoriesGrid = ViewBindings.findChildViewById(rootView, id);
            if (categoriesGrid == null) {
                break missingId;
            }

            id = R.id.category_title;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.marketing_banners_view;
            OndcMarketingBannersView marketingBannersView = ViewBindings.findChildViewById(rootView, id);
            if (marketingBannersView == null) {
                break missingId;
            }

            return new OndcHomeCategoryiesHeadBinding((ConstraintLayout) rootView, categoriesGrid, categoryTitle, marketingBannersView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
