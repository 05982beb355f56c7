/*
 * Shows one photo in a top pager above a swipeable set of pathogen images in a lower pager,
 * optionally with a symptoms bottom sheet. onCreate reads all input from Intent extras and throws
 * if the image list or the top image Uri is absent. When a pathogen id is present, the pathogen is
 * fetched through ResultComparePicturesViewModel, and images and symptom text are bound only once
 * that load succeeds. Without an id (-1), the bottom sheet is hidden and the images are bound at
 * once. The sheet's button returns the pathogen id and matching flag with RESULT_OK; back returns
 * RESULT_CANCELED unless it first collapses an expanded sheet.
 */
package com.lanrotro.plantix.diagnosis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beldarix.GartenBank.preview.R;
import com.beldarix.GartenBank.preview.diagnosis.R2;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.diagnosis.ui.SymptomsBottomSheetView;
import com.lanrotro.plantix.diagnosis.ui.SymptomsViewHolder;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.ui.view.FullScreenImage;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

public class ResultComparePicturesActivity extends SecondLevelActivity {

	@BindView(R2.id.dialog_compare_pictures_top_image_pager)
	ZoomableImagePager topImagesViewPager;
	@BindView(R2.id.dialog_compare_pictures_image_pager)
	ZoomableImagePager otherImagesPager;
	@BindView(R2.id.dialog_compare_pictures_indicator)
	PageIndicatorSwitchView pagerIndicator;
	@BindView(R2.id.activity_compare_pictures_bottomSheet)
	SymptomsBottomSheetView bottomSheet;
	@BindView(R2.id.activity_compare_pictures_splitView)
	View splitView;
	@BindView(R2.id.root)
	View root;

	//	Input Data
	private ArrayList<AdaptiveUrl> pathogenImageUrls;
	private Uri imageUri;
	/**
	 * The start index for the lower pager, applied to the filtered image set that bindImages
	 * builds.
	 */
	private int presetImagePosition;
	/**
	 * Stays -1 when the extra is absent, which selects the mode without a bottom sheet.
	 */
	private int pathogenId;
	private String cropKey;
	private boolean pathogenIsMatching;

	/**
	 * Kept as one instance so that removeCallbacks can cancel a pending fade-out before a new one
	 * is scheduled.
	 */
	private final Runnable hideIndicatorRunnable = () -> ViewCompat.animate(pagerIndicator)
			.setDuration(600)
			.alpha(0.0f)
			.start();

