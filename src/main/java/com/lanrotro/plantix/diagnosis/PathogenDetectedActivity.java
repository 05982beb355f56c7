/*
 * Shows one diagnosis image whose pathogen has been detected. The activity reads the image id from
 * its intent and pushes it into PathogenDetectedViewModel through imageIdLiveData. It then binds
 * four LiveData streams: the header image, the pathogen title and class, the item list, and the
 * sticky bottom bar. onBindUiItems controls visibility, error handling through
 * DiagnosisErrorFragment, a one-time feedback snackbar and a re-run of the bottom-bar setup. Click
 * callbacks from the list adapter read the image cached by onBindImage, so that image must be
 * delivered before the list is used.
 */
package com.lanrotro.plantix.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.diagnosis.adapter.PathogenDetectedAdapter;
import com.lanrotro.plantix.diagnosis.adapter.PathogenDetectedImagePagerAdapter;
import com.lanrotro.plantix.diagnosis.delegate.PathogenDetectedActionListener;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedItem;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedSadeItem;
import com.lanrotro.plantix.diagnosis.ui.PathogenDetectedItemBackgroundDecorator;
import com.lanrotro.plantix.diagnosis.ui.PathogenDetectedItemDividers;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DiagnosisImagePathogenDetected;
import com.lanrotro.plantix.domain.HideEntry;
import com.lanrotro.plantix.domain.SadeEntryStatus;
import com.lanrotro.plantix.domain.ShowPermissionScreenEntry;
import com.lanrotro.plantix.domain.ShowRetailerListEntry;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.PathogenClass;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.navigation.Navigator;
import com.lanrotro.plantix.pesticides.PesticideDetailActivity;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.tracking.analytics.FacebookAnalytics;
import com.lanrotro.plantix.ui.SadeStickyBottomBar;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PathogenDetectedActivity extends SecondLevelActivity implements
		PathogenDetectedActionListener, DiagnosisErrorFragment.OnErrorFragmentCallback {

	/**
	 * Intent extra keys. The image id is mandatory, and onCreate throws without it. The two
	 * boolean flags choose the feedback snackbar text once in onBindUiItems, and the auto-match
	 * flag wins when both are set.
	 */
	private static final String EXTRA_IMAGE_ID = "Diagnosis.EXTRA_IMAGE_ID";
	private static final String EXTRA_SHOW_AUTO_MATCH_FEEDBACK = "Diagnosis.EXTRA_SHOW_AUTO_MATCH_FEEDBACK";
	private static final String EXTRA_SHOW_USER_MATCH_FEEDBACK = "Diagnosis.EXTRA_SHOW_USER_MATCH_FEEDBACK";

	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_title)
	public TextView pathogenTitleTextView;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_pathogenClass)
	public TextView pathogenClassTextView;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.diagnosis_detected_toolbar_userImage)
	public ImageView appBarUserImageView;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_appBarImageContent)
	public View appbarImageContent;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_root)
	public ViewGroup root;

	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_recyclerView)
	public RecyclerView recyclerView;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_progress)
	public View progress;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_sadeEntrance)
	public SadeStickyBottomBar stickySadeLayout;
	@BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_imagePager)
	public ImagePagerView appBarImagePager;

	/**
	 * Created with this activity as its action listener, so item clicks reach the
	 * PathogenDetectedActionListener methods below. onBindUiItems edits its item list in place.
	 */
	public final PathogenDetectedAdapter adapter = new PathogenDetectedAdapter(this);
	public final PathogenDetectedImagePagerAdapter imagePagerAdapter = new PathogenDetectedImagePagerAdapter();

	public String imageId;
	/**
	 * Makes the feedback snackbar show at most once per activity instance, even though successful
	 * item lists can arrive more than once.
	 */
	public boolean feedbackShown;
	public Snackbar snackbar;
	public DiagnosisImagePathogenDetected pathogenDetectedImage;
	public List<AdaptiveUrl> pathogenImageUrls;
	public PathogenDetectedViewModel viewModel;
	/**
	 * Last bar status received. It is kept so onBindUiItems can call onBindSadeBottomBar again
	 * after items load, when pathogenDetectedImage may be set by then.
	 */
	public SadeEntryStatus sadeEntryStatus;
	/**
	 * Action for the error fragment's button, set just before the fragment is shown. On empty
	 * content it finishes the activity; on failure it sets the image id again to retry.
	 * onErrorFragmentButtonClicked clears it after one run.
	 */
	public Runnable onErrorButtonClickRunnable;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		imageId = intent.getStringExtra(EXTRA_IMAGE_ID);
		// Nothing can load without the id, so a missing extra fails fast before any layout is
		// inflated.
		if (imageId == null) {
			throw new IllegalArgumentException("Image id is not defined!");
		}

		setContentView(com.beldarix.GartenBank.preview.diagnosis.R.layout.activity_pathogen_detected);
		hideToolbarTitle();
		// Binding must come after setContentView so the annotated views exist; every view field
		// used below is null until this call.
		ButterKnife.bind(this);
		setHomeUpButtonIcon(R.drawable.ic_close_dark);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new PathogenDetectedItemDividers(this, adapter));
		recyclerView.addItemDecoration(new PathogenDetectedItemBackgroundDecorator(this, adapter));
		recyclerView.setAdapter(adapter);

		// Header views stay hidden until the first successful item list makes them visible, so
		// loading and error states show no half-filled header.
		pathogenTitleTextView.setVisibility(View.GONE);
		pathogenClassTextView.setVisibility(View.GONE);
		appbarImageContent.setVisibility(View.GONE);


		// Each LiveData is observed with this activity as lifecycle owner, so the callbacks stop
		// once the activity is destroyed.
		viewModel = new ViewModelProvider(this, new PathogenDetectedViewModel.Factory()).get(PathogenDetectedViewModel.class);
		viewModel.pathogenDetectedLiveData.observe(this, this::onBindImage);
		viewModel.pathogenImageHolderLiveData.observe(this, this::onBindPathogenData);
		viewModel.detectedUiLiveData.observe(this, this::onBindUiItems);
		// Setting this value is also how a retry works: the failure runnable in onBindUiItems sets
		// the same id again.
		viewModel.imageIdLiveData.setValue(imageId);
		viewModel.sadeEntryStatusLiveData.observe(this, this::onBindSadeBottomBar);
		viewModel.accountInfoRepository.setEligibleForRate();
	}

	@Override
	public int getToolbarIdResource() {
		return com.beldarix.GartenBank.preview.diagnosis.R.id.activity_pathogen_detected_toolbar;
	}

	/**
	 * Caches the image so the click handlers and the bottom bar can read its crop and pathogen id.
	 * The image load reports only failures, as a toast; a successful load needs no further action.
	 */
	public final void onBindImage(DiagnosisImagePathogenDetected pathogenDetectedImage) {
		this.pathogenDetectedImage = pathogenDetectedImage;
		Picasso.get().load(pathogenDetectedImage.getImageUri()).into(appBarUserImageView, new Callback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(Exception e) {
				Toaster.showError(R.string.error_generic_loading_diagnosis_image);
			}
		});
		appBarUserImageView.setOnClickListener(view -> openComparePathogenImage());
	}

	public final void onBindPathogenData(NetworkBoundResource<PathogenDetectedViewModel.PathogenAndImageHolder> pathogenAndImageUrls) {
		// Null or non-success resources are ignored, which leaves the header as it was.
		if(pathogenAndImageUrls != null && pathogenAndImageUrls.isSuccess()){
			PathogenDetectedViewModel.PathogenAndImageHolder pathogenAndImageHolder = pathogenAndImageUrls.getData();
			this.pathogenImageUrls = pathogenAndImageHolder.pathogenImageUrls;
			pathogenTitleTextView.setText(pathogenAndImageHolder.pathogen.getName());

			int pathogenClassTranslation;
			// This id selects the healthy subtitle string; every other pathogen maps its class key
			// to a translation through PathogenClass.byKey.
			if (pathogenAndImageHolder.pathogen.getId() == 999999) { // PATHOGEN_ID_HEALTHY
				pathogenClassTranslation = R.string.pathogen_healthy_sub_title;
			} else {
				pathogenClassTranslation = PathogenClass.byKey(pathogenAndImageHolder.pathogen.getPathogenClass()).appTranslation;
			}
			pathogenClassTextView.setText(pathogenClassTranslation);

			// The pager's list is refilled in place, and then the adapter is set on the pager
			// again so the pager shows the new images.
			imagePagerAdapter.images.clear();
			imagePagerAdapter.images.addAll(this.pathogenImageUrls);
			imagePagerAdapter.notifyDataSetChanged();
			appBarImagePager.setAdapter(imagePagerAdapter);
			imagePagerAdapter.setOnClickListener((view,index) -> openComparePathogenImage());
		}

	}


	public final void onBindSadeBottomBar(SadeEntryStatus sadeEntryStatus) {
		this.sadeEntryStatus = sadeEntryStatus;

		// When the Retention list-item flag is on, the status appears as a list item instead, so
		// all of the bar handling is skipped and only the status is stored.
		if (!FacebookAnalytics.Retention.showListItem()) {
			if (sadeEntryStatus == null || sadeEntryStatus instanceof HideEntry) {
				stickySadeLayout.hide();
			} else if(pathogenDetectedImage != null) {
				int pathogenId = pathogenDetectedImage.getPathogenId();
				Crop crop = pathogenDetectedImage.getCrop();
				stickySadeLayout.setEntranceButtonClickListener(view -> onSadeClicked(sadeEntryStatus));
				stickySadeLayout.attachOnLayoutPreparedListener(layout -> {
					int layoutHeight = layout.getMeasuredHeight();
					// Bottom padding is the bar height plus 16dp, so the last rows can scroll
					// clear of the bar. For example, a 120 px bar on a screen where 16dp is 48 px
					// gives 168 px.
					recyclerView.setPadding(0, 0, 0,
							layoutHeight + PhoneDisplayUtils.dpToPx(16, PathogenDetectedActivity.this));

					// After 2000 ms the discovery is tracked and the bar expands. A snackbar that
					// is showing is moved up by the bar height so the two do not overlap.
					layout.postOnAnimationDelayed(() -> {
						trackSadeDiscovery(sadeEntryStatus, crop.getKey(), pathogenId);
						layout.showExpanded();

						if (snackbar != null && snackbar.isShown()) {
							ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(snackbar.getView());
							animatorCompat.translationY(-layoutHeight);
							animatorCompat.start();
						}
					}, 2000);
				});
			}
		}
	}

	public final void onBindUiItems(NetworkBoundResource<List<PathogenDetectedItem>> itemsResource) {
		// The states are checked in the order loading, empty, failure, success; any other state
		// throws.
		if (itemsResource.isLoading()) {
			progress.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else if (itemsResource.isEmpty()) {
			progress.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			onErrorButtonClickRunnable = this::finish;
			DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_content_empty, R.string.action_ok);
		} else if (itemsResource.isFailure()) {
			progress.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			onErrorButtonClickRunnable = () -> viewModel.imageIdLiveData.setValue(imageId);
			DiagnosisErrorFragment.show(getSupportFragmentManager(), R.string.error_generic_network, R.string.action_try_again);
		} else if (itemsResource.isSuccess()) {
			List<PathogenDetectedItem> newItems = itemsResource.getData();
			List<PathogenDetectedItem> items = adapter.getItems();
			// The diff is computed against the adapter's current list before that same list is
			// cleared and refilled. Dispatching afterwards gives the adapter item-level changes
			// instead of a full reset.
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback.Default<>(items, newItems));
			items.clear();
			items.addAll(newItems);
			diffResult.dispatchUpdatesTo(adapter);

			pathogenTitleTextView.setVisibility(View.VISIBLE);
			pathogenClassTextView.setVisibility(View.VISIBLE);
			appbarImageContent.setVisibility(View.VISIBLE);

			progress.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

			// Runs the bar setup again with the stored status, because the image may only now be
			// available.
			onBindSadeBottomBar(sadeEntryStatus);

			if (!feedbackShown) {
				feedbackShown = true;
				Intent intent = getIntent();
				// A value of -1 means no feedback. The auto-match extra is checked first, so it
				// wins when both extras are true.
				int feedbackStringRes = -1;
				if(intent.getBooleanExtra(EXTRA_SHOW_AUTO_MATCH_FEEDBACK, false)){
					feedbackStringRes = R.string.diagnosis_result_feedback_pathogen_detected;
				}else if(intent.getBooleanExtra(EXTRA_SHOW_USER_MATCH_FEEDBACK, false)){
					feedbackStringRes = R.string.disease_detection_matched_feedback;
				}

				if(feedbackStringRes != -1){
					snackbar = Snackbar.make(root, feedbackStringRes, Snackbar.LENGTH_LONG);
					snackbar.show();
				}
			}
			// Rebuilds the options menu now that the data has loaded.
			invalidateOptionsMenu();
			// Sade discovery tracking for the sade list item
			if (FacebookAnalytics.Retention.showListItem()) {
				// Only the first sade item is tracked; the loop breaks after it.
				for (PathogenDetectedItem item : newItems) {
					if (item instanceof PathogenDetectedSadeItem) {
						PathogenDetectedSadeItem sadeItem = (PathogenDetectedSadeItem) item;
						SadeEntryStatus sadeEntryStatus = sadeItem.sadeEntryStatus;
						final String cropKey = sadeItem.crop.getKey();
						final int pathogenId = sadeItem.pathogenId;
						trackSadeDiscovery(sadeEntryStatus, cropKey, pathogenId);
						break;
					}
				}
			}
		} else {
			throw new IllegalStateException("Unknown resource state: " + itemsResource);
		}
	}

	/**
	 * Only ShowRetailerListEntry statuses are tracked; every other status, and null, is ignored.
	 */
	public final void trackSadeDiscovery(SadeEntryStatus sadeEntryStatus, String cropKey, int pathogenId) {
		if(sadeEntryStatus instanceof ShowRetailerListEntry){
			UnifiedAnalytics.onSadeDiscoverAction("pathogen_detected", cropKey, pathogenId);
		}
	}

	/**
	 * PathogenDetectedActionListener
	 */

	@Override
	public void onPesticideClicked(PesticideItem item) {
		// Reads pathogenDetectedImage without a null check, so the image must be bound before the
		// list becomes clickable.
		PesticideDetailActivity.startForDiagnosis(this, item.pesticide.getPesticideId(), pathogenDetectedImage.getCrop(),
				pathogenDetectedImage.getPathogenId(), imageId);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	public void onPreventionClicked() {
		Crop crop = pathogenDetectedImage.getCrop();
		int pathogenId = pathogenDetectedImage.getPathogenId();
		UnifiedAnalytics.onDiagnosisOpenPathogenDetails(pathogenId, crop.getKey());
		AboutPathogenBottomSheet.getInstance(pathogenId, crop.getKey(), false)
				.show(getSupportFragmentManager(), "AboutPathogen");

	}

	@Override
	public void onSadeClicked(SadeEntryStatus sadeEntryStatus) {
		Crop crop = pathogenDetectedImage.getCrop();
		int pathogenId = pathogenDetectedImage.getPathogenId();
		// A retailer-list status opens the sade flow, and a permission-screen status asks for
		// location first. Any other status, including HideEntry or null, throws.
		if (sadeEntryStatus instanceof ShowRetailerListEntry) {
			UnifiedAnalytics.onSadeOpenAction("pathogen_detected", crop.getKey(), pathogenId);
			Navigator.Sade.startSade(this, pathogenId, crop.getKey(), imageId);
		} else if (sadeEntryStatus instanceof ShowPermissionScreenEntry) {
			UnifiedAnalytics.onSadeRequestLocation();
			Navigator.Sade.startSadeRequestLocation(this, pathogenId, crop.getKey(), imageId);
		} else {
			throw new IllegalStateException("Can't handle sade entry status: " + sadeEntryStatus);
		}
	}

	@Override
	public void onLastSadeOrderClicked(int pathogenId) {
		Intent intent = Navigator.Sade.createStartSadeLastOrderIntent(this, pathogenId, imageId);
		startActivity(intent);
	}

	@Override
	public void onErrorFragmentButtonClicked() {
		// The runnable is used once; a second click before a new error state is set throws.
		if (onErrorButtonClickRunnable != null) {
			onErrorButtonClickRunnable.run();
			onErrorButtonClickRunnable = null;
		} else {
			throw new IllegalStateException("No onErrorButtonClickRunnable defined!");
		}
	}

	@Override
	public void onErrorFragmentBackClicked() {
		finish();
	}

	public final void openComparePathogenImage() {
		// Does nothing until the image is bound. The pager's current selection decides which
		// reference image the compare screen starts on.
		if(pathogenDetectedImage != null) {
			UnifiedAnalytics.onDiagnosisComparePathogen(pathogenDetectedImage.getPathogenId());
			ResultComparePicturesActivity.IntentBuilder builder = new ResultComparePicturesActivity.IntentBuilder(this, pathogenDetectedImage.getImageUri(), pathogenImageUrls);
			builder.setCurrentCompareImage(imagePagerAdapter.getCurrentSelection());
			startActivity(builder.build());
		}
	}
}
