/*
 * Shows a past order by reading an order id and a diagnosis image id from the launching Intent and
 * passing them to LastOrderViewModel. Two streams then arrive on their own. The diagnosis stream
 * decides the overall screen state (progress, content or error) through bindDiagnosis. The order
 * stream fills in the retailer name, phone, shopfront image and contact text through
 * bindSadeOrder. showProgress and showError switch the same set of views, and only a successful
 * diagnosis makes the content visible.
 */
package com.lanrotro.plantix.sade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.navigation.Navigator;
import com.lanrotro.plantix.image_ui.FullscreenImageFragment;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.image_ui.FullScreenImage;
import java.util.Collections;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class LastOrderActivity extends SecondLevelActivity {
    /**
     * ButterKnife fills these fields from the layout, so they stay null until bind runs in
     * onCreate and are not private so the binding class can assign them.
     */
    @BindView(R.id.activity_last_order_retailerContent) public View retailerContent;
    @BindView(R.id.activity_last_order_diagnosisContent) public View diagnoseContent;
    @BindView(R.id.activity_last_order_progress) public View progress;
    @BindView(R.id.activity_last_order_retailerText) public TextView retailerText;
    @BindView(R.id.activity_last_order_retailerNumber) public TextView retailerNumber;
    @BindView(R.id.activity_last_order_diagnosisText) public TextView diagnosisText;
    @BindView(R.id.activity_last_order_diagnosisImage) public ImageView diagnosisImage;
    @BindView(R.id.activity_last_order_diagnosisImageClickOverlay) public View diagnosisImageClickOverlay;
    @BindView(R.id.activity_last_order_contactText) public TextView contactText;
    @BindView(R.id.activity_last_order_smsText) public TextView smsText;
    @BindView(R.id.activity_last_order_divider) public View divider;
    @BindView(R.id.activity_last_order_errorMessage) public TextView errorMessage;
    @BindView(R.id.activity_last_order_errorImage) public View errorImage;
    @BindView(R.id.activity_last_order_retailerImage) public ImageView retailerImage;
    @BindView(R.id.activity_last_order_retailerImageClickIcon) public ImageView retailerImageClickIcon;
    @BindView(R.id.activity_last_order_retailerImageClickOverlay) public View retailerImageClickOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_last_order);
        // Must follow setContentView, because the binding looks each id up in the layout that call
        // inflates; a missing id fails here.
        ButterKnife.bind(this);
        hideToolbarTitle();
        // Starts in the progress state. This needs the bound views, so it cannot come before the
        // bind call.
        showProgress();

        Intent intent = getIntent();
        // -1 is the fallback when the extra is absent, so a launch without an order id throws
        // instead of querying a bogus order.
        int lastOrderId = intent.getIntExtra(Navigator.Sade.EXTRA_LAST_ORDER_ORDER_ID, -1);
        if (lastOrderId == -1) {
            throw new IllegalArgumentException("No last order id defined in Intent!");
        }

        String diagnosisImageUid = intent.getStringExtra(Navigator.Sade.EXTRA_LAST_ORDER_IMAGE_ID);
        if (diagnosisImageUid == null) {
            throw new IllegalArgumentException("No image uid were defined in Intent!");
        }

        // The provider keeps one view model per activity scope, so the Factory only runs when none
        // exists yet.
        LastOrderViewModel viewModel = new ViewModelProvider(this, new LastOrderViewModel.Factory()).get(LastOrderViewModel.class);
        // Both observers are tied to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.diagnosisLiveData.observe(this, this::bindDiagnosis);
        viewModel.sadeOrderLiveData.observe(this, this::bindSadeOrder);

        // Setting the ids is what starts the switchMap chains in the view model; until then
        // neither observed stream emits anything.
        viewModel.diagnosisImageIdLiveData.setValue(diagnosisImageUid);
        viewModel.lastSadeOrderIdLiveData.setValue(lastOrderId);
    }

    /**
     * A null resource is treated like loading, so the spinner stays up until a definite state
     * arrives.
     */
    public final void bindDiagnosis(NetworkBoundResource<LastOrderViewModel.DiagnosisHolder> diagnosisResource) {
        if (diagnosisResource == null || diagnosisResource.isLoading()) {
            showProgress();
        } else if (diagnosisResource.isSuccess()) {
            LastOrderViewModel.DiagnosisHolder diagnosis = diagnosisResource.getData();

            // The image is resized to a square of 78 dp converted to pixels and centre-cropped, so
            // Picasso decodes only what the thumbnail needs.
            int imageSize = PhoneDisplayUtils.dpToPx(78, this);
            RequestCreator diagnosisImageRequestCreator = Picasso.get().load(diagnosis.diagnosisImage);
            diagnosisImageRequestCreator.resize(imageSize, imageSize);
            diagnosisImageRequestCreator.centerCrop();
            diagnosisImageRequestCreator.into(diagnosisImage);

            diagnosisText.setText(diagnosis.pathogenName);
            // Tapping opens a one-image fullscreen gallery with the pathogen name as its title and
            // an empty description.
            diagnosisImageClickOverlay.setOnClickListener(v -> {
                FullscreenImageFragment.show(LastOrderActivity.this, Collections.singletonList(new FullScreenImage(diagnosis.diagnosisImage, null, diagnosis.pathogenName, "")));
            });

            // Only this branch reveals the content, including the retailer block, even if the
            // order has not been bound yet.
            retailerContent.setVisibility(View.VISIBLE);
            diagnoseContent.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            contactText.setVisibility(View.VISIBLE);
            smsText.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            errorMessage.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (diagnosisResource.isFailure()) {
            showError(getString(R.string.error_unexpected));
        } else if (diagnosisResource.isEmpty()) {
            showError(getString(R.string.error_generic_content_empty));
        } else {
            // Any state other than the four handled above is treated as a programming error and
            // crashes.
            throw new IllegalStateException("Unknown resource state: " + diagnosisResource);
        }
    }

    public final void bindSadeOrder(SadeOrderEntity order) {
        String retailerName = order.getRetailerName();
        String retailerPhoneNumber = order.getRetailerPhoneNumber();
        String retailerShopfrontImage = order.getRetailerShopFrontImageUrl();

        // With the value 1 the name may span 1 + 1 = 2 lines.
        int retailerNameMaxLines = 1;
        // Without a retailer name, the phone number moves into the name slot and the separate
        // number row is hidden, so the number is not shown twice.
        if (!TextUtils.isEmpty(retailerName)) {
            retailerText.setMaxLines(retailerNameMaxLines + 1);
            retailerText.setText(retailerName);
            retailerNumber.setVisibility(View.VISIBLE);
            retailerNumber.setText(retailerPhoneNumber);
        } else {
            retailerNumber.setVisibility(View.GONE);
            retailerText.setText(retailerPhoneNumber);
        }

        if (!TextUtils.isEmpty(retailerShopfrontImage)) {
            // The cast assumes the helper returns this implementation. The same source URL yields
            // a 600×600 URI for the thumbnail and a 1000×1000 URI for the fullscreen view.
            AdaptiveUrlImpl adaptiveUrlImpl = (AdaptiveUrlImpl) ABTestUtils.TabsColoring.createAdaptiveUrl(retailerShopfrontImage);

            Uri retailerImageUri = adaptiveUrlImpl.getUri(600, 600);
            Uri shareImageUri = adaptiveUrlImpl.getUri(1000, 1000);
            RequestCreator request = Picasso.get().load(retailerImageUri);
            request.placeholder(R.drawable.ic_store_grey);
            request.error(R.drawable.ic_store_grey);
            // Click handling is wired only after the image loads, so a failed or still-loading
            // placeholder cannot be opened fullscreen.
            request.into(retailerImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is removed on success so the loaded photo fills the view edge to
                    // edge.
                    retailerImage.setPadding(0, 0, 0, 0);
                    if (shareImageUri != null) {
                        retailerImageClickOverlay.setOnClickListener(v -> {
                            FullscreenImageFragment.show(LastOrderActivity.this, Collections.singletonList(new FullScreenImage(shareImageUri, retailerImageUri, "", retailerName)));
                        });
                        retailerImageClickIcon.setVisibility(View.VISIBLE);
                        retailerImageClickOverlay.setVisibility(View.VISIBLE);

                        //Animate fade in
                        retailerImageClickIcon.setAlpha(0f);
                        // Alpha is reset to 0 before animating to 1, so the icon and overlay fade
                        // in instead of popping in.
                        retailerImageClickOverlay.setAlpha(0f);
                        ViewCompat.animate(retailerImageClickIcon)
                                .alpha(1f)
                                .start();
                        ViewCompat.animate(retailerImageClickOverlay)
                                .alpha(1f)
                                .start();

                    }
                }

                @Override
                public void onError(Exception e) {
                    // On failure the error drawable stays and both tap affordances are hidden.
                    retailerImageClickIcon.setVisibility(View.GONE);
                    retailerImageClickOverlay.setVisibility(View.GONE);
                }
            });
        }

        // Name the retailer if known, otherwise fall back to the phone number
        String phoneNumberHtml = getString(R.string.sade_confirmation_success_contact,
                !TextUtils.isEmpty(retailerName) ? retailerName : retailerPhoneNumber);
        // The string resource holds markup, so it is rendered with Html.fromHtml rather than shown
        // as raw tags.
        contactText.setText(Html.fromHtml(phoneNumberHtml));
    }

    /**
     * Content views become INVISIBLE rather than GONE, so they keep their space and the layout
     * does not jump when switching states.
     */
    public final void showError(String errorMessageString) {
        retailerContent.setVisibility(View.INVISIBLE);
        diagnoseContent.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        contactText.setVisibility(View.INVISIBLE);
        smsText.setVisibility(View.INVISIBLE);
        errorImage.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(errorMessageString);
        progress.setVisibility(View.GONE);
    }

    /**
     * Mirrors showError, but shows the spinner and hides the error image and message entirely.
     */
    public final void showProgress() {
        retailerContent.setVisibility(View.INVISIBLE);
        diagnoseContent.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        contactText.setVisibility(View.INVISIBLE);
        smsText.setVisibility(View.INVISIBLE);
        errorImage.setVisibility(View.GONE);
        errorMessage.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the superclass the toolbar id from this screen's layout.
     */
    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.activity_last_order_toolbar;
    }
}
