/*
 * Shows one detected virus together with its vector: reads a VirusVectorBundle from the launching
 * intent, pushes its image and virus/vector ids into PathogenVectorViewModel, and renders what the
 * view model's LiveData streams deliver. The list, header texts, image pager and user photo fill
 * from separate streams, while the virus/vector image result alone drives the loading, empty,
 * failure and success view states. The sade bottom bar needs both a stored SadeEntryStatus and
 * diagnosisLoaded, so whichever of the two arrives second triggers its display. Error dialogs hand
 * their button action back through onErrorButtonClickRunnable, and list items call back through
 * PathogenVectorActionListener.
 */
package com.lanrotro.plantix.diagnosis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.beldarix.GartenBank.preview.diagnosis.R2;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.diagnosis.adapter.PathogenVectorAdapter;
import com.lanrotro.plantix.diagnosis.delegate.PathogenVectorActionListener;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorSadeItem;
import com.lanrotro.plantix.diagnosis.ui.PathogenVectorItemBackgroundDecorator;
import com.lanrotro.plantix.diagnosis.ui.PathogenVectorItemDividers;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.HideEntry;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.SadeEntryStatus;
import com.lanrotro.plantix.domain.ShowPermissionScreenEntry;
import com.lanrotro.plantix.domain.ShowRetailerListEntry;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.PathogenClass;
import com.lanrotro.plantix.library.adapter.PathogenDetectedPagerAdapter;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.navigation.Navigator;
import com.lanrotro.plantix.navigation.VirusVectorBundle;
import com.lanrotro.plantix.pesticides.PesticideDetailActivity;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.tracking.analytics.FacebookAnalytics;
import com.lanrotro.plantix.ui.SadeStickyBottomBar;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PathogenVectorActivity extends SecondLevelActivity implements PathogenVectorActionListener, DiagnosisErrorFragment.OnErrorFragmentCallback {

    /**
     * Result extra key, built from the class name so it cannot collide with other activities'
     * keys; set to true when the user abandons this pathogen for crop detection.
     */
    public static final String RESULT_PATHOGEN_CHANGED = PathogenVectorActivity.class.getName() + ".RESULT_PATHOGEN_CHANGED";
    /**
     * Created with this activity as listener, so item clicks come back to onSadeClicked,
     * onPesticideClicked, onLastSadeOrderClicked and openAboutPathogen.
     */
    public final PathogenVectorAdapter adapter = new PathogenVectorAdapter(this);
    public final PathogenDetectedPagerAdapter imagePagerAdapter = new PathogenDetectedPagerAdapter();
    public PathogenVectorViewModel viewModel;
    @BindView(R2.id.diagnosis_detected_toolbar_title)
    public TextView pathogenTitleTextView;
    @BindView(R2.id.diagnosis_detected_toolbar_pathogenClass)
    public TextView pathogenClassTextView;
    @BindView(R2.id.diagnosis_detected_toolbar_userImage)
    public ImageView userImageView;
    @BindView(R2.id.activity_pathogen_vector_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.activity_pathogen_vector_imagePager)
    public ImagePagerView virusVectorImagePager;
    @BindView(R2.id.activity_pathogen_vector_progress)
    public View progress;
    @BindView(R2.id.activity_pathogen_vector_sadeEntrance)
    public SadeStickyBottomBar stickySadeLayout;
    /**
     * Written only by the detectedCropLiveData observer; every method that calls crop.getKey()
     * depends on that value having arrived first.
     */
    @Nullable
    public Crop crop;
    /**
     * Becomes true on the first successful image result and is never reset, gating
     * onBindSadeBottomBar's display branch.
     */
    public boolean diagnosisLoaded;
    @Nullable
    public List<AdaptiveUrl> vectorVirusImageUrls;
    @Nullable
    public Uri imageUri;
    public VirusVectorBundle bundle;
    @Nullable
    public Runnable onErrorButtonClickRunnable;
    /**
     * Last status seen by onBindSadeBottomBar, kept so the success branch of onBindVirusAndVector
     * can replay it.
     */
    @Nullable
    public SadeEntryStatus sadeEntryStatus;

    /**
     * The extra key must match the one onCreate reads, or onCreate throws.
     */
    public static void start(Activity activity, VirusVectorBundle bundle) {
        Intent intent = new Intent(activity, PathogenVectorActivity.class);
        intent.putExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.beldarix.GartenBank.preview.diagnosis.R.layout.activity_pathogen_vector);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        final VirusVectorBundle bundle = intent.getParcelableExtra("Diagnosis.EXTRA_VIRUS_VECTOR_BUNDLE");
        if (bundle == null) {
            throw new IllegalStateException("No virus vector bundle defined in intent.");
        }
        this.bundle = bundle;

        // When set, only the home-up icon changes to a close icon; navigation itself is left to
        // the base class.
        boolean closeOnHomeUp = intent.getBooleanExtra("Diagnosis.EXTRA_VECTOR_CLOSE_ON_HOME_UP", false);
        if (closeOnHomeUp) {
            setHomeUpButtonIcon(R.drawable.ic_close_dark);
        }

        // Set a blank view
        userImageView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.addItemDecoration(new PathogenVectorItemDividers(this, adapter));
        recyclerView.addItemDecoration(new PathogenVectorItemBackgroundDecorator(this, adapter));
        recyclerView.setAdapter(adapter);

        // The Factory builds the view model; it is tied to this activity, so it survives
        // configuration changes.
        viewModel = new ViewModelProvider(this, new PathogenVectorViewModel.Factory()).get(PathogenVectorViewModel.class);

        viewModel.detectedCropLiveData.observe(this, crop -> this.crop = crop);
        viewModel.uiItemsLiveData.observe(this, this::onBindUiItems);
        viewModel.vectorLiveData.observe(this, this::onBindVector);
        viewModel.imagesHolderLiveData.observe(this, this::onBindVirusAndVector);
        viewModel.sadeEntryStatusLiveData.observe(this, this::onBindSadeBottomBar);

        // Ids go in after all observers are attached; the failure retry in onBindVirusAndVector
        // sets the same virus/vector holder again.
        viewModel.imageIdLiveData.setValue(bundle.getImageId());
        viewModel.virusAndVectorIdLiveData.setValue(
                new PathogenVectorViewModel.VirusVectorIdHolder(bundle.getVirusId(), bundle.getVectorId()));
    }

    /**
     * Non-success results are ignored, so the list keeps whatever it showed before.
     */
    public final void onBindUiItems(NetworkBoundResource<List<PathogenVectorItem>> result) {
        if (result.isSuccess()) {
            List<PathogenVectorItem> newItems = result.getData();
            // The callback references the adapter's live list, so the diff must be calculated
            // before that list is cleared and refilled.
            SimpleDiffCallback diffCallback = new SimpleDiffCallback.Default<>(adapter.getItems(), newItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            adapter.getItems().clear();
            adapter.getItems().addAll(newItems);
            diffResult.dispatchUpdatesTo(adapter);
            // With this flag on, the sade entry appears as a list item and the bottom bar stays
            // untouched; only the first sade item is examined, and its discovery is tracked only
            // for a retailer-list status.
            if (FacebookAnalytics.Retention.showListItem()) {
                for (PathogenVectorItem item : newItems) {
                    // 6 is the item type of the sade entry item
                    if (item.getType() == 6) {
                        PathogenVectorSadeItem sadeItem = (PathogenVectorSadeItem) item;
                        SadeEntryStatus sadeEntryStatus = sadeItem.sadeEntryStatus;
                        if (sadeEntryStatus instanceof ShowRetailerListEntry) {
                            trackSadeDiscovery(sadeEntryStatus);
                        }
                        break;
                    }
                }
            }
        }
    }

    public final void onBindVector(NetworkBoundResource<Pathogen> resource) {
        if (resource.isSuccess()) {
            final Pathogen pathogen = resource.getData();
            // The pathogen's class key is mapped to a PathogenClass whose appTranslation string
            // resource becomes the subtitle.
            PathogenClass pathogenClass = PathogenClass.byKey(pathogen.getPathogenClass());
            final @StringRes
            int pathogenClassName = pathogenClass.appTranslation;
            pathogenTitleTextView.setText(pathogen.getName());
            pathogenClassTextView.setText(pathogenClassName);
        }

    }

    public final void onBindVirusAndVector(NetworkBoundResource<PathogenVectorViewModel.VirusVectorAndUserImagesHolder> result) {
        if (result.isLoading()) {
            userImageView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (result.isEmpty()) {
            // An empty result cannot be retried, so the dialog's OK button closes the activity.
            onErrorButtonClickRunnable = this::finish;
            DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_content_empty, R.string.action_ok);
            // Set a blank view
            userImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (result.isFailure()) {
            // Retry reposts the bundle's virus and vector ids, giving the view model a fresh value
            // to react to.
            onErrorButtonClickRunnable = () -> viewModel.virusAndVectorIdLiveData.setValue(
                    new PathogenVectorViewModel.VirusVectorIdHolder(bundle.getVirusId(), bundle.getVectorId()));
            DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_network, R.string.action_try_again);
            // Set a blank view
            userImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else if (result.isSuccess()) {
            // Must be set before the replay below, because onBindSadeBottomBar shows nothing while
            // this is false.
            diagnosisLoaded = true;
            PathogenVectorViewModel.VirusVectorAndUserImagesHolder holder = result.getData();
            imageUri = holder.userImageUri;
            vectorVirusImageUrls = holder.vectorVirusImages;
            List<AdaptiveUrl> images = vectorVirusImageUrls;
            imagePagerAdapter.set(images);
            virusVectorImagePager.setAdapter(imagePagerAdapter);
            // Both the pager images and the user photo open the side-by-side comparison.
            imagePagerAdapter.setOnClickListener((item, position) -> openComparePathogenImage());
            userImageView.setOnClickListener(view -> openComparePathogenImage());
            Picasso.get().load(imageUri).into(userImageView);
            // Replays a status that arrived before loading finished and was therefore stored but
            // not shown.
            if (sadeEntryStatus != null) {
                onBindSadeBottomBar(sadeEntryStatus);
            }

            // Restore view
            userImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            // Rebuilds the options menu now that the diagnosis has loaded.
            invalidateOptionsMenu();
        } else {
            throw new IllegalStateException("Unknown resource state: " + result);
        }

    }

    /**
     * Stores the status before any early return, so a later replay always sees the newest value,
     * including null.
     */
    public final void onBindSadeBottomBar(@Nullable SadeEntryStatus sadeEntryStatus) {
        this.sadeEntryStatus = sadeEntryStatus;

        if (FacebookAnalytics.Retention.showListItem()) {
            return;
        }

        if (sadeEntryStatus == null || sadeEntryStatus instanceof HideEntry) {
            stickySadeLayout.hide();
        } else if (diagnosisLoaded) {
            stickySadeLayout.setEntranceButtonClickListener(v -> onSadeClicked(sadeEntryStatus));
            stickySadeLayout.attachOnLayoutPreparedListener(layout -> {
                int sadeLayoutHeight = layout.getMeasuredHeight();
                // Extra space below the bar
                int additionalSpace = PhoneDisplayUtils.dpToPx(16, this);
                // Bottom padding keeps the last list items scrollable above the bar; a 200px bar
                // adds 200px plus 16dp converted to pixels.
                recyclerView.setPadding(0, 0, 0, sadeLayoutHeight + additionalSpace);
                // Discovery is tracked only when the bar actually expands, 2000 ms after layout.
                layout.postOnAnimationDelayed(() -> {
                    trackSadeDiscovery(sadeEntryStatus);
                    layout.showExpanded();
                }, 2000);
            });
        }
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_vector_toolbar;
    }

    @Override
    public void openAboutPathogen() {
        // Details open for the vector id, not the virus id.
        final int vectorId = bundle.getVectorId();
        UnifiedAnalytics.onDiagnosisOpenPathogenDetails(vectorId, crop.getKey());
        AboutPathogenBottomSheet.getInstance(vectorId, crop.getKey(), true)
                .show(getSupportFragmentManager(), "AboutPathogen");
    }

    public void openComparePathogenImage() {
        // Does nothing until a successful result has set imageUri.
        if (imageUri != null) {
            UnifiedAnalytics.onDiagnosisComparePathogen(bundle.getVectorId());
            startActivity(new ResultComparePicturesActivity.IntentBuilder(this, imageUri, vectorVirusImageUrls)
                    .build());
        }
    }


    @Override
    public void onErrorFragmentBackClicked() {
        finish();
    }

    @Override
    public void onErrorFragmentButtonClicked() {
        // The runnable is set only by the empty and failure branches and cleared after each run,
        // so a second click without a new error throws.
        if (onErrorButtonClickRunnable == null) {
            throw new IllegalStateException("No onErrorButtonClickRunnable defined!");
        }
        onErrorButtonClickRunnable.run();
        onErrorButtonClickRunnable = null;
    }

    @Override
    public void onSadeClicked(SadeEntryStatus sadeEntryStatus) {
        // Analytics record the virus id, while the sade screens open for the vector id and the
        // bundle's image id.
        if (sadeEntryStatus instanceof ShowRetailerListEntry) {
            UnifiedAnalytics.onSadeOpenAction("pathogen_detected", crop.getKey(), bundle.getVirusId());
            Navigator.Sade.startSade(this, bundle.getVectorId(), crop.getKey(), bundle.getImageId());
        } else if (sadeEntryStatus instanceof ShowPermissionScreenEntry) {
            UnifiedAnalytics.onSadeRequestLocation();
            Navigator.Sade.startSadeRequestLocation(
                    this,
                    bundle.getVectorId(),
                    crop.getKey(),
                    bundle.getImageId()
            );
        } else {
            // Any other status, including HideEntry or null, is not expected to reach a click.
            throw new IllegalStateException("Can't handle sade entrance data: " + sadeEntryStatus);
        }
    }

    @Override
    public void onPesticideClicked(PesticideItem item) {
        // Passes the crop object as is, unlike the other handlers that call crop.getKey().
        PesticideDetailActivity.startForDiagnosis(this, item.pesticide.getPesticideId(), crop, bundle.getVectorId(), bundle.getImageId());
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onLastSadeOrderClicked(int sadeOrderId) {
        startActivity(
                Navigator.Sade.createStartSadeLastOrderIntent(this, sadeOrderId, bundle.getImageId())
        );
    }

    /**
     * Only a retailer-list status counts as a discovery; a permission-screen status is never
     * tracked.
     */
    public final void trackSadeDiscovery(SadeEntryStatus sadeEntryStatus) {
        if (sadeEntryStatus instanceof ShowRetailerListEntry) {
            UnifiedAnalytics.onSadeDiscoverAction("pathogen_detected", crop.getKey(), bundle.getVirusId());
        }
    }
}
