/*
 * Shows the pest and disease list for one crop. In onCreate the crop key from the intent is
 * resolved. If a crop is found, onChangeCrop fills the header, sets the key on the view model's
 * forCropSource and observes itemsLiveData into onBindPathogenList, which switches the shared
 * adapter between progress, empty, retry and list rows. Without a crop key the crop picker is
 * started with request code 0, and onActivityResult either loads the chosen crop, re-observes the
 * old list or finishes. List rows call back through ActionListener to open details, open a
 * per-stage list or retry the load.
 */
package com.lanrotro.plantix.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.diagnosis.CameraActivity;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.adapter.PathogensDelegateAdapter;
import com.lanrotro.plantix.library.delegate.ActionListener;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.ui.PathogenItemDivider;
import com.lanrotro.plantix.library.ui.PathogenStageHeaderDivider;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;
import com.lanrotro.plantix.ui.view.ExtendedFloatingActionButton;

import java.util.List;

public class PathogensActivity extends BaseActivity implements ActionListener {

    /**
     * The key is built from this class's name, so it differs from PathogensByStageActivity's key
     * of the same field name.
     */
    public static final String EXTRA_CROP_KEY = PathogensActivity.class.getName() + ".EXTRA_CROP_KEY";
    @BindView(R.id.activity_pathogens_swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_pathogens_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_pathogens_cropIcon)
    public ImageView cropImage;
    @BindView(R.id.activity_pathogens_cropName)
    public TextView subTitle;
    @BindView(R.id.activity_pathogens_health_check_fab)
    public ExtendedFloatingActionButton fabHealthCheck;

    public PathogensViewModel viewModel;
    /**
     * Null until a key is resolved; the refresh listener and retryLoading only reload when it is
     * set.
     */
    public Hosts crop;
    /**
     * Created with this activity as its ActionListener, so row taps arrive in openPathogenDetails,
     * openMorePathogensFor and retryLoading below.
     */
    public PathogensDelegateAdapter adapter = new PathogensDelegateAdapter(this);
    /**
     * Makes sure "library_open" is tracked once per activity instance, for the first crop shown,
     * and not again when the crop is changed.
     */
    public boolean analyticsSend;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because Android requires it
     * to start an activity from outside an activity.
     */
    public static void start(Context context, String cropKey) {
        Intent intent = new Intent(context, PathogensActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CROP_KEY, cropKey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pathogens);
        ButterKnife.bind(this);
        ((PeatPreferences.PreferenceImpl) PeatPreferences.LIBRARY_VISITED).set(Boolean.TRUE);

        Intent intent = getIntent();

        PathogensViewModel.Factory viewModelFactory = new PathogensViewModel.Factory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PathogensViewModel.class);