	/**
	 * Result keys are prefixed with the class name so they cannot clash with extras from other
	 * screens.
	 */
	static final String RESULT_PATHOGEN_ID = ResultComparePicturesActivity.class.getName() + ".RESULT_PATHOGEN_ID";
	static final String RESULT_PATHOGEN_IS_MATCHING = ResultComparePicturesActivity.class.getName() + ".RESULT_PATHOGEN_IS_MATCHING";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.alpha_black_dark));

		setContentView(com.beldarix.GartenBank.preview.diagnosis.R.layout.activity_result_compare_pictures);
		// Binding must follow setContentView, because the views are looked up in the layout that
		// call inflates.
		ButterKnife.bind(this);

		Intent intent = getIntent();
		pathogenId = intent.getIntExtra(IntentBuilder.EXTRA_PATHOGEN_ID, -1);
		cropKey = intent.getStringExtra(IntentBuilder.EXTRA_CROP_KEY);
		pathogenIsMatching = intent.getBooleanExtra(IntentBuilder.EXTRA_PATHOGEN_IS_MATCHING, false);
		presetImagePosition = intent.getIntExtra(IntentBuilder.EXTRA_CURRENT_SHOWN_IMAGE_POS, 0);

		// IntentBuilder stores this extra as an ArrayList, so the cast matches intents built
		// there.
		ArrayList<AdaptiveUrl> urls = (ArrayList<AdaptiveUrl>) intent.getSerializableExtra(IntentBuilder.EXTRA_PATHOGEN_IMAGE_URLS);
		if (urls != null) {
			pathogenImageUrls = urls;
		} else {
			throw new IllegalArgumentException("No ImageUrls set!");
		}

		Uri uri = intent.getParcelableExtra(IntentBuilder.EXTRA_IMAGE_URI);
		if (uri != null) {
			imageUri = uri;
		} else {
			throw new IllegalArgumentException("No ImageUri set!");
		}

		pagerIndicator.attachTo(otherImagesPager);

		// A pathogen id other than -1 enables the symptoms sheet and the pathogen fetch.
		if (pathogenId != -1) {
			ViewCompat.setOnApplyWindowInsetsListener(splitView, (v, insets) -> {
				int totalHeight = root.getMeasuredHeight();
				int statusbarHeight = insets.getSystemWindowInsetTop();

				ViewGroup.LayoutParams sheetLp = bottomSheet.getLayoutParams();

				// The sheet fills the root minus the status bar inset; for example, a root of 1920
				// px with a 72 px inset gives a sheet of 1848 px.
				sheetLp.height = totalHeight - statusbarHeight;
				bottomSheet.setLayoutParams(sheetLp);

				return insets.consumeSystemWindowInsets();
			});
			bottomSheet.setOnPreparationDoneListener(sheetTop -> {
				int marginBottomInPx = PhoneDisplayUtils.dpToPx(4, this);
				// The bottom padding of the split view ends the images 4 dp-converted pixels above
				// the sheet's top; for example, a sheet top of 600 with a converted margin of 8
				// gives a padding of 592.
				splitView.setPadding(0, 0, 0, sheetTop - marginBottomInPx);
			});

			// Taking the ViewModel from this activity's store keeps it, and the loaded pathogen,
			// across configuration changes.
			ResultComparePicturesViewModel comparePicturesViewModel = new ViewModelProvider(getViewModelStore(), new ResultComparePicturesViewModel.Factory()).get(ResultComparePicturesViewModel.class);
			comparePicturesViewModel.pathogenLiveData.observe(this, this::bindPathogen);
			// Publishing the id triggers the switchMap lookup whose result reaches bindPathogen.
			comparePicturesViewModel.pathogenIdLiveData.setValue(pathogenId);
		} else {
			// Insets are consumed without resizing anything, because no sheet is shown in this
			// mode.
			ViewCompat.setOnApplyWindowInsetsListener(splitView, (v, insets) -> insets.consumeSystemWindowInsets());
			bottomSheet.setVisibility(View.GONE);
			bindImages();
		}
	}

	/**
	 * Loading, empty and failed resources are ignored, so in pathogen mode both pagers stay empty
	 * until a success arrives; each success rebinds the images.
	 */
	private void bindPathogen(NetworkBoundResource<Pathogen> pathogenResource) {
		if (pathogenResource.isSuccess()) {
			bindImages();
			Pathogen pathogen = pathogenResource.getData();
			SymptomsViewHolder pathogenInfoViewHolder = bottomSheet.pathogenInfoViewHolder;
			pathogenInfoViewHolder.symptomsText.setText(pathogen.getSymptoms());
			pathogenInfoViewHolder.confirmText.setText(ABTestUtils.TabsColoring.formatBulletPoints(pathogen.getBulletPoints()));
			pathogenInfoViewHolder.button.setVisibility(View.VISIBLE);
			pathogenInfoViewHolder.button.setText(R.string.action_see_treatment);
			pathogenInfoViewHolder.button.setOnClickListener(
				v -> {
					// A null crop key is reported as the key of Crop.ADDITIONAL.
					UnifiedAnalytics.onDiagnosisMatchPathogen("compare_screen", cropKey == null ? Crop.ADDITIONAL.getKey() : cropKey, pathogenId);

					Intent data = new Intent();
					data.putExtra(RESULT_PATHOGEN_ID, pathogenId);
					data.putExtra(RESULT_PATHOGEN_IS_MATCHING, pathogenIsMatching);
					// The caller reads the pathogen id and matching flag back through the RESULT_
					// keys.
					setResult(RESULT_OK, data);
					supportFinishAfterTransition();
				}
			);
		}
	}

	private void bindImages() {
		// The LinkedHashSet keeps the input order and drops entries equal to earlier ones.
		LinkedHashSet<FullScreenImage> fullScreenImages = new LinkedHashSet<>();

		for (AdaptiveUrl bldUri : pathogenImageUrls) {
			// Every image is requested at 1000 by 1000, and URLs that yield no Uri are skipped.
			Uri uri = bldUri.getUri(1000, 1000);
			if (uri != null) {
				fullScreenImages.add(new FullScreenImage(uri));
			}
		}

		// The preset position is passed unchanged, so it counts against the filtered set rather
		// than the original URL list.
		otherImagesPager.startLoading(fullScreenImages, presetImagePosition);

		// The page indicator appears only when there is more than one image to swipe through.
		if (fullScreenImages.size() > 1) {
			pagerIndicator.setVisibility(View.VISIBLE);
			// Each page change cancels the pending fade, fades the indicator in over 300 ms, and
			// schedules a 600 ms fade-out after 3000 ms.
			otherImagesPager.setOnSelectionChangedListener((pos, image) -> {
				pagerIndicator.removeCallbacks(hideIndicatorRunnable);
				ViewPropertyAnimatorCompat anim = ViewCompat.animate(pagerIndicator);

				anim.setDuration(300);
				anim.alpha(1.0f);
				anim.start();

				pagerIndicator.postOnAnimationDelayed(hideIndicatorRunnable, 3000);
			});
			// The first fade-out is scheduled here, because no selection event has fired yet.
			pagerIndicator.postOnAnimationDelayed(hideIndicatorRunnable, 3000);
		} else {
			// With zero or one image the indicator is removed from the layout, and any running
			// animation on it is cleared.
			pagerIndicator.clearAnimation();
			pagerIndicator.setVisibility(View.GONE);
		}

		// The top pager always holds exactly one image, the photo passed as EXTRA_IMAGE_URI.
		topImagesViewPager.startLoading(Collections.singleton(new FullScreenImage(imageUri)), 0);
	}

	@Override
	public void onBackPressed() {
		// An expanded bottom sheet is collapsed first instead of leaving the screen
		BottomSheetBehavior<?> behavior = bottomSheet.behavior;
		if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheet.collapse();
		} else {
			// RESULT_CANCELED tells the caller that no pathogen was chosen.
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected int getToolbarIdResource() {
		return com.beldarix.GartenBank.preview.diagnosis.R.id.activity_compare_pictures_toolbar;
	}

	/**
	 * Builds the launching Intent; it sets only the image extras and the position, so unless the
	 * caller adds EXTRA_PATHOGEN_ID the screen opens without the sheet, and the crop key and
	 * matching flag take their defaults (null and false).
	 */
	public static final class IntentBuilder {
		public static final String EXTRA_PATHOGEN_ID = ResultComparePicturesActivity.class.getName() + ".EXTRA_PATHOGEN_ID";
		public static final String EXTRA_PATHOGEN_IS_MATCHING = ResultComparePicturesActivity.class.getName() + ".EXTRA_PATHOGEN_IS_MATCHING";
		public static final String EXTRA_PATHOGEN_IMAGE_URLS = ResultComparePicturesActivity.class.getName() + ".EXTRA_PATHOGEN_IMAGES";
		public static final String EXTRA_CROP_KEY = ResultComparePicturesActivity.class.getName() + ".EXTRA_CROP_KEY";
		public static final String EXTRA_IMAGE_URI = ResultComparePicturesActivity.class.getName() + ".EXTRA_IMAGE_URI";
		public static final String EXTRA_CURRENT_SHOWN_IMAGE_POS = ResultComparePicturesActivity.class.getName() + ".EXTRA_CURRENT_SHOWN_IMAGE_POS";

		private final Intent intent;

		/**
		 * @param context       Context
		 * @param imageUri      Uri to the image that will be shown in the top part of this activity.
		 * @param pathogenImages Extra uris to symptom images (Collection will be copied into Intent.Extra)
		 */
		public IntentBuilder(Activity context, Uri imageUri, Collection<AdaptiveUrl> pathogenImages) {
			intent = new Intent(context, ResultComparePicturesActivity.class);
			// The collection is copied into an ArrayList so that it can be stored as a
			// Serializable extra.
			intent.putExtra(EXTRA_PATHOGEN_IMAGE_URLS, new ArrayList<>(pathogenImages));
			intent.putExtra(EXTRA_IMAGE_URI, imageUri);
		}

		/**
		 * @return Intent
		 * @throws IllegalStateException if the required extras are missing.
		 */
		public Intent build() {
			// Only the presence of the keys is checked here; onCreate rejects null values.
			if (!intent.hasExtra(EXTRA_IMAGE_URI)) {
				throw new IllegalStateException("Image uri not defined!");
			}
			if (!intent.hasExtra(EXTRA_PATHOGEN_IMAGE_URLS)) {
				throw new IllegalStateException("Image urls not defined!");
			}
			return intent;
		}

		/**
		 * If this is never called, onCreate starts the lower pager at position 0.
		 */
		public IntentBuilder setCurrentCompareImage(int imagePosition) {
			intent.putExtra(EXTRA_CURRENT_SHOWN_IMAGE_POS, imagePosition);
			return this;
		}
	}
}
