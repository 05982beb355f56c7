/*
 * Shows a screen where the user confirms an order request to a retailer. It reads the order
 * details and an origin code from the launching Intent, fills in the retailer section, and passes
 * the diagnosis image id to its view model. The view model's diagnosis LiveData drives
 * bindDiagnosis, which moves the screen between progress, content and error states through
 * showProgress and showError. The confirm button stays disabled until WhatsApp or SMS is picked in
 * the radio group; that choice is kept in chosenContactType and saved to a preference when the
 * order goes ahead. Confirming opens OrderSuccessActivity, first collecting the user's phone
 * number in a dialog if none is known.
 */
package com.lanrotro.plantix.sade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.image_ui.FullscreenImageFragment;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.image_ui.FullScreenImage;
import java.util.Collections;
import com.squareup.picasso.Picasso;

public class ConfirmOrderActivity extends SecondLevelActivity {

    /**
     * Prefixing the keys with the class name keeps them apart from extras used by other screens.
     */
    public static final String EXTRA_STARTED_FROM = ConfirmOrderActivity.class.getName() + ".EXTRA_STARTED_FROM";
    public static final String EXTRA_ORDER_DETAILS = ConfirmOrderActivity.class.getName() + ".EXTRA_ORDER_DETAILS";

    /**
     * These are filled by ButterKnife.bind in onCreate through ConfirmOrderActivity_ViewBinding,
     * so they are null before that call and after unbind.
     */
    @BindView(R.id.activity_confirm_order_retailerContent) public View retailerContent;
    @BindView(R.id.activity_confirm_order_diagnosisContent) public View diagnoseContent;
    @BindView(R.id.activity_confirm_order_progress) public View progress;
    @BindView(R.id.activity_confirm_order_errorMessage) public TextView errorMessage;
    @BindView(R.id.activity_confirm_order_errorImage) public View errorImage;

    @BindView(R.id.activity_confirm_order_retailerText) public TextView retailerText;
    @BindView(R.id.activity_confirm_order_retailerNumber) public TextView retailerNumber;
    @BindView(R.id.activity_confirm_order_diagnosisText) public TextView diagnosisText;
    @BindView(R.id.activity_confirm_order_diagnosisImage) public ImageView diagnosisImage;
    @BindView(R.id.activity_confirm_order_diagnosisImageClickOverlay) public View diagnosisImageClickOverlay;
    @BindView(R.id.activity_confirm_order_retailerImage) public ImageView retailerImage;
    @BindView(R.id.activity_confirm_order_retailerImageClickIcon) public ImageView retailerImageClickIcon;
    @BindView(R.id.activity_confirm_order_retailerImageClickOverlay) public View retailerImageClickOverlay;
    @BindView(R.id.activity_confirm_order_confirmButton) public MaterialButton confirmRetailerButton;
    @BindView(R.id.activity_confirm_order_contactTitle) public TextView contactTitleText;
    @BindView(R.id.activity_confirm_order_contactRadioGroup) public RadioGroup contactRadioGroup;

    // 0 = WhatsApp, 1 = SMS, -1 = none chosen yet
    public int chosenContactType = -1;
    /**
     * Origin code read from EXTRA_STARTED_FROM; onCreate accepts only 0 to 3 and uses it to choose
     * how the retailer is shown.
     */
    public int startedFrom;
    /**
     * Parcelled order details from the Intent; startOrderSuccessActivity sets contactViaWhatsApp
     * on this object before passing it on.
     */
    public SadeOrderDetails sadeOrderDetails;
    public ConfirmOrderViewModel viewModel;