        // Both dividers get the adapter, so they can look at its items when they draw.
        recyclerView.addItemDecoration(new PathogenItemDivider(this, adapter));
        recyclerView.addItemDecoration(new PathogenStageHeaderDivider(this, adapter));
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh stays off until a successful list arrives; onBindPathogenList turns it
        // on. A refresh hides the spinner at once, disables refresh again and reloads by setting
        // the same crop key again.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            if (this.crop != null) {
                viewModel.forCropSource.setValue(this.crop.key);
            }
        });

        // A progress row shows while the crop is resolved or picked, so the list is never blank.
        adapter.showProgress();
        fabHealthCheck.getMainButton().setOnClickListener(view -> CameraActivity.start(this, "fab_library"));

        // Only a missing extra gives null here; a key that doesn't resolve makes resolveCrop throw
        // IllegalStateException, so onCreate fails instead of opening the picker.
        crop = intent != null && intent.hasExtra(PathogensActivity.EXTRA_CROP_KEY) ? resolveCrop(getIntent().getStringExtra(PathogensActivity.EXTRA_CROP_KEY)) : null;
        if (this.crop != null) {
            onChangeCrop(this.crop.key);
        } else {
            // Observers are removed while the picker is open; onActivityResult attaches them
            // again.
            viewModel.itemsLiveData.removeObservers(this);
            // Request code 0 identifies the crop selection result.
            PathogensSelectCropActivity.startForResult(this, this.crop, 0);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Resolves the crop, updates the icon, stroke and name, sets the key on the view model and
     * then observes itemsLiveData. resolveCrop throws for an unknown key before any view is
     * changed.
     */
    public final void onChangeCrop(String cropKey) {
        if (!analyticsSend) {
            analyticsSend = true;
            Bundle trackingBundle = new Bundle();
            trackingBundle.putString("crop_id", cropKey);
            Firebase.track("library_open", trackingBundle);
        }
        this.crop = resolveCrop(cropKey);

        cropImage.setImageResource(crop.iconRes);
        Drawable drawable = cropImage.getBackground();
        // The stroke is applied only when the icon background is a GradientDrawable: 1 dp
        // converted to pixels, in the crop's colorRes colour.
        if (drawable instanceof GradientDrawable)
            ((GradientDrawable) drawable).setStroke(PhoneDisplayUtils.dpToPx(1, this), ContextCompat.getColor(this, this.crop.colorRes));
        subTitle.setText(crop.translatedRes);

        viewModel.forCropSource.setValue(cropKey);
        viewModel.itemsLiveData.observe(this, this::onBindPathogenList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the crop picker. An OK result with a key shows progress and changes
        // the crop. A cancel with no crop yet finishes, since there is nothing to show. A cancel
        // with a crop re-attaches the observer that was removed before the picker opened.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    String newCropKey = data.getStringExtra(PathogensSelectCropActivity.RESULT_CROP_KEY);
                    if (newCropKey != null) {
                        adapter.showProgress();
                        // postOnAnimation runs onChangeCrop on a later frame, after the progress
                        // row has been set.
                        recyclerView.postOnAnimation(() -> onChangeCrop(newCropKey));
                    }
                } else if (crop == null) {
                    finish();
                } else {
                    viewModel.itemsLiveData.observe(this, this::onBindPathogenList);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * States are checked in order: null or loading, empty, failure, success. A resource that
     * matches none of them leaves the screen unchanged. Scrolling is stopped first, because the
     * adapter's items are replaced. Empty disables refresh, failure leaves refresh as it was, and
     * success enables it.
     */
    public final void onBindPathogenList(NetworkBoundResource<List<PathogensItem>> networkBoundResource) {
        recyclerView.stopScroll();
        if (networkBoundResource == null || networkBoundResource.isLoading()) {
            adapter.showProgress();
            swipeRefreshLayout.setEnabled(false);
        } else if (networkBoundResource.isEmpty()) {
            // hasItems and isShowingProgress are set directly before updateItems replaces the rows
            // with the single empty row.
            adapter.hasItems = false;
            adapter.isShowingProgress = false;
            adapter.updateItems(PathogensDelegateAdapter.EMPTY_ITEM);
            swipeRefreshLayout.setEnabled(false);
        } else if (networkBoundResource.isFailure()) {
            adapter.hasItems = false;
            adapter.isShowingProgress = false;
            adapter.updateItems(PathogensDelegateAdapter.RETRY_ITEM);
        } else if (networkBoundResource.isSuccess()) {
            List<PathogensItem> data = networkBoundResource.getData();
            adapter.hasItems = true;
            adapter.isShowingProgress = false;
            adapter.updateItems(data);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Looks up Hosts.getByKey and never returns null; an unknown key throws IllegalStateException
     * with the key in the message.
     */
    public final Hosts resolveCrop(String key) {
        Hosts resolvedHosts = Hosts.getByKey(key);
        if (resolvedHosts != null) {
            return resolvedHosts;
        }
        throw new IllegalStateException("Crop can't be resolved with key = '" + key + "'!");
    }

    @Override
    public void openPathogenDetails(int id, String imageUrl) {
        // "pathogen_list" tags this screen as the source, while the by-stage screen passes
        // "pathogen_list_by_stage". The row's image URL goes along as the default image.
        PathogenDetailActivity.IntentBuilder intentBuilder = new PathogenDetailActivity.IntentBuilder(this, id, 1, "pathogen_list");
        intentBuilder.setCropKey(crop.key);
        intentBuilder.intent.putExtra(PathogenDetailActivity.IntentBuilder.EXTRA_DEFAULT_IMAGE, imageUrl);
        startActivity(intentBuilder.intent);
    }

    @Override
    public void openMorePathogensFor(String cropStageKey) {
        // Opens the per-stage list for the current crop, with the same slide transition used for
        // the picker.
        PathogensByStageActivity.start(this, cropStageKey, crop.key);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void retryLoading() {
        // Retry sets the current crop key on the view model again; with no crop it does nothing.
        if (crop != null) {
            viewModel.forCropSource.setValue(crop.key);
        }
    }

    @OnClick(R.id.activity_pathogens_homeUp)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
