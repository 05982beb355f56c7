/*
 * Shows one pesticide as a row: its active ingredient, product type name, up to three brand names,
 * and an icon that differs for biological products. Child views are looked up only when inflation
 * finishes, so bind must be called after the view has been inflated from its layout. The calculate
 * button forwards its click to the row itself, so one click listener set on the row handles both.
 */
package com.lanrotro.plantix.pesticides.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.pesticides.data.ProductType;
import com.lanrotro.plantix.pesticides.data.Toxicity;

import java.util.ArrayList;
import java.util.List;

public class PesticideItemView extends ConstraintLayout {
    @BindView(R.id.pesticide_item_icon)
    public AppCompatImageView icon;
    @BindView(R.id.pesticide_item_productType)
    public TextView productTypeTv;
    @BindView(R.id.pesticide_item_brandNames)
    public TextView brands;
    @BindView(R.id.pesticide_item_productName)
    public TextView product;
    @BindView(R.id.pesticide_item_calculateBtn)
    public MaterialButton button;


    public PesticideItemView(Context context) {
        super(context);
    }








    public void bind(PesticideItem pesticideItem) {
        List<String> brandNames = pesticideItem.pesticide.getBrandNames();
        if (!brandNames.isEmpty()) {
            String shortenIndicator = '\u2026' + "";
            List<String> shortenedBrandNameList;
            // More than three names keep the first three and add an ellipsis entry, so A, B, C, D,
            // E is shown as "A, B, C, …".
            if (brandNames.size() > 3) {
                shortenedBrandNameList = new ArrayList<>(brandNames.subList(0, 3));
                shortenedBrandNameList.add(shortenIndicator);
            } else {
                shortenedBrandNameList = new ArrayList<>(brandNames);
            }
            StringBuilder stringBuilder = new StringBuilder();
            int size = shortenedBrandNameList.size();
            // Puts a separator only between entries, never after the last one.
            for ( int i = 0; i < size; i++ ) {
                String brandName = shortenedBrandNameList.get(i);
                stringBuilder.append(brandName);
                if (i+1 < size) {
                    stringBuilder.append(", ");
                }
            }
            brands.setText(stringBuilder.toString());
            brands.setVisibility(VISIBLE);
        } else {
            // With no brands, this flag chooses between an explanatory label and hiding the line
            // entirely.
            if ( pesticideItem.showNoBrandsAvailableLabel ){
                brands.setText(R.string.pesticide_brand_names_empty);
                brands.setVisibility(VISIBLE);
            } else {
                brands.setVisibility(GONE);
            }
        }
        product.setText(pesticideItem.pesticide.getActiveIngredient());
        // The stored product type key is mapped to its ProductType, and that type's name is what
        // the row displays.
        ProductType productType = ProductType.byKey(pesticideItem.pesticide.getProductType());
        productTypeTv.setText(productType.name);

        // Only a toxicity equal to the biological level gets the bio icon; every other value gets
        // the default icon.
        if ( Toxicity.BIOLOGICAL.toxicityValue == pesticideItem.pesticide.getToxicity() ) {
            icon.setImageResource(R.drawable.ic_bio_pesticide);
        } else {
            icon.setImageResource(R.drawable.ic_pesticide);
        }

        button.setOnClickListener(v -> performClick());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds once the children exist; before this point the annotated fields are still null.
        ButterKnife.bind(this, this);
    }


    public PesticideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PesticideItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
