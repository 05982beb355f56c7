/*
 * Binds the home-screen weather card from a HomeWeatherItemModel. When the model carries current
 * weather, each text and icon of the embedded weather view is filled from it. When it carries
 * none, the view is filled once with placeholder content, guarded by the view's isFakeWeatherShown
 * flag. The model's locationState then chooses between a permission prompt, a location-service
 * message, or neither, and whether a progress indicator shows. The ViewHolder opens the weather
 * screen on tap, records that the card was clicked, and tracks the event.
 */
package com.lanrotro.plantix.home.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.CurrentWeather;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.home.HomeFragment;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.home.model.HomeItemType;
import com.lanrotro.plantix.home.model.HomeWeatherItemModel;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.recyclerview.LifeCycleViewHolder;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.unit.TemperatureUnit;
import com.lanrotro.plantix.util.DateUtil;
import com.lanrotro.plantix.weather.activities.WeatherActivity;
import com.lanrotro.plantix.weather.data.WeatherIcon;
import com.lanrotro.plantix.weather.ui.CurrentWeatherHomeView;

import java.text.DateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Delegate for items of type WEATHER; the listener given to the constructor must be a HomeFragment
 * for the permission buttons to work.
 */
public class HomeWeatherItemDelegate extends AbsHomeItemDelegate {

