/*
 * Shows the details of one disease, built from a DetailIntent that carries the Disease and flags
 * for result selection, the success dialog, shared images and the variety key. onCreate gets that
 * DetailIntent from saved state or from the launching intent, then fills the texts and the host
 * image pager and wires the floating menu for sharing a deeplink and posting to the community. In
 * normal mode the action button opens the current host image; in select-result mode it drives a
 * tag-then-exit flow. Tagging stores a preference flag, fills the sticky upload event with the
 * disease's names and id, and queues it for upload. Each DetailIntent setter also writes an extra,
 * so fromIntent can rebuild the object from a plain Intent.
 */
package com.lanrotro.plantix.activities.disease_details;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.answers.disease.DiseaseAnswers;
import com.lanrotro.plantix.controller.DiseaseClass;
import com.lanrotro.plantix.controller.DiseaseSpreadRisk;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.deeplink.outgoing.Deeplink;
import com.lanrotro.plantix.deeplink.outgoing.DiseaseDetailDeeplink;
import com.lanrotro.plantix.dialog.DetectionResultDialog;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.activities.CreatePostActivity;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.tooltips.impl.exceutions.ResultDetailsViewTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.ShareDiseaseResultTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.TagDiseaseDetectedTooltip;
import com.lanrotro.plantix.upload.UploadScheduler;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BrazilSurveyHelper;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.PeatDrawableHelper;
import com.lanrotro.plantix.core.util.StringUtils;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.view.ImagePagerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiseaseDetailActivity extends BaseActivity {
    /**
     * Key under which the whole DetailIntent is stored in the instance-state bundle and read back
     * by getDetails.
     */
    public final static String SAVED_DETAILS = "saved_intent_state";
    /**
     * Key in the app's shared preferences, read by initSurvay, set to true by markDiseaseAsTagged
     * and set back to false by both exit-button handlers.
     */
    public final static String DISEASE_TAGGED = "disease_tagged";
    private static final PLogger LOG = PLogger.forClass(DiseaseDetailActivity.class);

    @BindView(R.id.image_pager) ImagePagerView imagePager;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.actionButton) FloatingActionButton fabAction;
    @BindView(R.id.view_image_pager_title) TextView imageTitleTv;

    // References to the views:
    @BindView(R.id.textViewSpread) TextView textSpreadrisk;
    @BindView(R.id.textViewScientific) TextView textScientificName;
    @BindView(R.id.textViewName) TextView textViewName;
    @BindView(R.id.textViewTreatment) TextView textTreatment;
    @BindView(R.id.textViewAlternativeTreatment) TextView textAlternativeTreatment;
    @BindView(R.id.textViewBullet) TextView textBulletPoints;
    @BindView(R.id.textViewSymptoms) TextView textSymptoms;
    @BindView(R.id.textViewTrigger) TextView textTrigger;
    @BindView(R.id.textViewClass) TextView textClass;
    @BindView(R.id.textViewHosts) TextView textHosts;
    @BindView(R.id.textViewPreventive) TextView textPreventive;
    @BindView(R.id.button_check) ImageButton buttonCheck;

    @BindView(R.id.containerLink) LinearLayout linkAffiliate;
    @BindView(R.id.containerFeedback) LinearLayout linkFeedback;
    @BindView(R.id.mark_result_container) RelativeLayout containerMarkResult;

    @BindView(R.id.fab_menu_disease_details_fabMenu) FloatingActionsMenu fabMenu;

    @BindView(R.id.divider) View divider;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout toolbarLayout;
    /**
     * Set once in onCreate before init runs; every init method and click handler reads it, so
     * nothing that touches it may run before getDetails returns.
     */
    private DetailIntent details;
    /**
     * Stays null when the disease yields no host images, which is why the action button's click
     * handler checks for null.
     */
    private DiseaseHostImageHolder currentHostImage;
    /**
     * Holds the `which` value of the last survey dialog click that was not the positive button; it
     * keeps 0 if the dialog is skipped, and it is passed to setBrazilLoss when tagging.
     */
    private int selectedSurveyItem = 0;
    /**
     * Shared by handleShareTooltip and handleDetectionTooltip: once either show call returns true,
     * neither handler tries to show a tooltip again in this activity instance.
     */
    private boolean isTooltipShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);
        ButterKnife.bind(this);
        // Throws IllegalArgumentException if the intent carries no disease extra, so the activity
        // cannot start without a Disease.
        details = getDetails(savedInstanceState);
        AnalyticsHelper.sendDisease(details.disease.getDiseaseNameEn());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // Runs before the toolbar title is set; it fills all texts and images and decides which
        // mode the action button is in.
        init();
        // A single-space title keeps the expanded toolbar text empty; the offset listener below
        // swaps the disease name in only when the bar is fully collapsed.
        toolbarLayout.setTitle(" ");

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // -1 marks "not measured yet"; the total scroll range is read lazily on the first
            // offset callback and then kept.
            int scrollRange = -1;
            boolean isShow = false;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed; with a range of 300, an offset of -300 sums to 0 and sets the name.
                // isShow makes the title reset only once on the way back, not on every
                // intermediate offset.
                if (scrollRange + verticalOffset == 0) {
                    //Collapsed
                    collapsingToolbar.setTitle(details.disease.getDiseaseName());
                    isShow = true;
                } else if (isShow) {
                    //Expanded
                    toolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        // The share tooltip is held back until the success dialog is dismissed; without a
        // successful detection, no share tooltip is attempted here.
        if (details.isSuccessfullyDetected) {
            DetectionResultDialog.showAsSuccess(this, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handleShareTooltip();
                }
            });
        }

        // For an untranslated disease, the screen still shows, but two analytics events are sent
        // and a dialog tells the user.
        if (!details.disease.isTranslated()) {
            AnalyticsHelper.sendDiseaseNotTranslatedEvent();
            DiseaseAnswers.NoDiseaseTranslationEvent.send(details.disease);
            new DiseaseNotTranslatedDialog(this).show();
        }
    }

    @NonNull
    private DetailIntent getDetails(Bundle savedInstanceState) {
        Intent fromIntent;
        // Saved state wins over the launching intent after recreation; both paths go through
        // fromIntent, so the fields are rebuilt from extras either way.
        if (savedInstanceState != null && savedInstanceState.getParcelable(SAVED_DETAILS) != null) {
            fromIntent = (Intent) savedInstanceState.getParcelable(SAVED_DETAILS);
        } else {
            fromIntent = getIntent();
        }
        return DetailIntent.fromIntent(fromIntent);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The DetailIntent is saved as an Intent parcel; only its extras survive, which is why
        // getDetails rebuilds it through fromIntent.
        savedInstanceState.putParcelable(SAVED_DETAILS, details);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up navigation simply finishes this activity instead of starting a parent activity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void init() {
        // initImagePager must run before the action button is wired, because it sets
        // currentHostImage, which the normal-mode click handler reads.
        initTexts();
        initImagePager();

        fabMenu.setVisibility(View.VISIBLE);
        fabMenu.findViewById(R.id.fab_menu_disease_details_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link that could not be shortened is still reported through onSuccess with
                // isShortLink false and only adds a toast; onFailure shows the generic error
                // toast.
                DiseaseDetailDeeplink.getInstance(details.disease).share(new Deeplink.OnLinkSharedListener() {
                    @Override
                    public void onSuccess(String link, boolean isShortLink) {
                        if(!isShortLink) {
                            Toaster.showLongText(R.string.deeplink_firebase_shorten_api_error);
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toaster.showUnexpectedError(true);
                    }
                });
            }
        });

        View postInCommunityFab = fabMenu.findViewById(R.id.fab_menu_disease_details_post);
        postInCommunityFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post is opened with the images and variety key from the DetailIntent, in the
                // community feed, with the disease's numeric id passed as a string.
                CreatePostActivity.show(
                        v.getContext(),
                        details.imagesToShare,
                        details.varietyKey,
                        FeedType.MY_COMMUNITY,
                        String.valueOf(details.disease.getPeatId())
                );
            }
        });

        // Select-result mode replaces the action button's behaviour with the tag/exit flow;
        // otherwise the button opens the currently shown host image full screen.
        if (details.selectResult) {
            initSurvay();
        } else {
            fabAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentHostImage != null) {
                        AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_disease_fullscreen);
                        currentHostImage.executeOnClick(v.getContext());
                    }
                }
            });
        }

        initFeedback();

        // Only a null link is filtered here; initAffialiateLink also rejects an empty string.
        if (details.disease.getAffiliateLink() != null) {
            initAffialiateLink();
        }
    }

    private void initTexts() {
        final Resources res = getResources();

        // The class key from the disease picks the DiseaseClass whose translation and icon fill
        // the class line.
        final DiseaseClass diseaseClass = DiseaseClass.byKey(details.disease.getKlasse());

        textScientificName.setText(details.disease.getScientificName());
        textViewName.setText(details.disease.getDiseaseName());

        // The spread-risk line stays hidden on this screen.
        textSpreadrisk.setVisibility(View.GONE);
        textClass.setText(Html.fromHtml(diseaseClass.getClassTranslation()));
        textHosts.setText(Html.fromHtml(getString(R.string.disease_hosts, Varieties.getActiveHostString(details.disease.getHosts()))));
        textSymptoms.setText(Html.fromHtml(details.disease.getSymptoms()));
        textTreatment.setText(Html.fromHtml(details.disease.getTreatment()));
        textTrigger.setText(Html.fromHtml(details.disease.getTrigger()));
        textAlternativeTreatment.setText(Html.fromHtml(details.disease.getAlternateTreatment()));
        // Bullet points and preventive measures go through StringUtils.getBulletPoints instead of
        // Html.fromHtml like the other fields.
        textBulletPoints.setText(StringUtils.getBulletPoints(details.disease.getBulletPoints()));
        textPreventive.setText(StringUtils.getBulletPoints(details.disease.getPreventiveMeasures()));

        // Adding the disease class image
        int classIconRes = diseaseClass.getClassIcon();
        // A positive resource id means the class has an icon; otherwise any left drawable is
        // cleared so the text shows alone.
        if (classIconRes > 0) {
            Drawable classIcon = PeatDrawableHelper.getDimenSizedVecDrawable(getResources(), classIconRes, R.dimen.d_18dp, getTheme());
            textClass.setCompoundDrawables(classIcon, null, null, null);
        } else {
            textClass.setCompoundDrawables(null, null, null, null);
        }

        final Drawable vecHosts = PeatDrawableHelper.getDimenSizedVecDrawable(res, R.drawable.vec_disease_host, R.dimen.d_24dp, getTheme());
        // The host icon sits left of the image-pager title, which setImagePagerTitle shows or
        // hides.
        imageTitleTv.setCompoundDrawables(vecHosts, null, null, null);
    }

    private void initSpreadRisk(Resources res) {
        DiseaseSpreadRisk spreadRisk = DiseaseSpreadRisk.fromKey(details.disease.getSpreadRisk());

        String spreadText = getString(R.string.disease_spread, getString(spreadRisk.stringRes));

        int color = ResourcesCompat.getColor(res, spreadRisk.colorRes, getTheme());

        Drawable vector = PeatDrawableHelper.getDimenSizedVecDrawable(res, R.drawable.vec_disease_spread, R.dimen.d_18dp, getTheme());
        DrawableCompat.setTint(vector, color);

        textSpreadrisk.setText(Html.fromHtml(spreadText));
        textSpreadrisk.setTextColor(color);
        textSpreadrisk.setCompoundDrawables(vector, null, null, null);
    }

    private void initImagePager() {
        List<ImagePagerView.PageableImage> hostImages = createHostImageHolder();
        // The first holder becomes current right away; after that the listener tracks page
        // changes. With no images, currentHostImage stays null and the title keeps its layout
        // visibility.
        if (!hostImages.isEmpty()) {
            setCurrentHostImage((DiseaseHostImageHolder) hostImages.get(0));
        }
        imagePager.setImages(hostImages);
        imagePager.setImageChangedListener(new ImagePagerView.ImageChangedListener() {
            @Override
            public void onImageChanged(int index, ImagePagerView.PageableImage pageableImage, ImagePagerView view) {
                // In select-result mode, paging never changes currentHostImage and always hides
                // the title.
                if (pageableImage instanceof DiseaseHostImageHolder && !details.selectResult) {
                    setCurrentHostImage((DiseaseHostImageHolder) pageableImage);
                } else {
                    imageTitleTv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setCurrentHostImage(DiseaseHostImageHolder hostImageHolder) {
        currentHostImage = hostImageHolder;
        // Logs the HD image URL of each host image that becomes current, then refreshes the title
        // from the same holder.
        LOG.d("Host: " + hostImageHolder.getImageUrlHd());
        setImagePagerTitle(currentHostImage);
    }

    private void setImagePagerTitle(DiseaseHostImageHolder hostImageHolder) {
        String imageTitle = hostImageHolder.getTitle();
        // The title is hidden when the image has none or when the screen is in select-result mode.
        if (imageTitle == null || details.selectResult) {
            imageTitleTv.setVisibility(View.GONE);
        } else {
            imageTitleTv.setText(imageTitle);
            imageTitleTv.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private List<ImagePagerView.PageableImage> createHostImageHolder() {
        final List<ImagePagerView.PageableImage> hostImageHolder = new ArrayList<>();
        // Selecting the right host to show images for.
        final SharedPreferences preferences = App.get().getPreferences();
        // The stored variety defaults to the ADDITIONAL key; host types are matched
        // case-insensitively, so "Tomato" matches "tomato".
        String selectedVariety = preferences.getString("selected_variety", Varieties.ADDITIONAL.key);
        Host selectedHost = null;
        for (Host host : details.disease.getHosts()) {
            if (host.getType().toLowerCase().equals(selectedVariety.toLowerCase())) {
                selectedHost = host;
                break;
            }
        }

        final String scientificName = details.disease.getScientificName();
        // One set is shared across all getImageHolderForHost calls for this disease, so each call
        // can see the URLs already handled by earlier hosts.
        final HashSet<String> handledImageUrls = new LinkedHashSet<>();
        // Only select-result mode with a matching host narrows the images. With hosts [tomato,
        // pepper] and "tomato" selected, select-result mode shows tomato images only; otherwise,
        // or if no host matches, every host's images are listed in host order.
        if (selectedHost == null || !details.selectResult) {
            for (Host host : details.disease.getHosts()) {
                hostImageHolder.addAll(DiseaseHostImageHolder.getImageHolderForHost(host, scientificName, handledImageUrls));
            }
        } else {
            hostImageHolder.addAll(DiseaseHostImageHolder.getImageHolderForHost(selectedHost, scientificName, handledImageUrls));
        }
        return hostImageHolder;
    }

    private void initFeedback() {
        linkFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String address = "feedback@plant-help.example";

                // A mailto URI with the scientific name as subject is sent through a chooser, so
                // the user picks the mail app each time.
                final Intent intentEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, details.disease.getScientificName());
                startActivity(Intent.createChooser(intentEmail, getString(R.string.button_dialog_email)));
            }
        });
    }

    private void initAffialiateLink() {
        final String affiliateLink = details.disease.getAffiliateLink();

        // The click listener, the link container and its divider are set up only for a non-empty
        // link; otherwise both views keep their layout visibility.
        if (affiliateLink != null && !affiliateLink.isEmpty()) {
            linkAffiliate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAffiliateLink(affiliateLink);
                }
            });

            // Setting the link visible and adding the according divider
            linkAffiliate.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    private void openAffiliateLink(String affiliateLink) {
        // The click is reported to analytics before the link is opened in whatever app handles
        // ACTION_VIEW for the parsed URI.
        AnalyticsHelper.sendAffiliatedLinksClicked();

        final Intent intentWeb = new Intent(Intent.ACTION_VIEW);
        intentWeb.setData(Uri.parse(affiliateLink));
        startActivity(intentWeb);
    }

    private void initSurvay() {
        // Runs only in select-result mode and marks the post-detection results as seen for
        // ResultDetailsViewTooltip.
        fabMenu.setVisibility(View.VISIBLE);
        // Disables dot for ResultDetailsViewTooltip
        ResultDetailsViewTooltip.touchSeenResultsAfterDetection();
        // DISEASE_TAGGED is stored in preferences, so it outlives this activity. It is set to true
        // in markDiseaseAsTagged and reset when leaving through the exit button.
        boolean isDiseasedTagged = App.get().getPreferences().getBoolean(DISEASE_TAGGED, false);
        // An untagged result hides the action button and shows the mark container; a result tagged
        // earlier, even in another activity instance, goes straight to the exit button.
        if (!isDiseasedTagged) {
            fabAction.setVisibility(View.GONE);
            buttonCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the survey dialog, only the positive button tags the disease. Any other
                    // click stores its `which` value and does not tag, so the user must still
                    // confirm. Without the dialog, tagging happens on the first click.
                    if (BrazilSurveyHelper.shouldShowDialog()) {
                        BrazilSurveyHelper.showBrazilLossDialog(
                                DiseaseDetailActivity.this,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                markDiseaseAsTagged();
                                                break;
                                            default:
                                                selectedSurveyItem = which;
                                                break;
                                        }
                                    }
                                }
                        );
                    } else {
                        markDiseaseAsTagged();
                    }
                }
            });
            containerMarkResult.setVisibility(View.VISIBLE);
            // Posting delays the tag tooltip until after the container, just made visible, has
            // been handled by the view's message queue.
            containerMarkResult.post(new Runnable() {
                @Override
                public void run() {
                    handleDetectionTooltip();
                }
            });
        } else {
            containerMarkResult.setVisibility(View.GONE);
            fabAction.setImageResource(R.drawable.ic_exit);
            fabAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving clears the tag flag so the next result starts untagged, arms the
                    // rate dialog, and returns to an existing MainActivity, clearing the
                    // activities above it.
                    App.get().getPreferences().edit().putBoolean(DISEASE_TAGGED, false).apply();
                    App.get().getPreferences().edit().putBoolean("show_rate_dialog", true).apply();
                    App.get().getPreferences().edit().putBoolean("displayed_rate_dialog", false).apply();
                    Intent intent = new Intent(DiseaseDetailActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            fabAction.setVisibility(View.VISIBLE);
        }
    }

    private void handleShareTooltip() {
        // Marks the result details as seen for ShareDiseaseResultTooltip
        ShareDiseaseResultTooltip.touchResultDetailsSeen();
        if (!isTooltipShown) isTooltipShown =  ShareDiseaseResultTooltip.show(this, fabMenu.getMainButton());
    }

    private void handleDetectionTooltip() {
        // Disables dot for TagDiseaseDetectedTooltip
        TagDiseaseDetectedTooltip.touchSeen();
        if (!isTooltipShown) isTooltipShown =  TagDiseaseDetectedTooltip.show(this, buttonCheck);
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an Activity
     * context starts it in its own task.
     */
    public static void show(@NonNull Context context, @NonNull DetailIntent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void markDiseaseAsTagged() {
        AnalyticsHelper.sendDiseaseTaggedEvent();

        // The upload data comes from a sticky event posted elsewhere; if none is present, nothing
        // is uploaded but the disease is still marked as tagged below.
        final Events.UploadMultiEvent uploadMultiEvent =
                EventBus.getDefault().getStickyEvent(Events.UploadMultiEvent.class);

        if (uploadMultiEvent != null) {
            // The pending upload gets this disease's scientific and English names, its id and the
            // survey value, and its image URI is set to null before it is stored.
            uploadMultiEvent.uploadMulti.setScientificName(details.disease.getScientificName());
            uploadMultiEvent.uploadMulti.setDiseaseNameEng(details.disease.getDiseaseNameEn());
            uploadMultiEvent.uploadMulti.setImageUri(null);
            uploadMultiEvent.uploadMulti.setPeatId(details.disease.getPeatId());
            uploadMultiEvent.uploadMulti.setBrazilLoss(selectedSurveyItem);

            // Inserting it to the uploads table
            App.get().getDataController().insertPendingUpload(uploadMultiEvent.uploadMulti);
            // Scheduling pending uploads
            UploadScheduler.setUploadsPending(true);
            UploadScheduler.startDirectUpload(this);
            UploadScheduler.scheduleUploads();
        }

        // Persisting the flag is what makes a later initSurvay skip the mark container and show
        // the exit button directly.
        App.get().getPreferences().edit().putBoolean(DISEASE_TAGGED, true).apply();
        containerMarkResult.setVisibility(View.GONE);
        fabAction.setImageResource(R.drawable.ic_exit);
        // Same exit behaviour as in initSurvay: reset the tag flag, arm the rate dialog, go back
        // to MainActivity with CLEAR_TOP.
        fabAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.get().getPreferences().edit().putBoolean(DISEASE_TAGGED, false).apply();
                App.get().getPreferences().edit().putBoolean("show_rate_dialog", true).apply();
                App.get().getPreferences().edit().putBoolean("displayed_rate_dialog", false).apply();
                Intent intent = new Intent(DiseaseDetailActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        fabAction.setVisibility(View.VISIBLE);
    }

    /**
     * An Intent that targets DiseaseDetailActivity and keeps its options both as typed fields and
     * as extras; the fields are read by the activity, and the extras let fromIntent rebuild them
     * from any Intent.
     */
    public static class DetailIntent extends Intent {
        private static final String IMAGES_TO_SHARE = "images_to_Share";
        private static final String SHOW_SUCCESS_DIALOG = "show_success_dialog";
        private static final String SELECT_RESULT = "select_result";
        private static final String SELECTED_DISEASE = "selected_disease";
        private static final String VARIETY_KEY = "varietyKey";
        /**
         * Owned by this object: setImagesToShare copies the given URLs into it instead of keeping
         * the caller's list.
         */
        private final ArrayList<String> imagesToShare = new ArrayList<>();
        private final Disease disease;
        private boolean selectResult;
        private boolean isSuccessfullyDetected;
        private String varietyKey;

        public DetailIntent(@NonNull Disease disease) {
            // The component is set with the application context, so the intent always opens this
            // activity whatever context later starts it.
            setComponent(new ComponentName(App.get(), DiseaseDetailActivity.class));
            this.disease = disease;
            putExtra(SELECTED_DISEASE, disease);
        }

        /**
         * Builder-style setters return this so calls can be chained after the constructor.
         */
        public DetailIntent selectResult(boolean selectResult) {
            this.selectResult = selectResult;
            putExtra(SELECT_RESULT, selectResult);
            return this;
        }

        public DetailIntent isSuccessfullyDetected(boolean isSuccessfullyDetected) {
            this.isSuccessfullyDetected = isSuccessfullyDetected;
            putExtra(SHOW_SUCCESS_DIALOG, isSuccessfullyDetected);
            return this;
        }

        public DetailIntent setImagesToShare(ArrayList<String> imageUrls) {
            imagesToShare.clear();
            imagesToShare.addAll(imageUrls);
            putExtra(IMAGES_TO_SHARE, imagesToShare);

            return this;
        }

        public DetailIntent setVarietyKey(String varietyKey) {
            this.varietyKey = varietyKey;
            putExtra(VARIETY_KEY, varietyKey);
            return this;
        }

        /**
         * Requires the disease extra and throws otherwise. Missing booleans default to false, and
         * a missing variety key gives null.
         */
        private static DetailIntent fromIntent(Intent intent) {
            if (!intent.hasExtra(SELECTED_DISEASE)) {
                throw new IllegalArgumentException("Can't resolve DetailIntent. Extra "
                        + SELECTED_DISEASE
                        + " must not be null!");
            }
            final Disease disease = ((Disease) intent.getSerializableExtra(SELECTED_DISEASE));
            DetailIntent detailIntent = new DetailIntent(disease);
            detailIntent.selectResult(intent.getBooleanExtra(SELECT_RESULT, false));
            // Assigned directly instead of through the setter, so no extra is written. A
            // DetailIntent rebuilt here and later saved in instance state comes back with false,
            // and the success dialog is not shown again after recreation.
            detailIntent.isSuccessfullyDetected = intent.getBooleanExtra(SHOW_SUCCESS_DIALOG, false);
            detailIntent.imagesToShare.clear();
            // Without the extra, imagesToShare stays empty, and the community post receives an
            // empty list.
            if (intent.hasExtra(DetailIntent.IMAGES_TO_SHARE)) {
                detailIntent.setImagesToShare(intent.getStringArrayListExtra(DetailIntent.IMAGES_TO_SHARE));
            }
            detailIntent.setVarietyKey(intent.getStringExtra(VARIETY_KEY));
            return detailIntent;
        }
    }

}
