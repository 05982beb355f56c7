/*
 * Draws one retailer as a contact row: name, village, distance when it is known, shop photo when a
 * URL exists, and contact and map buttons. The contact button writes the retailer into the
 * activity's order details and opens order confirmation. The map button opens a map app at the
 * retailer's coordinates, and tapping a loaded photo asks the activity to show it. The button
 * handlers log analytics with the retailer's position, which the activity finds by phone number.
 */
package com.lanrotro.plantix.sade.delegate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.Retailer;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.sade.ConfirmOrderActivity;
import com.lanrotro.plantix.sade.RetailerListActivity;
import com.lanrotro.plantix.sade.model.RetailerContactItem;
import com.lanrotro.plantix.sade.util.GeoIntentHelper;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class RetailerContactItemDelegate extends AbsRetailerItemDelegate<RetailerContactItem, RetailerContactItemDelegate.ViewHolder> {

    public final ActionListener actionListener;

    public RetailerContactItemDelegate(final ActionListener actionListener) {
        // Claims items whose getType returns 0.
        super(0);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RetailerContactItem item, @NonNull ViewHolder holder, @NonNull List list) {
        // Payloads are ignored; every bind redraws the whole row and replaces all click listeners.
        holder.bind(item, actionListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(com.beldarix.GartenBank.preview.sade.R.layout.retailer_list_contact_item, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_item_name) public TextView name;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_item_village) public TextView village;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_contact_item_image) public ImageView imageView;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_contact_item_imageClickArea) public View imageClickArea;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_contact_item_imageOpenIcon) public View imageOpenIcon;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_item_distance) public TextView distanceTextView;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_item_contactBtn) public MaterialButton contactBtn;
        @BindView(com.beldarix.GartenBank.preview.sade.R.id.retailer_list_item_mapBtn) public MaterialButton mapBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(@NonNull final RetailerContactItem item, @NonNull final ActionListener actionListener) {
            final Retailer retailer = item.retailer;
            name.setText(retailer.getName());
            village.setText(retailer.getVillage());
            // A distance of 0 or less counts as unknown and hides the label. Example: 3 passes 3
            // and the short kilometre unit into sade_retailer_distance.
            int distance = item.retailer.getDistance();
            if (distance > 0) {
                Context context = itemView.getContext();
                String kilometre = context.getString(R.string.unit_short_kilometre);
                distanceTextView.setText(context.getString(R.string.sade_retailer_distance, distance, kilometre));
                // Set explicitly because a recycled holder may still be GONE from an earlier
                // retailer.
                distanceTextView.setVisibility(View.VISIBLE);
            } else {
                distanceTextView.setVisibility(View.GONE);
            }

            // Each bind replaces the listener, so a tap always acts on the retailer now shown in
            // the row.
            contactBtn.setOnClickListener(view -> {
                final RetailerListActivity activity = (RetailerListActivity) actionListener;
                final String phoneNumber = retailer.getPhoneNumber();
                // The third value is whether the retailer has a shop image URL; getShopImageUrl
                // must not return null here.
                UnifiedAnalytics.onSadeConfirmRetailerFromList(activity.findPositionInContactList(phoneNumber),
                        retailer.getDistance(), !retailer.getShopImageUrl().isEmpty());
                // Fills the activity's shared order details before start, so the confirmation
                // screen receives this retailer.
                activity.sadeOrderDetails.retailerName = retailer.getName();
                activity.sadeOrderDetails.setRetailerPhoneNumber(phoneNumber);
                activity.sadeOrderDetails.setRetailerShopImageUrl(retailer.getShopImageUrl());
                ConfirmOrderActivity.start(activity, activity.sadeOrderDetails, 0);
                // Applied right after starting the activity, so the slide animations take effect
                // for this transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            });
            mapBtn.setOnClickListener(view -> {
                final RetailerListActivity activity = (RetailerListActivity) actionListener;
                // Logged even when coordinates are missing; in that case the tap does nothing
                // else.
                UnifiedAnalytics.onSadeOpenRetailerLocation(activity.findPositionInContactList(retailer.getPhoneNumber()));
                if (retailer.getLatitude() != null && retailer.getLongitude() != null) {
                    // Stays false only when openApp throws ActivityNotFoundException, which is
                    // logged and then shown as an error toast; other exceptions are not caught.
                    boolean opened = false;
                    try {
                        GeoIntentHelper.openApp(activity, retailer.getLatitude(), retailer.getLongitude(), retailer.getName());
                        opened = true;
                    } catch (ActivityNotFoundException e) {
                        Budgie.e(e);
                    }
                    if (!opened) {
                        Toaster.showError(R.string.error_generic_no_application);
                    }
                }
            });

            final String shopImageUrl = item.retailer.getShopImageUrl();
            // An empty URL means there is no photo, and the else branch hides all three image
            // views.
            if (!shopImageUrl.isEmpty()) {
                imageView.setVisibility(View.VISIBLE);
                final AdaptiveUrl adaptiveUrl = ABTestUtils.TabsColoring.createAdaptiveUrl(shopImageUrl);
                // Requires createAdaptiveUrl to return an AdaptiveUrlImpl, or the cast throws.
                RequestCreator requestCreator = Picasso.get().load(((AdaptiveUrlImpl) adaptiveUrl).getUri(600, 600));
                // The store icon shows while loading and after a failure, so the image slot is
                // never blank.
                requestCreator.placeholder(R.drawable.ic_store);
                requestCreator.error(R.drawable.ic_store);
                // Picasso drops an earlier request for the same ImageView, so an old load from a
                // recycled row does not finish into this one.
                requestCreator.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The open icon and tap targets appear only after a successful load, so a
                        // fallback store icon cannot be opened.
                        imageOpenIcon.setVisibility(View.VISIBLE);
                        imageClickArea.setVisibility(View.VISIBLE);
                        // Captures this item, and passes the tapped view on as the anchor.
                        View.OnClickListener imageClickListener = imageClickStub -> ((RetailerListActivity) actionListener).openShopImage(item.retailer, imageClickStub);
                        imageClickArea.setOnClickListener(imageClickListener);
                        imageView.setOnClickListener(imageClickListener);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Hides the tap targets and drops their listeners, so a failed load does
                        // not keep a previous retailer's open action.
                        imageOpenIcon.setVisibility(View.GONE);
                        imageClickArea.setVisibility(View.GONE);
                        imageView.setOnClickListener(null);
                        imageClickArea.setOnClickListener(null);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
                imageOpenIcon.setVisibility(View.GONE);
                imageClickArea.setVisibility(View.GONE);
            }
        }
    }
}