    /**
     * The origin code must be one of 0, 1, 2 or 3, otherwise onCreate throws; -1 is treated as a
     * missing extra.
     */
    public static void start(@NonNull Activity activity, @NonNull SadeOrderDetails sadeOrderDetails, int startedFrom) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        intent.putExtra(EXTRA_STARTED_FROM, startedFrom);
        activity.startActivity(intent);
    }

    /**
     * Runs for every emission of the diagnosis LiveData. A null or loading resource shows the
     * spinner, success fills in the diagnosis and reveals the whole form, failure and empty show
     * different error texts, and any other state throws.
     */
    public final void bindDiagnosis(@Nullable NetworkBoundResource<ConfirmOrderViewModel.DiagnosisHolder> diagnosisWrapped) {
        if (diagnosisWrapped == null || diagnosisWrapped.isLoading()) {
            showProgress();
        } else if (diagnosisWrapped.isSuccess()) {
            ConfirmOrderViewModel.DiagnosisHolder diagnosisHolder = diagnosisWrapped.getData();
            // The 78 dp square is converted to pixels so Picasso decodes the image to that fixed
            // size before center-cropping it.
            int px = PhoneDisplayUtils.dpToPx(78, this);

            Picasso.get()
                    .load(diagnosisHolder.diagnosisImage)
                    .resize(px, px)
                    .centerCrop()
                    .into(diagnosisImage);

            diagnosisText.setText(diagnosisHolder.pathogenName);
            diagnosisImageClickOverlay.setOnClickListener(v -> {
                FullscreenImageFragment.show(ConfirmOrderActivity.this, Collections.singletonList(new FullScreenImage(diagnosisHolder.diagnosisImage, null, diagnosisHolder.pathogenName, "")));
            });

            retailerContent.setVisibility(View.VISIBLE);
            diagnoseContent.setVisibility(View.VISIBLE);
            contactTitleText.setVisibility(View.VISIBLE);
            contactRadioGroup.setVisibility(View.VISIBLE);
            contactRadioGroup.setEnabled(true);
            // showProgress disabled the button, so its state is recomputed here. A choice restored
            // from the preference in onCreate may already be set, in which case the button comes
            // up enabled.
            confirmRetailerButton.setEnabled(chosenContactType != -1);
            confirmRetailerButton.setVisibility(View.VISIBLE);
            // The text is set again because showError replaces it with the OK label.
            confirmRetailerButton.setText(R.string.action_confirm_request);
            // The listener is installed on each success because showProgress clears it and
            // showError replaces it with finish.
            confirmRetailerButton.setOnClickListener(v -> {
                // As a side effect, this check may copy the profile phone number into the sade
                // repository.
                if (viewModel.isUserPhoneNumberAvailable()) {
                    startOrderSuccessActivity();
                } else {
                    startSignUpWithPhoneNumber();
                }
            });

            errorImage.setVisibility(View.GONE);
            errorMessage.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (diagnosisWrapped.isFailure()) {
            showError(getString(R.string.error_unexpected));
        } else if (diagnosisWrapped.isEmpty()) {
            showError(getString(R.string.error_generic_content_empty));
        } else {
            // Any other resource state fails immediately.
            throw new IllegalStateException("Unknown resource state: " + diagnosisWrapped);
        }
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_order_toolbar;
    }

    @Override
    public void onBackPressed() {
        finish();
        // The back animation is set right after finish, which makes it apply to this exit.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and toolbar id come from the sade module's R, while strings, animations and
        // drawables come from the other R.
        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        hideToolbarTitle();

        // Content stays hidden until the first diagnosis result arrives.
        showProgress();

        // Maps the checked button id to 0 (WhatsApp) or 1 (SMS). Any other id throws, including
        // -1, which RadioGroup reports when the check is cleared.
        contactRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_order_contactWhatsApp) {
                chosenContactType = 0;
            } else if (checkedId == com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_order_contactSms) {
                chosenContactType = 1;
            } else {
                throw new IllegalArgumentException("Unknown sade contact type.");
            }

            // Every child is cast to RadioButton, so the group must hold only RadioButtons. The
            // checked one gets the medium font and the rest get the regular one.
            for (int i = 0; i < contactRadioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) contactRadioGroup.getChildAt(i);
                String fontFamily = checkedId == radioButton.getId() ? "sans-serif-medium" : "sans-serif";
                radioButton.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
            }

            // The branches above leave only 0 or 1 here, so picking any option enables the button.
            confirmRetailerButton.setEnabled(chosenContactType != -1);
        });

        Intent intent = getIntent();
        // -1 is the default returned for a missing extra, and it is rejected at once.
        startedFrom = intent.getIntExtra(EXTRA_STARTED_FROM, -1);
        if (startedFrom == -1) {
            throw new IllegalArgumentException("No startedFrom defined in Intent!");
        }
        sadeOrderDetails = intent.getParcelableExtra(EXTRA_ORDER_DETAILS);
        if (sadeOrderDetails == null) {
            throw new IllegalArgumentException("No order details were defined in Intent!");
        }

        // The Factory supplies the repositories, and ViewModelProvider returns the same instance
        // across configuration changes.
        viewModel = new ViewModelProvider(this, new ConfirmOrderViewModel.Factory()).get(ConfirmOrderViewModel.class);
        viewModel.diagnosisLiveData.observe(this, this::bindDiagnosis);
        // Setting the image id starts the view model's loading chain, which ends in bindDiagnosis.
        viewModel.diagnosisImageIdLiveData.setValue(sadeOrderDetails.imageId);
        // Checking the radio button sets chosenContactType through the listener above.
        int storedContactType = viewModel.sadeContactTypePref.get(-1);
        // -1 means nothing has been stored yet. Only 0 and 1 map to buttons, and any other stored
        // value throws.
        if (storedContactType != -1) {
            int checkId;
            if (storedContactType == 0) {
                checkId = com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_order_contactWhatsApp;
            } else if (storedContactType == 1) {
                checkId = com.beldarix.GartenBank.preview.sade.R.id.activity_confirm_order_contactSms;
            } else {
                throw new IllegalArgumentException("Unknown contact type for view id.");
            }
            contactRadioGroup.check(checkId);
        }

        // How the retailer is shown depends on the origin. Origin 3 shows only the phone number.
        // Origins 0 and 1 show the name, or the number when the name is null or empty. Origin 2
        // shows the name on up to two lines, with the number in its own view.
        switch (startedFrom) {
            case 3: {
                retailerText.setText(sadeOrderDetails.retailerPhoneNumber);
                break;
            } case 0:
            case 1: {
                if (!TextUtils.isEmpty(sadeOrderDetails.retailerName)) {
                    retailerText.setText(sadeOrderDetails.retailerName);
                } else {
                    retailerText.setText(sadeOrderDetails.retailerPhoneNumber);
                }
                break;
            } case 2: {
                retailerText.setMaxLines(2);
                retailerText.setText(sadeOrderDetails.retailerName);
                retailerNumber.setVisibility(View.VISIBLE);
                retailerNumber.setText(sadeOrderDetails.retailerPhoneNumber);
                break;
            } default: {
                throw new IllegalStateException("Unknown StartedFrom identifier: " + startedFrom);
            }
        }

        String retailerShopImageUrl = sadeOrderDetails.retailerShopImageUrl;
        // With a null or empty URL no image is loaded, and the click icon and overlay keep their
        // layout state.
        if (!TextUtils.isEmpty(retailerShopImageUrl)) {
            AdaptiveUrlImpl adaptiveUrl = (AdaptiveUrlImpl) ABTestUtils.TabsColoring.createAdaptiveUrl(retailerShopImageUrl);
            // The same source is requested at two sizes: 600x600 for the on-screen thumbnail and
            // 1000x1000 for the fullscreen viewer, which receives both.
            Uri thumbUrl = adaptiveUrl.getUri(600, 600);
            Uri fullUrl = adaptiveUrl.getUri(1000, 1000);
            Picasso.get()
                    .load(thumbUrl)
                    .placeholder(R.drawable.ic_store_grey)
                    .error(R.drawable.ic_store_grey)
                    .into(retailerImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // The tap target for fullscreen appears only after the thumbnail has
                            // loaded. On error the store placeholder stays and the target is
                            // hidden.
                            retailerImageClickIcon.setVisibility(View.VISIBLE);
                            retailerImageClickOverlay.setVisibility(View.VISIBLE);
                            retailerImageClickOverlay.setOnClickListener(v -> {
                                FullscreenImageFragment.show(ConfirmOrderActivity.this, Collections.singletonList(new FullScreenImage(fullUrl, thumbUrl, "", "")));
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            retailerImageClickIcon.setVisibility(View.GONE);
                            retailerImageClickOverlay.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Shows a dialog given the retailer's number. On submit it closes the dialog, logs an
     * analytics event, stores the entered number in the sade repository and continues exactly as
     * if a number had been available.
     */
    public final void startSignUpWithPhoneNumber() {
        String retailerPhoneNumber = sadeOrderDetails.retailerPhoneNumber;
        SignUpWithUserPhoneNumberDialog signUpWithPhoneDialog = new SignUpWithUserPhoneNumberDialog(this, retailerPhoneNumber, (dialog, firstName, userPhoneNumber) -> {
            dialog.dismiss();
            UnifiedAnalytics.onSadeConfirmUserPhone();
            viewModel.sadeRepository.storeUserPhoneNumber(userPhoneNumber);
            startOrderSuccessActivity();
        });
        signUpWithPhoneDialog.show();
    }

    public final void startOrderSuccessActivity() {
        // The saved choice lets the next onCreate preselect the same radio button. Contact type 0
        // sets contactViaWhatsApp to true and 1 sets it to false.
        viewModel.sadeContactTypePref.set(chosenContactType);
        sadeOrderDetails.contactViaWhatsApp = chosenContactType == 0;
        OrderSuccessActivity.start(this, sadeOrderDetails);
        // Finishing here means going back from the success screen does not return to this one.
        finish();
    }

    /**
     * INVISIBLE keeps the content's layout space so nothing shifts when it appears. The button is
     * disabled and its listener cleared so it cannot act while loading.
     */
    public final void showProgress() {
        retailerContent.setVisibility(View.INVISIBLE);
        diagnoseContent.setVisibility(View.INVISIBLE);
        contactTitleText.setVisibility(View.INVISIBLE);
        contactRadioGroup.setVisibility(View.INVISIBLE);
        confirmRetailerButton.setVisibility(View.INVISIBLE);
        contactRadioGroup.setEnabled(false);
        confirmRetailerButton.setEnabled(false);
        confirmRetailerButton.setOnClickListener(null);

        errorImage.setVisibility(View.GONE);
        errorMessage.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * The content is only made invisible, but the contact views are removed with GONE. The confirm
     * button is reused as an enabled OK button that finishes the activity.
     */
    public final void showError(String errorMessageText) {
        retailerContent.setVisibility(View.INVISIBLE);
        diagnoseContent.setVisibility(View.INVISIBLE);
        contactTitleText.setVisibility(View.GONE);
        contactRadioGroup.setVisibility(View.GONE);
        contactRadioGroup.setEnabled(false);
        confirmRetailerButton.setVisibility(View.VISIBLE);
        confirmRetailerButton.setEnabled(true);
        confirmRetailerButton.setText(R.string.action_ok);
        confirmRetailerButton.setOnClickListener(v -> finish());

        errorImage.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(errorMessageText);
        progress.setVisibility(View.GONE);
    }

}