    public HomeWeatherItemDelegate(HomeItemActionListener homeItemActionListener) {
        super(HomeItemType.WEATHER, homeItemActionListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.home_item_weather, parent));
    }

    @Override
    public void bindViewHolder(HomeItemModel item, RecyclerView.ViewHolder holder, Set payloads) {
        HomeWeatherItemModel model = (HomeWeatherItemModel) item;
        ViewHolder viewHolder = (ViewHolder) holder;

        CurrentWeather currentWeather = model.currentWeather;
        CurrentWeatherHomeView weatherView = viewHolder.weatherView;
        TemperatureUnit temperatureUnit = model.temperatureUnit;
        // The real-data branch clears the placeholder flag, so a later bind without weather fills
        // the placeholder again.
        if (currentWeather != null) {
            weatherView.isFakeWeatherShown = false;
            weatherView.temperatureTv.setText(ABTestUtils.TabsColoring.getFormattedTemperature(currentWeather.getTemperature(), temperatureUnit));

            Resources resources = weatherView.getResources();
            // DateUtil.DATE is a shared Date instance that is overwritten here with the sunset
            // instant before formatting.
            DateUtil.DATE.setTime(currentWeather.getSunsetTime());
            // Uses the device default locale's short time style, so the sunset text follows the
            // user's 12- or 24-hour preference.
            String sunsetTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(DateUtil.DATE);
            weatherView.sunsetTv.setText(resources.getString(R.string.weather_currently_sunset, sunsetTime));

            // A null address name falls through to the "today" string, which shows only the date.
            String addressName = LocationProvider.getLastKnownLocalizedAddressName(3L, TimeUnit.HOURS);
            String formattedDate = DateUtil.getFormattedAbsolute(currentWeather.getTime(), false);
            if (addressName != null) {
                weatherView.dateTv.setText(weatherView.getResources().getString(R.string.weather_currently_date, addressName, formattedDate));
            } else {
                weatherView.dateTv.setText(weatherView.getResources().getString(R.string.weather_currently_today, formattedDate));
            }

            Map<String, Boolean> farmingActivities = currentWeather.getFarmingActivities();
            // The map must be non-null because isEmpty is called directly. An empty map, or a tip
            // that comes back null, hides the tip line.
            if (!farmingActivities.isEmpty()) {
                CharSequence farmingTip = weatherView.createFarmingTip(farmingActivities);
                if (farmingTip != null) {
                    weatherView.activityTipTv.setText(farmingTip);
                    weatherView.activityTipTv.setVisibility(View.VISIBLE);
                } else {
                    weatherView.activityTipTv.setVisibility(View.GONE);
                }
            } else {
                weatherView.activityTipTv.setVisibility(View.GONE);
            }

            String summary = currentWeather.getSummary();
            // A null or empty summary hides the line, so no blank row is left.
            if (summary != null && !summary.isEmpty()) {
                weatherView.summaryTv.setText(summary);
                weatherView.summaryTv.setVisibility(View.VISIBLE);
            } else {
                weatherView.summaryTv.setVisibility(View.GONE);
            }

            double rainProbability = currentWeather.getRainProbability();
            // The probability is scaled by 100 and truncated, not rounded: 0.375 gives 37.5, then
            // (int) 37, shown as "37%".
            weatherView.rainProbTv.setText(String.format(Locale.getDefault(), "%d%%", (int) (rainProbability * 100.0)));
            weatherView.rainProbTv.setVisibility(View.VISIBLE);

            WeatherIcon icon = WeatherIcon.byKey(currentWeather.getIconId());
            // An icon id that byKey does not recognise clears the image so that a recycled holder
            // does not keep the previous icon.
            if (icon != null) {
                weatherView.iconImageView.setImageResource(icon.iconRes);
            } else {
                weatherView.iconImageView.setImageDrawable(null);
            }
        } else if (!weatherView.isFakeWeatherShown) {
            // Placeholder weather while no real data is available
            Budgie.t();
            weatherView.isFakeWeatherShown = true;
            // The placeholder date is the current time, since there is no weather timestamp to
            // show.
            weatherView.dateTv.setText(weatherView.getResources().getString(R.string.weather_currently_today, DateUtil.getFormattedAbsolute(System.currentTimeMillis(), false)));
            weatherView.temperatureTv.setText(ABTestUtils.TabsColoring.getFormattedTemperature(24.0, temperatureUnit));
            // The sunset label keeps its text but gets an empty time.
            weatherView.sunsetTv.setText(weatherView.getResources().getString(R.string.weather_currently_sunset, ""));
            weatherView.activityTipTv.setVisibility(View.GONE);
            weatherView.summaryTv.setVisibility(View.GONE);
            // Every optional line is hidden for the placeholder, and the icon is fixed to
            // CLEAR_DAY.
            weatherView.rainProbTv.setVisibility(View.GONE);
            weatherView.iconImageView.setImageResource(WeatherIcon.CLEAR_DAY.iconRes);
        }

        // Shows the permission prompt. The button text and click handler are set only when the
        // holder's context is an Activity; otherwise the button keeps whatever an earlier bind
        // gave it.
        if (model.locationState == 0) {
            viewHolder.permissionText.setText(R.string.home_card_weather_permission);
            viewHolder.permissionContent.setVisibility(View.VISIBLE);
            Context context = viewHolder.getContext();
            if (context instanceof Activity) {
                // Chooses "open settings" over "allow" when PlantixAuth says the settings dialog
                // should be shown for this activity.
                boolean shouldOpenSettings = PlantixAuth.shouldShowOpenSettingsDialog((Activity) context);
                viewHolder.permissionBtn.setText(shouldOpenSettings ? R.string.action_open_settings : R.string.action_allow);
                viewHolder.permissionBtn.setOnClickListener(view -> {
                    ((HomeFragment) homeItemActionListener).onRequestLocation();
                });
            }

        } else if (model.locationState == 1) {
            // Same group and same button action as the prompt above, but with the location-service
            // message and an OK label.
            viewHolder.permissionContent.setVisibility(View.VISIBLE);
            viewHolder.permissionText.setText(R.string.weather_no_location_service_message);
            viewHolder.permissionBtn.setText(R.string.action_ok);
            viewHolder.permissionBtn.setOnClickListener(view -> {
                ((HomeFragment) homeItemActionListener).onRequestLocation();
            });
        } else {
            // Any other locationState hides the whole permission group.
            viewHolder.permissionContent.setVisibility(View.GONE);
        }

        // The progress indicator is driven separately from the permission group, so state 3 shows
        // the progress with the group hidden.
        boolean showProgress = model.locationState == 3;
        viewHolder.progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Inner, non-static class: each holder keeps a reference to its enclosing delegate.
     */
    public class ViewHolder extends LifeCycleViewHolder {

        @BindView(R.id.home_item_weather_view)
        public CurrentWeatherHomeView weatherView;
        @BindView(R.id.home_item_weather_permissionGroup)
        public View permissionContent;
        @BindView(R.id.home_item_weather_permissionText)
        public TextView permissionText;
        @BindView(R.id.home_item_weather_permissionBtn)
        public AppCompatButton permissionBtn;
        @BindView(R.id.home_item_weather_progress)
        public View progress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The debouncing listener drops a click that arrives while a previous click is still
            // being handled, so a quick double tap starts one weather screen.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    Context context = getContext();
                    WeatherActivity.start(context);
                    // The slide animation is applied only when the context is an Activity, because
                    // overridePendingTransition exists only on Activity.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                    ((PeatPreferences.PreferenceImpl) PeatPreferences.HOME_WEATHER_CARD_CLICKED).set(true);
                    // The card-clicked preference is written before the tracking event; both run
                    // on every accepted tap.
                    Firebase.track("home_card_weather", null);
                }
            });
            // A fixed tag lets the card be found by tag lookups elsewhere.
            view.setTag("HOME_WEATHER_CARD");
        }
    }
}
