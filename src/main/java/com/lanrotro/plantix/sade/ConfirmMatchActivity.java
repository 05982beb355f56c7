/*
 * Shows the retailer held in SadeOrderDetails and lets the user confirm or reject it. The Intent
 * carries the order details and a flag marking a previously chosen retailer. That flag sets the
 * header, the button text, the up icon, the analytics event and the value passed to
 * ConfirmOrderActivity. On rejection it also opens RetailerListActivity. The retailer block takes
 * one of three forms: shop image, name initial, or a generic store icon.
 */
package com.lanrotro.plantix.sade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.transformer.PicassoCircleTransformation;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ConfirmMatchActivity extends SecondLevelActivity {

    public static final String EXTRA_ORDER_DETAILS = ConfirmMatchActivity.class.getName() + ".EXTRA_ORDER_DETAILS";
    public static final String EXTRA_RETAILER_IS_STORED = ConfirmMatchActivity.class.getName() + ".EXTRA_RETAILER_IS_STORED";

    public static void start(Activity activity, SadeOrderDetails sadeOrderDetails, boolean isStartedForPreferredRetailer) {
        Intent intent = new Intent(activity, ConfirmMatchActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        intent.putExtra(EXTRA_RETAILER_IS_STORED, isStartedForPreferredRetailer);
        activity.startActivity(intent);
    }

    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_image) public ImageView retailerImage;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_head) public TextView title;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_retailerName) public TextView retailerNameTv;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_retailerPhoneNumber) public TextView retailerPhoneNumberTv;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_retailerInitial) public TextView retailerInitial;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_changeRetailerBtn) public MaterialButton changeRetailerButton;

    public SadeOrderDetails sadeOrderDetails;
    public boolean isStartedForPreferredRetailer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_confirm_match);
        ButterKnife.bind(this);
        hideToolbarTitle();
        Intent intent = getIntent();
        // A missing extra defaults to false, which is the case when the screen follows a fresh
        // contact match.
        isStartedForPreferredRetailer = intent.getBooleanExtra(EXTRA_RETAILER_IS_STORED, false);
        SadeOrderDetails sadeOrderDetails = intent.getParcelableExtra(EXTRA_ORDER_DETAILS);
        if (sadeOrderDetails == null) {
            throw new IllegalArgumentException("No order details were defined in Intent!");
        }
        this.sadeOrderDetails = sadeOrderDetails;

        String retailerPhoneNumber = sadeOrderDetails.retailerPhoneNumber;
        String retailerName = sadeOrderDetails.retailerName;
        String retailerShopImageUrl = sadeOrderDetails.retailerShopImageUrl;
        // Only the preferred-retailer case replaces the texts; otherwise the layout's own header
        // and button text stay.
        if (isStartedForPreferredRetailer) {
            title.setText(R.string.sade_previous_retailer_header);
            changeRetailerButton.setText(R.string.action_change_retailer);
        }
        // The image URL takes priority, then the name, then a plain store icon. For example, an
        // empty URL with the name "Green" shows the initial "G" beside the name and phone number.
        if (!TextUtils.isEmpty(retailerShopImageUrl)) {
            retailerInitial.setVisibility(View.GONE);
            retailerImage.setVisibility(View.VISIBLE);

            AdaptiveUrlImpl adaptiveUrl = (AdaptiveUrlImpl) ABTestUtils.TabsColoring.createAdaptiveUrl(retailerShopImageUrl);
            // A 600 by 600 pixel variant of the image is requested through the adaptive URL.
            Uri uri = adaptiveUrl.getUri(600, 600);
            Picasso picasso = Picasso.get();
            RequestCreator request = picasso.load(uri);
            // The same store icon serves as placeholder and as error image, so a failed load still
            // shows a store.
            request.placeholder(R.drawable.ic_store);
            request.error(R.drawable.ic_store);
            request.transform(new PicassoCircleTransformation(uri));
            request.into(retailerImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is removed only once the real image has loaded. On error the view
                    // keeps its padding around the fallback icon.
                    retailerImage.setPadding(0, 0, 0, 0);
                }

                @Override
                public void onError(Exception e) {
                }
            });

            // Without a name, the phone number moves into the name slot and the second line is
            // hidden.
            if (!TextUtils.isEmpty(retailerName)) {
                retailerNameTv.setText(retailerName);
                retailerPhoneNumberTv.setText(retailerPhoneNumber);
            } else {
                retailerPhoneNumberTv.setVisibility(View.GONE);
                retailerNameTv.setText(retailerPhoneNumber);
            }
        } else if (!TextUtils.isEmpty(retailerName)) {
            retailerNameTv.setText(retailerName);
            retailerPhoneNumberTv.setText(retailerPhoneNumber);
            // The isEmpty check above guarantees at least one character for charAt(0).
            retailerInitial.setText(String.valueOf(retailerName.charAt(0)));
            retailerImage.setVisibility(View.GONE);
        } else {
            retailerNameTv.setText(retailerPhoneNumber);
            retailerPhoneNumberTv.setVisibility(View.GONE);
            retailerInitial.setVisibility(View.GONE);
            // The icon starts fully transparent and fades to opaque. Its 32 dp padding is
            // converted to pixels for the current screen density.
            retailerImage.setAlpha(0f);
            int padding = PhoneDisplayUtils.dpToPx(32, retailerImage.getContext());
            retailerImage.setPadding(padding, padding, padding, padding);
            retailerImage.setImageResource(R.drawable.ic_store);
            retailerImage.setVisibility(View.VISIBLE);
            ViewCompat.animate(retailerImage).alpha(1f).start();
        }
        if (isStartedForPreferredRetailer) {
            setHomeUpButtonIcon(R.drawable.ic_close_dark);
        } else {
            setHomeUpButtonIcon(R.drawable.ic_arrow_back_dark);
        }
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.toolbar;
    }

    @Override
    public void onBackPressed() {
        // Back is handled by finishing here so the reverse slide animation plays.
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @OnClick(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_contactBtn)
    void onConfirmClicked() {
        if (isStartedForPreferredRetailer) {
            UnifiedAnalytics.onSadeConfirmRetailerPreviousSelection();
        } else {
            UnifiedAnalytics.onSadeConfirmRetailerMatch();
        }

        // The method passes 1 for a previously chosen retailer and 2 for a fresh match.
        ConfirmOrderActivity.start(
                this,
                sadeOrderDetails,
                isStartedForPreferredRetailer ? 1 : 2
        );
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @OnClick(com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_match_changeRetailerBtn)
    void onChangeRetailerClicked() {
        UnifiedAnalytics.onSadeDenyRetailer();
        // For a fresh match the screen only closes. For a previously chosen retailer, the retailer
        // list opens first.
        if (isStartedForPreferredRetailer) {
            RetailerListActivity.start(this, sadeOrderDetails);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }
}
