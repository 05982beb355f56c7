/*
 * Lets the user edit the community feed filter (crops, languages, feed type and sort variant) and
 * saves it only where it differs from the values the view model holds. onCreate wires the chip and
 * radio groups to adapters and observes the view model's LiveData, whose emissions seed the
 * working fields and the adapters. Each user edit updates a working field and calls checkChanges,
 * which compares the fields with the LiveData values and sets canStore. canStore enables Save and
 * decides whether back asks to discard. Crop and language pickers report through onActivityResult
 * under request codes 1 and 2, and the nearby sort option through permission codes 3 and 4.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant;
import com.lanrotro.plantix.domain.community.CommunityFeedType;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.forum.post.adapter.CropsChipGroupAdapter;
import com.lanrotro.plantix.forum.post.adapter.FeedsAdapter;
import com.lanrotro.plantix.forum.post.adapter.LanguagesChipGroupAdapter;
import com.lanrotro.plantix.forum.post.adapter.SortVariantsAdapter;
import com.lanrotro.plantix.library.CropPresentation;
import com.lanrotro.plantix.repositories.CommunityFilterRepositoryImpl;
import com.lanrotro.plantix.ui.view.PlantixChipGroup;
import com.lanrotro.plantix.ui.view.PlantixRadioGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class CommunityFilterActivity extends SecondLevelActivity {

	/**
	 * The caller gets RESULT_OK after a save and RESULT_CANCELED after back or discard; neither
	 * result carries an Intent with data.
	 */
	public static void startForResult(Fragment fragment, int requestCode) {
		fragment.startActivityForResult(new Intent(fragment.requireContext(), CommunityFilterActivity.class), requestCode);
	}

	@BindView(R.id.activity_community_filter_cropChips) public PlantixChipGroup cropChips;
	@BindView(R.id.activity_community_filter_languageChips) public PlantixChipGroup languageChips;
	@BindView(R.id.activity_community_filter_feedRadioGroup) public PlantixRadioGroup feedRadios;
	@BindView(R.id.activity_community_filter_sortRadioGroup) public PlantixRadioGroup sortRadios;

	public final FeedsAdapter feedsAdapter = new FeedsAdapter();
	public final SortVariantsAdapter sortVariantsAdapter = new SortVariantsAdapter();
	public final Transition uiTransition = new AutoTransition();
	public CropsChipGroupAdapter cropsAdapter;
	public LanguagesChipGroupAdapter languagesAdapter;
	public CommunityFilterViewModel viewModel;
	/**
	 * Working copy of the crop selection, kept in the same sorted order as the chips; checkChanges
	 * compares it with the stored crops and storeAndFinish writes it.
	 */
	public final ArrayList<CropsChipGroupAdapter.Item> selectedCrops = new ArrayList<>();
	/**
	 * Working copy of the language selection, compared and stored as language codes.
	 */
	public final ArrayList<Locale> selectedLanguages = new ArrayList<>();
	/**
	 * Stays null until onLoadedLanguages binds a non-empty result; while null, the language add
	 * button does nothing.
	 */
	public Locale userLocale;
	public CommunityFeedType selectedFeedType;
	public CommunityFeedSortVariant selectedSortVariant;

	/**
	 * True while the working selection differs from the stored filter; it enables the Save button
	 * and makes back show the save-or-discard dialog.
	 */
	public boolean canStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_filter);
		ButterKnife.bind(this);
		setToolbarTitle(R.string.action_filter);

		// Shared by every visibility change in the content view so chip groups animate in and out.
		uiTransition.setDuration(400);
		uiTransition.setInterpolator(new FastOutSlowInInterpolator());

		viewModel = new ViewModelProvider(this).get(CommunityFilterViewModel.class);
		// Chip removal drops the item from the working selection and re-evaluates changes; the
		// transition must begin before the visibility change for it to animate.
		cropsAdapter = new CropsChipGroupAdapter((position, chip, item) -> {
			TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_community_filter_content), uiTransition);
			if (cropsAdapter.isEmpty()) {
				cropChips.setVisibility(View.GONE);
			}
			selectedCrops.remove(item);
			checkChanges();
		});
		cropChips.setAdapter(cropsAdapter);

		languagesAdapter = new LanguagesChipGroupAdapter((position, chip, locale) -> {
			TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_community_filter_content), uiTransition);
			if (languagesAdapter.isEmpty()) {
				languageChips.setVisibility(View.GONE);
			}
			selectedLanguages.remove(locale);
			checkChanges();
		});
		languageChips.setAdapter(languagesAdapter);

		sortRadios.setAdapter(sortVariantsAdapter);
		// A checked sort radio only takes effect when canUseSortVariant allows it; for NEARBY
		// without permission, the later permission or settings result calls bindSortVariant
		// instead.
		sortRadios.setOnCheckListener((index, radioButton) -> {
			radioButton.setClickable(false);
			CommunityFeedSortVariant item = (CommunityFeedSortVariant) sortVariantsAdapter.getItems().get(index);
			if (canUseSortVariant(item)) {
				bindSortVariant(item);
				checkChanges();
			}
		});

		feedRadios.setAdapter(feedsAdapter);
		// The radio position indexes feedsAdapter.existingFeeds, so the radios must be laid out in
		// that list's order.
		feedRadios.setOnCheckListener((position, radioButton) -> {
			setFeed(feedsAdapter.existingFeeds.get(position));
			checkChanges();
		});

		// Each emission overwrites the matching working field, so these values are both the
		// starting selection and the baseline that checkChanges compares against.
		viewModel.feedLiveData.observe(this, this::setFeed);
		viewModel.filterCropsLiveData.observe(this, this::bindCrops);
		viewModel.userLanguages.observe(this, this::onLoadedLanguages);
		viewModel.sortVariantLiveData.observe(this, this::bindSortVariant);
	}

	/**
	 * Turns crops into named chip items, sorts them and replaces both the working selection and
	 * the adapter contents; it skips checkChanges because it mirrors the stored value.
	 */
	public final void bindCrops(List<Crop> crops) {
		ArrayList<CropsChipGroupAdapter.Item> items = new ArrayList<>(crops.size());
		for (Crop crop : crops) {
			String nameString = getString(CropPresentation.get(crop).nameRes);
			items.add(new CropsChipGroupAdapter.Item(crop, nameString));
		}
		// Crop.ADDITIONAL goes last and the rest sort by localized name ignoring case, e.g.
		// [Tomato, ADDITIONAL, apple] becomes [apple, Tomato, ADDITIONAL].
		Collections.sort(items, (item1, item2) -> {
			if (item1.crop == Crop.ADDITIONAL) {
				return 1;
			}
			if (item2.crop == Crop.ADDITIONAL) {
				return -1;
			}
			return item1.name.compareToIgnoreCase(item2.name);
		});
		selectedCrops.clear();
		selectedCrops.addAll(items);
		TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_community_filter_content), uiTransition);
		// With no crops the group is hidden, so an empty chip row takes no space.
		cropChips.setVisibility(crops.isEmpty() ? View.GONE : View.VISIBLE);
		cropsAdapter.items.clear();
		cropsAdapter.items.addAll(items);
		cropsAdapter.mDataSetObservable.notifyChanged();
	}

	/**
	 * Sorts the caller's list in place by display name in displayLanguage, e.g. in English
	 * "German" before "Hindi". It keeps displayLanguage so picker results can be rebound with it.
	 */
	public final void bindLanguages(List<Locale> locales, Locale displayLanguage) {
		this.userLocale = displayLanguage;
		Collections.sort(locales, (language1, language2) -> {
			String sort1 = language1.getDisplayName(displayLanguage);
			String sort2 = language2.getDisplayName(displayLanguage);
			return sort1.compareToIgnoreCase(sort2);
		});
		selectedLanguages.clear();
		selectedLanguages.addAll(locales);
		TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_community_filter_content), uiTransition);
		languageChips.setVisibility(selectedLanguages.isEmpty() ? View.GONE : View.VISIBLE);
		languagesAdapter.userLocale = displayLanguage;
		languagesAdapter.items.clear();
		languagesAdapter.items.addAll(locales);
		languagesAdapter.mDataSetObservable.notifyChanged();
	}

	public final void onLoadedLanguages(CommunityFilterViewModel.SelectedLanguages userLanguages) {
		// Null and the EMPTY instance leave everything unbound, so userLocale stays null;
		// otherwise each language code becomes a Locale.
		if (userLanguages != null && userLanguages != CommunityFilterViewModel.SelectedLanguages.EMPTY) {
			ArrayList<Locale> languages = new ArrayList<>();
			for (String language : userLanguages.selectedLanguages) {
				languages.add(new Locale(language));
			}
			bindLanguages(languages, userLanguages.userLanguage);
		}
	}

	/**
	 * notifyInvalidated redraws which radio is checked, which also reverts the radios to the
	 * previous variant when a NEARBY request fails.
	 */
	public final void bindSortVariant(CommunityFeedSortVariant sortVariant) {
		this.selectedSortVariant = sortVariant;
		sortVariantsAdapter.activeSortVariant = sortVariant;
		sortVariantsAdapter.mDataSetObservable.notifyInvalidated();
	}

	@Override
	public void onBackPressed() {
		if (canStore) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.profile_edit_alert_open_changes_title)
					.setPositiveButton(R.string.action_save, (dialogInterface, i) -> {
						storeAndFinish();
					})
					.setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
						finishCanceled();
					})
					.create()
					.show();
		} else {
			finishCanceled();
		}
	}

	/**
	 * Plays the backward slide so closing mirrors the opening animation.
	 */
	public final void finishCanceled() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_button_done, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem doneItem = menu.findItem(R.id.action_done_button);
		// The done item uses a custom action view, so its button click is forwarded to
		// onOptionsItemSelected by hand. Its enabled state refreshes whenever checkChanges calls
		// invalidateOptionsMenu.
		MaterialButton button = doneItem.getActionView().findViewById(R.id.button);
		button.setText(R.string.action_save);
		button.setOnClickListener((view) -> {
			onOptionsItemSelected(doneItem);
		});
		button.setEnabled(canStore);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done_button) {
			storeAndFinish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.activity_community_filter_cropTitleAdd)
	public void onChangeCrops(View addView) {
		// Passes the current crop keys so the picker opens with them preselected; its result
		// returns under request code 1.
		ArrayList<String> cropKeys = new ArrayList<>(selectedCrops.size());
		for (CropsChipGroupAdapter.Item item : selectedCrops) {
			cropKeys.add(item.crop.key);
		}
		CropSelectionActivity.startForResult(this, cropKeys, 1);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Same conversion and sort as bindCrops, followed by checkChanges because this is a
			// user edit; a cancelled picker changes nothing.
			if (resultCode == RESULT_OK && data.hasExtra(CropSelectionActivity.RESULT_SELECTIONS)) {
				List<Crop> crops = Crop.fromKeys(data.getStringArrayListExtra(CropSelectionActivity.RESULT_SELECTIONS));
				ArrayList<CropsChipGroupAdapter.Item> items = new ArrayList<>(crops.size());
				for (Crop crop : crops) {
					String nameString = getString(CropPresentation.get(crop).nameRes);
					items.add(new CropsChipGroupAdapter.Item(crop, nameString));
				}
				Collections.sort(items, (item1, item2) -> {
					if (item1.crop == Crop.ADDITIONAL) {
						return 1;
					}
					if (item2.crop == Crop.ADDITIONAL) {
						return -1;
					}
					return item1.name.compareToIgnoreCase(item2.name);
				});
				selectedCrops.clear();
				selectedCrops.addAll(items);
				TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.activity_community_filter_content), uiTransition);
				cropChips.setVisibility(crops.isEmpty() ? View.GONE : View.VISIBLE);
				cropsAdapter.items.clear();
				cropsAdapter.items.addAll(items);
				cropsAdapter.mDataSetObservable.notifyChanged();
				checkChanges();
			}
		} else if (requestCode == 2) {
			// The language picker returns a serialized Locale list, rebound with the display
			// locale kept by bindLanguages.
			if (resultCode == RESULT_OK && data.hasExtra(FilterLanguageSelectionActivity.RESULT_SELECTIONS)) {
				List<Locale> languages = (List<Locale>) data.getSerializableExtra(FilterLanguageSelectionActivity.RESULT_SELECTIONS);
				bindLanguages(languages, this.userLocale);
				checkChanges();
			}
		} else if (requestCode == 3) {
			// Request code 3 returns from the settings dialog opened by canUseSortVariant: NEARBY
			// applies if permission now holds, otherwise the radios go back to the previous
			// variant.
			if (PlantixAuth.checkPermission()) {
				bindSortVariant(CommunityFeedSortVariant.NEARBY);
				checkChanges();
			} else {
				bindSortVariant(selectedSortVariant);
			}
		}
	}

	public final void setFeed(CommunityFeedType feedType) {
		this.selectedFeedType = feedType;
		feedsAdapter.activeFeedType = feedType;
		feedsAdapter.mDataSetObservable.notifyInvalidated();
	}

	/**
	 * For NEARBY, a permanently denied permission opens the settings dialog (code 3) and refuses.
	 * Otherwise it returns checkPermission's answer, and a false answer is settled later in
	 * onRequestPermissionsResult under code 4. Other variants are always allowed.
	 */
	public final boolean canUseSortVariant(CommunityFeedSortVariant sortVariant) {
		if (sortVariant == CommunityFeedSortVariant.NEARBY) {
			if (PlantixAuth.hasUserPermanentlyDeniedPermission(this)) {
				PlantixAuth.showOpenSettingsDialog(this, 3);
				return false;
			} else {
				return PlantixAuth.checkPermission(this, true, 4);
			}
		} else {
			return true;
		}
	}

	@Override
	public int getToolbarIdResource() {
		return R.id.toolbar;
	}

	/**
	 * Writes only the parts that differ from the view model, each followed by
	 * updateFilterLiveData, then finishes with RESULT_OK. Crops and languages are compared
	 * ignoring order, and languages are stored as a set, so duplicate codes collapse.
	 */
	public final void storeAndFinish() {
		List<Crop> crops = getCrops(this.selectedCrops);
		if (!PlantixAuth.equalElementsNoOrder(crops, viewModel.filterCropsLiveData.getValue())) {
			((CommunityFilterRepositoryImpl) viewModel.filterRepo).storeFilterCrops(crops);
		}
		if (viewModel.sortVariantLiveData.getValue() != selectedSortVariant) {
			CommunityFilterRepositoryImpl filterRepo = (CommunityFilterRepositoryImpl) viewModel.filterRepo;
			((PeatPreferences.PreferenceImpl) filterRepo.sortVariantPref).set(selectedSortVariant.key);
			filterRepo.updateFilterLiveData();
		}
		if (viewModel.feedLiveData.getValue() != selectedFeedType) {
			CommunityFilterRepositoryImpl filterRepo = (CommunityFilterRepositoryImpl) viewModel.filterRepo;
			((PeatPreferences.PreferenceImpl) filterRepo.activeFeedPref).set(selectedFeedType.key);
			filterRepo.updateFilterLiveData();
		}
		// Languages are written only once language settings have loaded.
		if (viewModel.userLanguages.getValue() != null) {
			ArrayList<String> languages = new ArrayList<>();
			for (Locale locale : this.selectedLanguages) {
				languages.add(locale.getLanguage());
			}
			if (!PlantixAuth.equalElementsNoOrder(viewModel.userLanguages.getValue().selectedLanguages, languages)) {
				CommunityFilterRepositoryImpl filterRepo = (CommunityFilterRepositoryImpl) viewModel.filterRepo;
				((PeatPreferences.PreferenceImpl) filterRepo.languageFilterPref).set(new HashSet<>(languages));
				filterRepo.updateFilterLiveData();
			}
		}

		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
	}

	/**
	 * A change means crops differ ignoring order, sort or feed differ by identity, or the loaded
	 * languages differ; before languages load, only the first three count. Removing a crop and
	 * then adding it back makes the crops equal again, so Save turns off. The menu is invalidated
	 * only when canStore flips.
	 */
	public final void checkChanges() {
		List<Crop> crops = getCrops(this.selectedCrops);
		boolean hasChanges = true;
		if (PlantixAuth.equalElementsNoOrder(crops, viewModel.filterCropsLiveData.getValue())
				&& viewModel.sortVariantLiveData.getValue() == selectedSortVariant
				&& viewModel.feedLiveData.getValue() == selectedFeedType) {
			if (viewModel.userLanguages.getValue() != null) {
				ArrayList<String> languages = new ArrayList<>();
				for (Locale locale : this.selectedLanguages) {
					languages.add(locale.getLanguage());
				}
				hasChanges = !PlantixAuth.equalElementsNoOrder(viewModel.userLanguages.getValue().selectedLanguages, languages);
			} else {
				hasChanges = false;
			}
		}

		if (hasChanges != canStore) {
			canStore = hasChanges;
			invalidateOptionsMenu();
		}
	}

	/**
	 * Keeps the items' order, which storeAndFinish then stores.
	 */
	public final List<Crop> getCrops(ArrayList<CropsChipGroupAdapter.Item> items) {
		ArrayList<Crop> crops = new ArrayList<>(items.size());
		for (CropsChipGroupAdapter.Item item : items) {
			crops.add(item.crop);
		}
		return crops;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission request code 4, raised from canUseSortVariant, applies NEARBY on grant and
		// otherwise reverts the radios.
		if (requestCode == 4) {
			if (PlantixAuth.checkPermission()) {
				bindSortVariant(CommunityFeedSortVariant.NEARBY);
				checkChanges();
			} else {
				bindSortVariant(selectedSortVariant);
			}
		}
	}
}
