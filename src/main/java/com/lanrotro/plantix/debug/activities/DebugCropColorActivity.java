/*
 * Lists every Crop value, sorted by name, with three crop icon views, swatches of the presenter's
 * primary, secondary and secondary-light colors, and a label per row. The Adapter looks up each
 * crop's presenter and colors once in its constructor and keeps them in maps, and onBindViewHolder
 * only reads from those maps. A button above the list opens the crop selection dialog over the
 * same sorted list and scrolls the list to the crop the user picks.
 */
package com.lanrotro.plantix.debug.activities;

import androidx.appcompat.app.AppCompatActivity;
import static android.view.Gravity.CENTER;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.crop_ui.CropIconView;
import com.lanrotro.plantix.crop_ui.CropPresentation;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory;
import com.lanrotro.plantix.crop_ui.CropSelectionDialog;
import com.lanrotro.plantix.databinding.DebugCropColorItemBinding;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository;
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * Shows the colors of all crops of the crop presentation.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class DebugCropColorActivity extends Hilt_DebugCropColorActivity {

	@Inject
	public FocusCropRepository focusCropRepository;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is built first so the dialog button can reuse its sorted crop list and turn
		// a picked crop back into a row position.
		Adapter adapter = new Adapter(this);
		RecyclerView recyclerView = new RecyclerView(this);

		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addContentView(rootLayout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

		MaterialButton cropSelectionButton = new MaterialButton(this);
		cropSelectionButton.setText("Crop dialog");
		cropSelectionButton.setOnClickListener((v) -> {
			// A picked crop's index in adapter.crops is its row, because the adapter shows that
			// list in order, and the scroll is posted so it runs after the selection callback
			// returns; the second callback does nothing.
			CropSelectionDialog.show(this, CropSelectionArgumentsFactory.createSingleCropSectionArguments(this, adapter.crops, true), (crop) -> {
						recyclerView.post(() -> recyclerView.scrollToPosition(adapter.crops.indexOf(crop)));
						return Unit.INSTANCE;
					}, () -> Unit.INSTANCE
			);
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params.gravity = CENTER;
		rootLayout.addView(cropSelectionButton, params);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(Color.BLACK, 2f));
		recyclerView.setAdapter(adapter);
		// MATCH_PARENT height lets the list fill the space below the button in the vertical
		// layout.
		rootLayout.addView(recyclerView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
	}

	/**
	 * Keeps the binding's views for one row: three icon views bound to the same crop, three color
	 * swatches and the name label.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final CropIconView i1;
		public final CropIconView i2;
		public final CropIconView i3;
		public final View v1;
		public final View v2;
		public final View v3;
		public final TextView nameTv;

		public ViewHolder(@NonNull DebugCropColorItemBinding binding) {
			super(binding.getRoot());
			this.i1 = binding.i1;
			this.i2 = binding.i2;
			this.i3 = binding.i3;
			this.v1 = binding.debugV1;
			this.v2 = binding.debugV2;
			this.v3 = binding.debugV3;
			this.nameTv = binding.name;
		}
	}

	public class Adapter extends RecyclerView.Adapter<ViewHolder> {

		/**
		 * Arrays.asList gives a fixed-size list that still supports sorting in place, which the
		 * constructor does before anything reads it.
		 */
		public final List<Crop> crops = Arrays.asList(Crop.values());
		/**
		 * These insertion-ordered maps are filled once per crop in the constructor, and the color
		 * maps hold resolved color ints, not resource ids.
		 */
		public final Map<Crop, CropPresenter> cropsMap = new LinkedHashMap<>();
		public final Map<Crop, Integer> cropPrimaryColors = new LinkedHashMap<>();
		public final Map<Crop, Integer> cropSecondaryColors = new LinkedHashMap<>();
		public final Map<Crop, Integer> cropSecondaryLightColors = new LinkedHashMap<>();

		public Adapter(@NonNull Context context) {
			// Compares enum names case-insensitively, so the rows and the dialog list appear in
			// alphabetical order, not declaration order.
			crops.sort((crop1, crop2) -> crop1.name().compareToIgnoreCase(crop2.name()));
			for (Crop crop : crops) {
				// Looking up the presenter and resolving its three colors once per crop here means
				// that binding a row needs only map lookups.
				CropPresenter cropPresenter = CropPresentation.get(crop);
				cropsMap.put(crop, cropPresenter);
				cropPrimaryColors.put(crop, ContextCompat.getColor(context, cropPresenter.getPrimaryColor()));
				cropSecondaryColors.put(crop, ContextCompat.getColor(context, cropPresenter.getSecondaryColor()));
				cropSecondaryLightColors.put(crop, ContextCompat.getColor(context, cropPresenter.getSecondaryLightColor()));
			}

		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new ViewHolder(DebugCropColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			Crop crop = crops.get(position);
			CropPresenter presenter = getPresenter(crop);
			holder.i1.bindCrop(crop);
			holder.i2.bindCrop(crop);
			holder.i3.bindCrop(crop);
			// Unboxing the map value requires a color stored for this crop, which the
			// constructor's loop over the same list provides.
			holder.v1.setBackgroundColor(cropPrimaryColors.get(crop));
			holder.v2.setBackgroundColor(cropSecondaryColors.get(crop));
			holder.v3.setBackgroundColor(cropSecondaryLightColors.get(crop));
			// The label shows the enum name in brackets followed by the localized name; for
			// example, a crop named X reads "[X] " plus its name string. getString comes from the
			// enclosing activity, which is why Adapter is an inner class.
			holder.nameTv.setText("[" + crop.name() + "] " + getString(presenter.getNameRes()));
		}

		@NonNull
		public final CropPresenter getPresenter(Crop crop) {
			CropPresenter cropPresenter = cropsMap.get(crop);
			if (cropPresenter != null) {
				return cropPresenter;
			} else {
				throw new IllegalArgumentException("The crop: '" + crop + "' is not mapped to a presenter.");
			}
		}

		@Override
		public int getItemCount() {
			// One row for each Crop value, because the list is never filtered.
			return crops.size();
		}
	}
}
