/*
 * ButterKnife binding for CommunityFilterActivity: the constructor finds required views by id,
 * assigns them to the activity's fields and fails on a missing or wrongly typed view. It also
 * attaches debounced click listeners to the two add buttons, and unbind undoes all of this. The
 * crop button calls onChangeCrops; the language button opens the language picker itself with the
 * activity's state under request code 2.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.PlantixChipGroup;
import com.lanrotro.plantix.ui.view.PlantixRadioGroup;

import java.util.Locale;

public class CommunityFilterActivity_ViewBinding implements Unbinder {

	public CommunityFilterActivity target;

	public View cropTitleAddView;
	public View languageTitleAddView;

	public CommunityFilterActivity_ViewBinding(CommunityFilterActivity target, View source) {
		this.target = target;

		target.cropChips = Utils.findRequiredViewAsType(source, R.id.activity_community_filter_cropChips, "field 'cropChips'", PlantixChipGroup.class);
		target.languageChips = Utils.findRequiredViewAsType(source, R.id.activity_community_filter_languageChips, "field 'languageChips'", PlantixChipGroup.class);
		target.feedRadios = Utils.findRequiredViewAsType(source, R.id.activity_community_filter_feedRadioGroup, "field 'feedRadios'", PlantixRadioGroup.class);
		// The feed group is looked up only to require that it exists as a Group; nothing stores
		// it.
		Utils.findRequiredViewAsType(source, R.id.activity_community_filter_feedGroup, "field 'feedGroup'", Group.class);
		target.sortRadios = Utils.findRequiredViewAsType(source, R.id.activity_community_filter_sortRadioGroup, "field 'sortRadios'", PlantixRadioGroup.class);

		View view;
		view = Utils.findRequiredView(source, R.id.activity_community_filter_cropTitleAdd, "method 'onChangeCrops'");
		cropTitleAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onChangeCrops(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_community_filter_languageTitleAdd, "method 'onChangeLanguages'");
		languageTitleAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Nothing happens until languages have loaded, because the picker needs the
				// display locale.
				Locale displayLanguage = target.userLocale;
				if (displayLanguage != null) {
					FilterLanguageSelectionActivity.startForResult(target, displayLanguage, target.selectedLanguages, 2);
					target.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			}
		});
	}

	@Override
	public void unbind() {
		CommunityFilterActivity target = this.target;
		// unbind works once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cropChips = null;
		target.languageChips = null;
		target.feedRadios = null;
		target.sortRadios = null;

		// Clearing the listeners stops the buttons from referencing the activity.
		cropTitleAddView.setOnClickListener(null);
		cropTitleAddView = null;
		languageTitleAddView.setOnClickListener(null);
		languageTitleAddView = null;
	}
}
