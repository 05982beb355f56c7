/*
 * Lists the pathogens for one growth stage of one crop. onCreate requires both keys in the intent
 * and throws IllegalStateException without them. It then binds views, observes the view model's
 * itemsLiveData into bindPathogens, sets stageSource with the key pair, titles the toolbar from
 * the stage and tracks "library_open_stage". Rows call back through ActionListener to open details
 * or retry. openMorePathogensFor has an empty body here.
 */
package com.lanrotro.plantix.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.diagnosis.CameraActivity;
import com.lanrotro.plantix.library.adapter.PathogensDelegateAdapter;
import com.lanrotro.plantix.library.delegate.ActionListener;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.ui.PathogenItemDivider;
import com.lanrotro.plantix.library.ui.PathogenStageHeaderDivider;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.view.ExtendedFloatingActionButton;

import java.util.List;

public class PathogensByStageActivity extends SecondLevelActivity implements ActionListener {

    /**
     * Both extra keys are prefixed with this class's name, so they differ from PathogensActivity's
     * keys.
     */
    public static final String EXTRA_CROP_KEY = PathogensByStageActivity.class.getName() + ".EXTRA_CROP_KEY";
    public static final String EXTRA_CROP_STAGE_KEY = PathogensByStageActivity.class.getName() + ".EXTRA_CROP_STAGE_KEY";
    @BindView(R.id.activity_more_pest_and_diseases_list)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_pathogens_by_stage_fab)
    public ExtendedFloatingActionButton fabHealthCheck;
    public String cropStageKey;
    public String cropKey;
    public final PathogensDelegateAdapter adapter = new PathogensDelegateAdapter(this);
    public PathogensByStageViewModel viewModel;

    /**
     * Takes the stage key first, then the crop key, matching the call in
     * PathogensActivity.openMorePathogensFor.
     */
    public static void start(Context context, String cropStageKey, String cropKey) {
        Intent intent = new Intent(context, PathogensByStageActivity.class);
        intent.putExtra(EXTRA_CROP_KEY, cropKey);
        intent.putExtra(EXTRA_CROP_STAGE_KEY, cropStageKey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both keys are checked before setContentView, so an incomplete intent fails before any
        // view is inflated.
        if (intent == null || !intent.hasExtra(EXTRA_CROP_KEY)) {
            throw new IllegalStateException("No crop defined in Intent!");
        }
        cropKey = intent.getStringExtra(EXTRA_CROP_KEY);

        if (!intent.hasExtra(EXTRA_CROP_STAGE_KEY)) {
            throw new IllegalStateException("No crop stage defined in Intent!");
        }
        cropStageKey = intent.getStringExtra(EXTRA_CROP_STAGE_KEY);

        setContentView(R.layout.activity_pathogens_by_stage);
        ButterKnife.bind(this);

        PathogensByStageViewModel.Factory viewModelFactory = new PathogensByStageViewModel.Factory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PathogensByStageViewModel.class);

        recyclerView.addItemDecoration(new PathogenItemDivider(this, adapter));
        recyclerView.addItemDecoration(new PathogenStageHeaderDivider(this, adapter));
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The observer is attached before stageSource gets the crop and stage pair.
        viewModel.itemsLiveData.observe(this, this::bindPathogens);
        viewModel.stageSource.setValue(new PathogensByStageViewModel.CropAndStageData(cropKey, cropStageKey));

        fabHealthCheck.getMainButton().setOnClickListener(view -> CameraActivity.start(this, "fab_library_by_stage"));

        // The title comes from the stage looked up by key, not from the crop.
        setToolbarTitle(CropStage.byKey(cropStageKey).nameRes);

        Bundle trackingBundle = new Bundle();
        trackingBundle.putString("stage_id", cropStageKey);
        trackingBundle.putString("crop_id", cropKey);
        Firebase.track("library_open_stage", trackingBundle);
    }

    /**
     * A non-empty list replaces the rows. A null or empty list shows progress only while no items
     * have been shown. Example: null gives progress, then three items give three rows, and a later
     * empty list keeps those three rows.
     */
    public final void bindPathogens(List<PathogensItem> items) {
        if (items != null && !items.isEmpty()) {
            adapter.hasItems = true;
            adapter.isShowingProgress = false;
            adapter.updateItems(items);
        } else if(!adapter.hasItems) {
            adapter.showProgress();
        }
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }

    @Override
    public void openPathogenDetails(int id, String imageUrl) {
        // "pathogen_list_by_stage" tags this screen as the source, and the stored crop key goes
        // along with the pathogen id.
        PathogenDetailActivity.IntentBuilder intentBuilder = new PathogenDetailActivity.IntentBuilder(this, id, 1,
                "pathogen_list_by_stage");
        intentBuilder.setCropKey(cropKey);
        intentBuilder.intent.putExtra(PathogenDetailActivity.IntentBuilder.EXTRA_DEFAULT_IMAGE, imageUrl);
        startActivity(intentBuilder.intent);
    }

    @Override
    public void openMorePathogensFor(String cropStageKey) {
    }

    @Override
    public void retryLoading() {
        // Retry sets a new CropAndStageData with the same two keys.
        viewModel.stageSource.setValue(new PathogensByStageViewModel.CropAndStageData(cropKey, cropStageKey));
    }

    /**
     * Back uses the reverse slide animations, which mirror the slide_in and slide_out used when
     * PathogensActivity opens this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }
}
