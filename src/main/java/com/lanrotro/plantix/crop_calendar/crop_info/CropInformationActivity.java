/*
 * Shows the growing details of one crop, chosen by a key passed in the launching intent. onCreate
 * resolves the key to a host for the toolbar title, starts a Room live query on the crop table
 * filtered by host id, maps each result through the crop repository and observes it with
 * onBindData, showing a spinner in the meantime. onBindData fills the text and icon views from the
 * entity, using the selected temperature unit, a CultivationType lookup and spans that highlight
 * the pH range values, then swaps the spinner for the content.
 */
package com.lanrotro.plantix.crop_calendar.crop_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.Transformations;

import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.crop_calendar.data.Intensity;
import com.lanrotro.plantix.data.database.room.daos.CropDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.CropDao_Impl$3;
import com.lanrotro.plantix.data.database.room.entities.CropEntity;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.repositories.WeatherRepositoryImpl;
import com.lanrotro.plantix.repositories.crop.CropRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.unit.TemperatureUnit;

import java.util.Locale;

public class CropInformationActivity extends SecondLevelActivity {

    /**
     * Intent extra key prefixed with this class's fully qualified name so it does not collide with
     * other screens' extras; its value is the crop's host key string.
     */
    public static final String EXTRA_CROP = CropInformationActivity.class.getName() + ".EXTRA_CROP";
    @BindView(R.id.activity_crop_information_descrText)
    public TextView descriptionTv;
    @BindView(R.id.activity_crop_information_wateringValue)
    public TextView wateringTv;
    @BindView(R.id.activity_crop_information_durationValue)
    public TextView durationTv;
    @BindView(R.id.activity_crop_information_cultivationTypeIcon)
    public ImageView cultivationTypeImage;
    @BindView(R.id.activity_crop_information_cultivationTypeValue)
    public TextView cultivationTypeTv;
    @BindView(R.id.activity_crop_information_laborIntenseValue)
    public TextView laborTv;
    @BindView(R.id.activity_crop_information_tempMax)
    public TextView maxTempTv;
    @BindView(R.id.activity_crop_information_tempMin)
    public TextView minTempTv;
    @BindView(R.id.activity_crop_information_soilDescrText)
    public TextView soilTv;
    @BindView(R.id.activity_crop_information_phInfo)
    public TextView phTv;
    @BindView(R.id.activity_crop_information_progress)
    public View progress;
    @BindView(R.id.activity_crop_information_scrollView)
    public View content;

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }

    @Override
    public void onBackPressed() {
        // The reverse slide animation is set after the base class has finished the back
        // navigation, replacing the default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_information);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        // A missing intent or extra ends the screen with an exception; an extra that is present
        // but set to null passes this check and reaches the query below.
        if (intent == null || !intent.hasExtra(EXTRA_CROP)) {
            throw new IllegalStateException("No crop defined in Intent!");
        }
        final String cropKey = intent.getStringExtra(EXTRA_CROP);
        final Hosts host = Hosts.getByKey(cropKey, Hosts.ADDITIONAL);
        final String cropName = host.getTranslation(getResources());
        setToolbarTitle(getString(R.string.cc_crop_information_title, cropName));

        // Observe the crop row for this host id and map it to the crop details.
        final CropRepositoryImpl cropRepo = (CropRepositoryImpl) InjectorUtils.getCropRepo();
        final CropDao_Impl cropDao = (CropDao_Impl) cropRepo.cropDao;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM crop WHERE host_id = ?", 1);
        // A null key binds SQL NULL, and host_id = NULL is never true in SQL, so the query then
        // matches no row.
        if (cropKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cropKey);
        }
        // Room's invalidation tracker runs the query callable again whenever the crop table is
        // marked changed, so the screen is re-bound after each write; each result passes through
        // the repository mapping before onBindData, and the observer is tied to this activity's
        // lifecycle.
        Transformations.map(cropDao.__db.mInvalidationTracker.createLiveData(new String[]{"crop"},
                false, new CropDao_Impl$3(cropDao, query)),
                crop -> cropRepo._lambda$getCropDetails$0$CropRepositoryImpl(cropKey, (CropEntity) crop))
                .observe(this, this::onBindData);
        // LiveData delivers to this owner only once it is started, which is after onCreate
        // returns, so the spinner shown here stays until the first non-null crop reaches
        // onBindData.
        progress.setVisibility(View.VISIBLE);

        final Bundle params = new Bundle();
        // Sent on every creation, including recreation after a configuration change, with the crop
        // key as its only parameter.
        params.putString("crop_id", cropKey);
        Firebase.track("guide_crop_info_opened", params);
    }

    public final void onBindData(CropEntity crop) {
        // A null crop leaves the spinner visible and the content hidden.
        if (crop == null) {
            return;
        }
        // The temperature unit is read on every bind, so a later emission picks up a unit changed
        // in the meantime.
        final TemperatureUnit selectedUnit = ((WeatherRepositoryImpl) InjectorUtils.getWeatherRepo())
                .getSelectedTempUnit();

        descriptionTv.setText(crop.description);
        final Intensity watering = Intensity.byKey(crop.wateringIntensity);
        wateringTv.setText(watering.name);
        // Cycle lengths are formatted with the default locale so the digits follow the device's
        // number format.
        durationTv.setText(getString(R.string.cc_crop_information_cycle_duration,
                String.format(Locale.getDefault(), "%d", crop.cycleLengthMin),
                String.format(Locale.getDefault(), "%d", crop.cycleLengthMax)));

        final String cultivationTypeKey = crop.cultivationType;
        boolean cultivationTypeSet = false;
        // Matching ignores case, so a stored "Transplanted" maps to TRANSPLANTED; the loop stops
        // at the first hit.
        for (CultivationType cultivationType : CultivationType.values()) {
            if (cultivationType.key.equalsIgnoreCase(cultivationTypeKey)) {
                cultivationTypeTv.setText(cultivationType.nameRes);
                cultivationTypeImage.setImageResource(cultivationType.iconRes);
                cultivationTypeSet = true;
                break;
            }
        }

        // Any key that matches no enum value throws here, including null, because
        // equalsIgnoreCase(null) returns false; the views below are then left unset.
        if (!cultivationTypeSet) {
            throw new IllegalArgumentException("No supported cultivation type for key: " + cultivationTypeKey);
        }

        final Intensity labor = Intensity.byKey(crop.laborIntensity);
        laborTv.setText(labor.name);
        maxTempTv.setText(getString(R.string.cc_crop_information_temp_max,
                ABTestUtils.TabsColoring.getFormattedTemperature(crop.tempGrowthMax, selectedUnit)));
        minTempTv.setText(getString(R.string.cc_crop_information_temp_min,
                ABTestUtils.TabsColoring.getFormattedTemperature(crop.tempGrowthMin, selectedUnit)));
        soilTv.setText(crop.soilDescription);

        String ph = getString(R.string.cc_crop_information_ph_value);
        String phFrom = ABTestUtils.TabsColoring.formatFloatingPoint(crop.phRangeFrom);
        String phTo = ABTestUtils.TabsColoring.formatFloatingPoint(crop.phRangeTo);
        // The indices locate each value in the formatted text, which requires %1$s to come before
        // %2$s, each once: for a template such as "pH %1$s - %2$s" with values 5.5 and 7.0,
        // phFromIndex is 3 and phToIndex is 10 - 4 + 3 = 9, where 7.0 starts in "pH 5.5 - 7.0".
        int phFromIndex = ph.indexOf("%1$s");
        // Shift by the length difference between the "%1$s" placeholder and the inserted value.
        int phToIndex = ph.indexOf("%2$s") - 4 + phFrom.length();
        final SpannableStringBuilder spannable = new SpannableStringBuilder(String.format(ph, phFrom, phTo));
        // Only the two numeric values get the heading text appearance; the rest of the string
        // keeps the TextView's own style.
        spannable.setSpan(new TextAppearanceSpan(this, R.style.Plantix_H6), phFromIndex, phFromIndex + phFrom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.Plantix_H6), phToIndex, phToIndex + phTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phTv.setText(spannable);

        // The content becomes visible only after every field has been filled, so a partly bound
        // screen is not shown.
        progress.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }
}
