/*
 * Shows the advisory events of one crop in one event category as a grid of weeks. start() packs
 * the category and crop key into the intent. onCreate reads both back and throws if either is
 * missing, then styles the crop icon, sets the title and builds a six-span grid. Last, it hands a
 * CropAndCategoryKey to the view model, whose itemsLiveData flows through bindStageList into the
 * adapter. Tapping a stage event opens its detail screen for the same crop.
 */
package com.lanrotro.plantix.crop_calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.crop_calendar.adapter.CropAdvisoryAdapter;
import com.lanrotro.plantix.crop_calendar.delegate.AdvisoryActionListener;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.ui.ItemDotDividers;
import com.lanrotro.plantix.crop_calendar.ui.ItemPaddingDividers;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;
import com.lanrotro.plantix.library.CropPresentation;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.ui.recyclerview.NpaGridLayoutManager;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

import java.util.List;

public class CategoryWeeksActivity extends SecondLevelActivity implements AdvisoryActionListener {

    /**
     * Both extra keys carry the fully qualified class name as a prefix, which keeps them apart
     * from extras other activities put into an intent.
     */
    public static final String EXTRA_CROP_KEY = CategoryWeeksActivity.class.getName() + ".EXTRA_CROP_KEY";
    public static final String EXTRA_CATEGORY = CategoryWeeksActivity.class.getName() + ".EXTRA_CATEGORY";

    /**
     * Both strings are required: onCreate throws IllegalArgumentException when either extra is
     * absent, so callers must pass non-null values.
     */
    public static void start(Context context, String cropEventCategory, String cropKey) {
        Intent intent = new Intent(context, CategoryWeeksActivity.class);
        intent.putExtra(EXTRA_CATEGORY, cropEventCategory);
        intent.putExtra(EXTRA_CROP_KEY, cropKey);
        context.startActivity(intent);
    }

    /**
     * The adapter takes this activity as its AdvisoryActionListener, so item clicks come back to
     * the callbacks at the end of this class. The span lookup and both item decorations use the
     * same instance.
     */
    public final CropAdvisoryAdapter adapter = new CropAdvisoryAdapter(this);

    @BindView(R.id.crop_advisory_category_cropIcon)
    public ImageView cropIcon;
    @BindView(R.id.crop_advisory_category_title)
    public TextView activityTitle;
    @BindView(R.id.crop_advisory_category_recyclerView)
    public RecyclerView recyclerView;

    /**
     * Set in onCreate from the crop key extra and read again by onStageEventClicked to pass
     * crop.key on, so it is null until onCreate has run.
     */
    public Crop crop;


    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }

    @Override
    @OnClick(R.id.crop_advisory_category_homeUp)
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so the reverse slide replaces the default exit transition. The
        // toolbar home-up view is bound to this method too, so both ways back use the same
        // animation.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_advisory_category_weeks);
        // Binding has to follow setContentView because the annotated views are looked up in the
        // inflated layout. The bound fields stay null until this call.
        ButterKnife.bind(this);

        // Reuse the view model stored for this activity or create and store a new one.
        CategoryWeeksViewModel.Factory factory = new CategoryWeeksViewModel.Factory();
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = CategoryWeeksViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key takes the same prefix-plus-canonical-name form as ViewModelProvider's default
        // key, so a model kept across a configuration change is found again here instead of being
        // recreated.
        String viewModelKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel storedViewModel = viewModelStore.mMap.get(viewModelKey);
        if (CategoryWeeksViewModel.class.isInstance(storedViewModel)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ViewModelProvider.OnRequeryFactory requeryFactory = (ViewModelProvider.OnRequeryFactory) (Object) factory;
            }
        } else {
            storedViewModel = (Object) factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) (Object) factory).create(viewModelKey, CategoryWeeksViewModel.class)
                    : factory.create(CategoryWeeksViewModel.class);
            // If some other model was stored under this key, put returns it and onCleared gives it
            // the same teardown as a normal store clear.
            ViewModel previousViewModel = viewModelStore.mMap.put(viewModelKey, storedViewModel);
            if (previousViewModel != null) {
                previousViewModel.onCleared();
            }
        }
        CategoryWeeksViewModel viewModel = (CategoryWeeksViewModel) storedViewModel;

        String cropKeyExtra = getIntent().getStringExtra(EXTRA_CROP_KEY);
        // The screen cannot render without a crop, so a missing key fails at once instead of
        // failing later inside Crop.fromKey or the view model.
        if (cropKeyExtra == null) {
            throw new IllegalArgumentException("No crop key defined.");
        }
        crop = Crop.fromKey(cropKeyExtra);
        CropPresenter cropPresentation = CropPresentation.get(crop);
        cropIcon.setImageResource(cropPresentation.drawableRes);
        Drawable background = cropIcon.getBackground();
        int cropColor = ContextCompat.getColor(this, cropPresentation.primaryColor);
        // Only a GradientDrawable background gets a new stroke, 1 dp wide in the crop's primary
        // color. Any other kind of background is left as it is.
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            int strokeWidth = PhoneDisplayUtils.dpToPx(1, this);
            gradientDrawable.setStroke(strokeWidth, cropColor);
        }

        String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        if (category == null) {
            throw new IllegalArgumentException("No category defined in intent!");
        }
        CropAdvisoryEventCategory cropAdvisoryEventCategory = CropAdvisoryEventCategory.fromKey(category);
        activityTitle.setText(EventCategoryPresentation.get(cropAdvisoryEventCategory).title);

        // The row has six spans: a header takes all 6 and every other item takes 2, so three cells
        // share a row. For example, positions header, a, b, c, d give the rows [header], [a b c],
        // [d].
        GridLayoutManager layoutManager = new NpaGridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isPositionHeader(position) ? 6 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemDotDividers(this, adapter));
        recyclerView.addItemDecoration(new ItemPaddingDividers(this, adapter));
        recyclerView.setAdapter(adapter);

        // The observer is registered first and the key is set last, which starts the view model's
        // switchMap chains for this crop and category. Because the activity is the lifecycle
        // owner, updates stop once it is destroyed.
        viewModel.itemsLiveData.observe(this, this::bindStageList);
        CategoryWeeksViewModel.CropAndCategoryKey cropAndCategoryKey = new CategoryWeeksViewModel.CropAndCategoryKey();
        cropAndCategoryKey.crop = crop;
        cropAndCategoryKey.category = category;
        viewModel.cropAndCategoryLiveData.setValue(cropAndCategoryKey);
    }

    public final void bindStageList(List<CropAdvisoryItem> cropAdvisoryItems) {
        // A null list is ignored, so the adapter keeps whatever items it already shows.
        if (cropAdvisoryItems != null) {
            adapter.updateItems(cropAdvisoryItems);
        }
    }

    @Override
    public void onAddSowingDateClicked() {
        // Nothing to do
    }

    @Override
    public void onStageEventClicked(CropAdvisoryEventMinimal event) {
        // Passes the event id and this screen's crop key to the detail screen, then plays the
        // forward slide that mirrors the back slide in onBackPressed.
        startActivity(new CropAdvisoryEventDetailsActivity.IntentBuilder(this, event.getId(), crop.key).intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onPathogenEventClicked(int pathogenId, String cropEventCategory) {
        // Nothing to do
    }

    @Override
    public void onCategoryItemClicked(String categoryKey) {
        // Nothing to do
    }

    @Override
    public void onStageHeadClicked(int stageId) {
        // Nothing to do
    }
}
