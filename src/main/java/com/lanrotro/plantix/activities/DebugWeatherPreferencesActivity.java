/*
 * A debug screen that lists every stored weather record and lets the user pull down to request a
 * fresh weather update. A pull-to-refresh calls WeatherService.updateNow(), and the result comes
 * back as a WeatherUpdateEvent on the default EventBus, which onEvent receives on the main thread.
 * onEvent shows a toast, rebuilds the list when the update succeeded or was already current, and
 * always stops the refresh spinner. The list is a snapshot: each Adapter copies WeatherLoader's
 * raw data once when it is built, so the screen changes only when setTheAdapter installs a new
 * Adapter.
 */
package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.WeatherService;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.events.WeatherUpdateEvent;
import com.lanrotro.plantix.weather.backend.persistence.WeatherLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugWeatherPreferencesActivity extends Activity {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout root;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new SwipeRefreshLayout(this);
        root.setBackgroundColor(getResources().getColor(R.color.primary_light));
        // The SwipeRefreshLayout is the whole content view, and the RecyclerView inside it is the
        // scrolling child that the pull gesture is tied to.
        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setTheAdapter();

        // Registering here means onResume's isRegistered check skips registration on the first
        // resume, so the activity is not registered a second time.
        EventBus.getDefault().register(this);

        root.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is refreshed here. The spinner keeps running until onEvent receives the
                // resulting WeatherUpdateEvent.
                WeatherService.updateNow();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherUpdateEvent weatherUpdateEvent) {
        // The failure cases only show a toast and keep the current list. ALREADY_UPDATED and
        // SUCCESS reload it from WeatherLoader.
        switch (weatherUpdateEvent.result) {
            case FAILED:
                Toaster.showLongText(R.string.weather_update_failed);
                break;

            case FAILED_NO_LOCATION:
                Toaster.showLongText(R.string.weather_update_location_failed);
                break;

            case ALREADY_UPDATED:
                Toaster.showShortDebugText("Weather updated [Already]");
                setTheAdapter();
                break;

            case SUCCESS:
                Toaster.showShortDebugText("Weather updated");
                setTheAdapter();
                break;
        }

        // Runs after the switch for every event, whatever the result, so the spinner started by
        // the pull gesture is always dismissed.
        root.post(new Runnable() {
            @Override
            public void run() {
                root.setRefreshing(false);
            }
        });
    }

    /**
     * Each call builds a new Adapter, which re-reads WeatherLoader's data. Posting defers the swap
     * to the view's message queue instead of running it inside the current callback.
     */
    private void setTheAdapter() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(new Adapter());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events are delivered only while the activity is in the foreground. onResume registers it
        // again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds its row view in code instead of inflating a layout, and keeps a direct reference to
     * the single TextView for bind().
     */
    private static class DebugVH extends RecyclerView.ViewHolder {
        TextView textView;

        static DebugVH create(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(context);
            root.addView(textView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding and the bottom margin below are raw pixel values, not dp, so their visual
            // size changes with screen density.
            root.setPadding(32, 16, 32, 16);
            root.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.bottomMargin = 8;
            root.setLayoutParams(lp);


            DebugVH vh = new DebugVH(root);
            vh.textView = textView;
            return vh;
        }

        DebugVH(View itemView) {
            super(itemView);
        }

        public void bind(int position, WeatherData data) {
            // Produces text such as "[0] CityName [readable date]", using the value returned by
            // getCreatedAtAsReadableString().
            textView.setText("[" + position + "] " + data.getCityName() + " [" + data.getCreatedAtAsReadableString() + "]");
        }
    }

    private class Adapter extends RecyclerView.Adapter<DebugVH> {
        final List<WeatherData> weatherDatas = new ArrayList<>();

        public Adapter() {
            // The list is copied once, so later changes in WeatherLoader do not show until
            // setTheAdapter replaces this adapter.
            weatherDatas.addAll(WeatherLoader.getInstance().getRawWeatherData());
        }

        @Override
        public DebugVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return DebugVH.create(parent.getContext());
        }

        @Override
        public void onBindViewHolder(DebugVH holder, int position) {
            WeatherData data = weatherDatas.get(position);
            // The label uses getAdapterPosition() while the data uses the position argument. Both
            // are expected to match during a normal bind.
            holder.bind(holder.getAdapterPosition(), data);
        }

        @Override
        public int getItemCount() {
            return weatherDatas.size();
        }
    }
}
