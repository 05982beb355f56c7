/*
 * Drives the weather screen through a head view, an hourly graph, a day-trend forecast graph and a
 * bottom button group. start() inflates the weather layout on a background task and adds it to the
 * scroll view. A second task then obtains the WeatherLoader, and onLoadingDone binds the views and
 * either shows stored data or requests a fresh update. Three fields form the shared state that
 * picks which hourly graph is drawn: currentGraphType, currentForecastRange and currentPart (first
 * or last half of the day). The pairs resume()/pause() and start()/destroy() bracket event
 * delivery and the loading tasks.
 */
package com.lanrotro.plantix.weather.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.WeatherService;
import com.lanrotro.plantix.weather.backend.data.WeatherForecastMap;
import com.lanrotro.plantix.weather.backend.events.WeatherUpdateEvent;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.backend.persistence.ForecastRange;
import com.lanrotro.plantix.weather.backend.persistence.WeatherLoader;
import com.lanrotro.plantix.weather.data.DayHoursGraphsDataSet;
import com.lanrotro.plantix.weather.data.GraphType;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;
import com.lanrotro.plantix.weather.data.graphs.adapter.DayTrendGraphsAdapter;
import com.lanrotro.plantix.weather.ui.graph.GraphViewGroup;
import com.lanrotro.plantix.weather.ui.head.LowApiHeadController;
import com.lanrotro.plantix.weather.ui.head.NormalHeadController;
import com.lanrotro.plantix.weather.ui.head.WeatherHeadController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the head's scroll listener, so each head movement can slide the button group and
 * swap the two subhead indicators.
 */
public class WeatherUiController implements WeatherHeadController.HeadScrolledListener {
    private static final int WEATHER_UI_LAYOUT = R.layout.weather_ui;
    private static final PLogger LOG = PLogger.forClass(WeatherUiController.class);
    private final View root;
    private final Activity activity;
    private final LayoutInflater inflater;
    private final TapResponsiveNestedScrollView container;
    private final SwipeRefreshLayout refreshLayout;
    private final View loadingView;
    private final View buttonGroupContainer;
    private final WeatherButtonGroup buttonGroup;
    private final WeatherHeadController headControl;
    /**
     * The graph type, forecast range and hour part together pick the data set shown in hoursGraph.
     */
    private GraphType currentGraphType = GraphType.Temperature;
    private HourPart currentPart = HourPart.First;
    private AsyncTask<Void, Void, WeatherUiRoot> uiLoader;
    private WeatherLoaderAsync weatherLoaderAsync;
    private WeatherLoader weatherLoader;
    private View leftPartSwitchBtn;
    private View rightPartSwitchBtn;
    private DayTrendGraphsAdapter forecastAdapter;
    private WeatherUiRoot weatherUi;
    private ViewGroup dailySubheadIndicator;
    private ViewGroup hourlySubheadIndicator;
    private GraphViewGroup hoursGraph;
    private GraphViewGroup forecastGraph;
    private ForecastRange currentForecastRange = ForecastRange.today;
    /**
     * Set by resume() and cleared by pause(). Failure toasts appear only while this is true.
     */
    private boolean isVisible;
    private WeatherForecastMap forecastDataSets = WeatherForecastMap.empty();
    /**
     * Tracks whether the button group is currently slid in, so each show or hide animation starts
     * once per threshold crossing.
     */
    private boolean buttonGroupSeen = false;
    /**
     * Below Jelly Bean a LowApiHeadController is used, and the button group is not offset at
     * start.
     */
    private boolean isLowApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;


    public WeatherUiController(View root, Activity activity) {
        this.root = root;
        this.activity = activity;
        this.inflater = LayoutInflater.from(root.getContext());
        this.container = (TapResponsiveNestedScrollView) root.findViewById(R.id.weather_scroll_view);
        this.refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh_layout);
        this.loadingView = root.findViewById(R.id.screen_loading);
        this.buttonGroupContainer = root.findViewById(R.id.bottom_button_group_container);
        this.buttonGroup = (WeatherButtonGroup) root.findViewById(R.id.bottom_button_group);

        headControl = createHeadController(root, container);
        headControl.setHeadScrolledListener(this);
        container.setOnScrollChangeListener(new ContentScrollListener(headControl));
        container.setTapListener(headControl);

        initButtons();
        // Returning true consumes every touch, so content under the loading overlay cannot be
        // tapped while it is visible.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void start(final Rect bounds) {

        // The initial half of the day follows the hour range judged most suitable for the current
        // time.
        currentPart = HourPart.byDayHourRange(DayHourRange.getMostSuitableRangeForNow());

        uiLoader = new AsyncTask<Void, Void, WeatherUiRoot>() {

            @Override
            protected void onPreExecute() {
                loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the container laid out while it is hidden.
                // Pull-to-refresh stays disabled until onLoadingDone.
                container.setVisibility(View.INVISIBLE);
                refreshLayout.setEnabled(false);
                super.onPreExecute();
            }


            @Override
            protected WeatherUiRoot doInBackground(Void... params) {
                // The container is passed only for layout params (attach is false). Attaching
                // happens in onPostExecute on the main thread.
                return (WeatherUiRoot) inflater.inflate(WEATHER_UI_LAYOUT, container, false);
            }

            @Override
            protected void onPostExecute(WeatherUiRoot weatherUiRoot) {
                // destroy() cancels this task, and the check keeps a cancelled load from touching
                // views.
                if (!isCancelled()) {
                    weatherUi = weatherUiRoot;
                    container.addView(weatherUiRoot);
                    weatherUi.adjustHeights(bounds);
                    headControl.setWeatherUi(weatherUi);
                    headControl.dismissHead();

                    // The data loader starts only after the layout exists, because onLoadingDone
                    // looks its views up inside this content.
                    weatherLoaderAsync = createWeatherLoader(weatherUi);
                    weatherLoaderAsync.execute();
                }
            }
        };
        uiLoader.execute();
    }

    private WeatherLoaderAsync createWeatherLoader(View view) {
        return new WeatherLoaderAsync(view);
    }

    @Override
    public void onHeadScrolled(float currentTransition, final int scrollY) {
        // Rounds to one decimal, e.g. 0.96 becomes 1.0 and counts as fully scrolled, while 0.74
        // becomes 0.7 and hides the buttons.
        final float roundedTransition = Math.round(currentTransition * 10f) / 10f;
        LOG.d("Current transition: " + roundedTransition);

        buttonGroupContainer.post(new Runnable() {
            @Override
            public void run() {
                // apply button group animation
                if(roundedTransition >= 1f && !buttonGroupSeen){
                    buttonGroupSeen = true;
                    buttonGroupContainer.clearAnimation();
                    buttonGroupContainer.animate().translationY(0).start();
                }else if(roundedTransition <= 0.75f && buttonGroupSeen){
                    buttonGroupSeen = false;
                    buttonGroupContainer.clearAnimation();
                    // Sliding down by 56dp matches the starting offset set in initButtons.
                    buttonGroupContainer.animate().translationY(buttonGroupContainer.getResources().getDimensionPixelSize(R.dimen.d_56dp)).start();
                }
            }
        });

        // hourlySubheadIndicator is assigned in initUi, so this part relies on loading having
        // finished.
        Rect currentHeadRect = headControl.getCurrentHeadRect();
        Rect subheadRect = new Rect();
        hourlySubheadIndicator.getGlobalVisibleRect(subheadRect);
        // Trimming 20px off the bottom lets the subhead count as covered slightly before the head
        // fully overlaps it.
        subheadRect.bottom = subheadRect.bottom - 20;

        boolean isSubheadBehindHead = currentHeadRect.contains(subheadRect);

        if (isSubheadBehindHead) {
            hourlySubheadIndicator.setVisibility(View.INVISIBLE);
            // While the hourly subhead is behind the head, the daily indicator shows the same
            // graph-type view in its place.
            dailySubheadIndicator.setVisibility(View.VISIBLE);
        } else {
            hourlySubheadIndicator.setVisibility(View.VISIBLE);
            dailySubheadIndicator.setVisibility(View.GONE);
        }
    }

    private WeatherHeadController createHeadController(View root, TapResponsiveNestedScrollView container) {
        return isLowApi ? new LowApiHeadController(root, container) : new NormalHeadController(root, container);
    }

    private void initButtons() {

        if (!isLowApi) {
            // On newer APIs the button group starts pushed 56dp down, out of view, until
            // onHeadScrolled reveals it.
            buttonGroupContainer.setTranslationY(root.getResources().getDimensionPixelSize(R.dimen.d_56dp));
        } else {
            buttonGroupContainer.setTranslationY(0);
        }

        buttonGroup.setButtonListener(new WeatherButtonGroup.ButtonListener() {
            @Override
            public void onButtonSelected(WeatherButtonGroup.Button button) {
                LOG.d("Select: " + button);
                switchGraphType(button.graphType);
            }
        });
        // If the listener fires here, switchGraphType returns early because weatherLoader is still
        // null. Only the button's selection state changes.
        buttonGroup.selectButton(WeatherButtonGroup.Button.getBy(currentGraphType));
    }

    private void switchGraphType(GraphType graphType) {
        // Graph switching is ignored until onLoadingDone has stored the loader.
        if (weatherLoader == null) {
            LOG.e("weatherLoader is null!");
            return;
        }

        // Reselecting the active type would rebuild both adapters for nothing.
        if (currentGraphType == graphType) {
            LOG.v("ignore, currentGraphType == graphType.");
            return;
        }

        currentGraphType = graphType;
        updateUi();
    }

    private void updateSubhead() {
        // Both indicators get a freshly inflated view for the current type, tagged with that type.
        hourlySubheadIndicator.setTag(currentGraphType);
        hourlySubheadIndicator.removeAllViews();
        hourlySubheadIndicator.addView(currentGraphType.inflateIndicatorView(hourlySubheadIndicator));

        dailySubheadIndicator.setTag(currentGraphType);
        dailySubheadIndicator.removeAllViews();
        dailySubheadIndicator.addView(currentGraphType.inflateIndicatorView(dailySubheadIndicator));
    }


    private void onLoadingDone(WeatherLoader weatherLoader, View content) {
        // A null content is reported and aborts the load. Refresh then stays disabled and the
        // loading overlay stays up.
        if (content == null) {
            FirebaseException.printAndReport(new IllegalArgumentException("content must not be null!"));
            return;
        }
        this.weatherLoader = weatherLoader;
        initUi(content);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);

        // With no stored data an update is requested. The screen then stays on the loading view
        // until a SUCCESS event reloads it or the 10-second timer in updateWeather hides the
        // overlay.
        if (weatherLoader.hasAnyData()) {
            updateDataInUi(weatherLoader);
        } else {
            LOG.d("updateWeather");
            updateWeather();
        }
    }

    private void updateDataInUi(WeatherLoader weatherLoader) {
        LOG.d("updateDataInUi");
        forecastDataSets = weatherLoader.getForecastDataSets();
        updateUi();
        // The head is always initialised from today's data. Its callback reveals the content and
        // fades the loading overlay, setting it GONE after the fade.
        headControl.initTodayHead(forecastDataSets.get(ForecastRange.today), currentPart.getClockRange(), new Runnable() {
            @Override
            public void run() {
                headControl.showHead();
                container.setVisibility(View.VISIBLE);
                loadingView.animate()
                        .alpha(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                loadingView.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }
        });
    }


    private void initUi(View content) {
        hourlySubheadIndicator = (ViewGroup) content.findViewById(R.id.hourly_subhead_indicator_container);
        dailySubheadIndicator = (ViewGroup) content.findViewById(R.id.daily_subhead_indicator_container);
        leftPartSwitchBtn = content.findViewById(R.id.leftPartSwitchBtn);
        rightPartSwitchBtn = content.findViewById(R.id.rightPartSwitchBtn);
        hoursGraph = (GraphViewGroup) content.findViewById(R.id.hour_graph);
        forecastGraph = (GraphViewGroup) content.findViewById(R.id.forecast_graph);
        forecastGraph.setPositionClickListener(new GraphViewGroup.PositionClickListener() {
            @Override
            public void onPositionClick(int clickedPosition) {
                // Forecast graph position i maps to ForecastRange.values()[i], so the graph's
                // positions follow the enum order.
                currentForecastRange = ForecastRange.values()[clickedPosition];
                updateHoursAdapter();
                updateInnerGraphIndicator();
            }
        });


        leftPartSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleLeftBtn already hides this button at the limit; the check also guards
                // clicks that arrive anyway.
                if (!isMaximumLeft()) {
                    switchPartToLeft();
                }
            }
        });
        rightPartSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMaximumRight()) {
                    switchPartToRight();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateWeather();
            }
        });

    }


    private boolean isMaximumLeft() {
        // The leftmost slot is the first half of today.
        return currentForecastRange == ForecastRange.today && currentPart == HourPart.First;
    }


    private boolean isMaximumRight() {
        return currentForecastRange == ForecastRange.getLast() && currentPart == HourPart.Last;
    }


    /**
     * Moving right from the last half first advances the day. switchPart then flips to First, e.g.
     * today/Last becomes next()/First.
     */
    private void switchPartToRight() {
        if (currentPart == HourPart.Last) {
            currentForecastRange = currentForecastRange.next();
        }
        switchPart();
    }

    /**
     * Flips between the two halves, then redraws the hourly graph and moves the forecast indicator
     * to match.
     */
    private void switchPart() {
        if (currentPart == HourPart.Last) {
            currentPart = HourPart.First;
        } else {
            currentPart = HourPart.Last;
        }
        updateHoursAdapter();
        updateInnerGraphIndicator();
    }


    /**
     * Rebuilds everything shown for the current graph type: subheads, hourly graph and forecast
     * graph.
     */
    private void updateUi() {
        weatherUi.setVisibility(View.VISIBLE);
        updateSubhead();
        updateHoursAdapter();
        updateForecastAdapter();
    }

    private void updateInnerGraphIndicator() {
        if (forecastAdapter != null) {
            forecastAdapter.updateForecastIndicator(currentForecastRange, currentPart);
            // The forecast graph's selected position is the current range's ordinal, matching the
            // click mapping in initUi.
            forecastAdapter.select(currentForecastRange.ordinal());
        }
    }


    private void switchPartToLeft() {
        if (currentPart == HourPart.First) {
            currentForecastRange = currentForecastRange.prev();
        }
        switchPart();
    }

    private void updateForecastAdapter() {
        LOG.d("Update forecast");
        LOG.d("forecastDataSets keys: " + forecastDataSets.keySet());
        LOG.d("forecastDataSets values: " + forecastDataSets.values());

        // A new adapter is built for each update. After rendering it selects position 0, and
        // updateInnerGraphIndicator then moves the selection to the current range.
        forecastAdapter = new DayTrendGraphsAdapter(forecastDataSets, currentGraphType);
        forecastGraph.setAdapter(forecastAdapter, new GraphViewGroup.RenderCallback() {
            @Override
            public void onRenderDone(GraphViewAdapter graphViewAdapter) {
                forecastGraph.start();
                forecastAdapter.select(0);
                updateInnerGraphIndicator();
            }
        });
    }

    private void updateHoursAdapter() {
        WeatherDayDataSet weatherDay = forecastDataSets.get(currentForecastRange);
        // If the current day or half has no data, nothing below runs, so the buttons and head keep
        // their previous state.
        DayHoursGraphsDataSet hoursData = currentPart.getFrom(weatherDay);
        LOG.d("Update hours");
        if (hoursData == null) {
            LOG.d("hoursData is Still null!");
            return;
        }
        handleLeftBtn();
        handleRightBtn();

        // The head shows the selected day with the clock range of the current half.
        headControl.setHeadData(weatherDay, currentPart.getClockRange());

        GraphViewAdapter hoursFrom = currentGraphType.getHoursFrom(hoursData);
        hoursGraph.setAdapter(hoursFrom, new GraphViewGroup.RenderCallback() {
            @Override
            public void onRenderDone(GraphViewAdapter graphViewAdapter) {
                hoursGraph.start();
            }
        });
    }


    private void handleRightBtn() {
        if (currentPart == HourPart.Last && currentForecastRange == ForecastRange.getLast()) {
            rightPartSwitchBtn.setVisibility(View.INVISIBLE);
        } else {
            rightPartSwitchBtn.setVisibility(View.VISIBLE);
        }
    }


    private void handleLeftBtn() {
        if (currentPart == HourPart.First && currentForecastRange == ForecastRange.today) {
            leftPartSwitchBtn.setVisibility(View.INVISIBLE);
        } else {
            leftPartSwitchBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Forwards the scroll view's vertical offset to the head controller, which moves the head
     * accordingly.
     */
    private class ContentScrollListener implements NestedScrollView.OnScrollChangeListener {
        private final WeatherHeadController headControl;

        ContentScrollListener(WeatherHeadController headControl) {
            this.headControl = headControl;
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            headControl.onScroll(scrollY);
        }
    }

    /**
     * Fetches the WeatherLoader instance off the main thread, then hands it and the content view
     * to onLoadingDone.
     */
    private class WeatherLoaderAsync extends AsyncTask<Void, Void, WeatherLoader> {
        private final View content;

        WeatherLoaderAsync(View content) {

            this.content = content;
        }

        @Override
        protected WeatherLoader doInBackground(Void... params) {
            return WeatherLoader.getInstance();
        }

        @Override
        protected void onPostExecute(WeatherLoader weatherLoader) {
            if (!isCancelled()) {
                LOG.d("Updating views.");
                onLoadingDone(weatherLoader, content);
            }
        }
    }


    public void resume() {
        isVisible = true;
        // The WeatherUpdateEvent subscription is sticky, so the last posted update is delivered
        // right after registering.
        EventBus.getDefault().register(this);
    }

    public void pause() {
        isVisible = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests a service update. A 10-second timer then hides the loading view and the refresh
     * spinner whatever the outcome.
     */
    public void updateWeather() {
        LOG.t("updateWeather()");
        WeatherService.updateNow();
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        }, DateUtils.SECOND_IN_MILLIS * 10);
    }

    /**
     * Cancelling both tasks makes their onPostExecute skip all view work.
     */
    public void destroy() {
        if (uiLoader != null) {
            uiLoader.cancel(true);
        }
        if (weatherLoaderAsync != null) {
            weatherLoaderAsync.cancel(true);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherUpdateEvent weatherUpdateEvent) {
        LOG.i("Weather was updated while user is on weather fragment");
        WeatherUpdateEvent.Result result = weatherUpdateEvent.result;
        LOG.d("Result = " + result);
        switch (result) {
            case SUCCESS:
                updateWeatherUiOnMainThread();
                break;
            case FAILED:
                if (isVisible) {
                    Toaster.showLongText(R.string.weather_update_failed);
                }
                postDismissRefreshIndicator();
                break;
            case ALREADY_UPDATED:
                postDismissRefreshIndicator();
                break;
            case FAILED_NO_LOCATION:
                if (isVisible) {
                    Toaster.showLongText(R.string.weather_update_location_failed);
                }
                postDismissRefreshIndicator();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.WeatherSettingsChangedEvent settingsChangedEvent) {
        LOG.d("settingsChangedEvent");
        // Uses the loader stored by onLoadingDone, so this event is expected only after loading
        // has finished.
        weatherLoader.clearForecast();
        updateDataInUi(weatherLoader);
        // Removing the sticky copy keeps the event from being delivered again on the next
        // resume().
        settingsChangedEvent.removeStickyFromBus();
    }



    private void updateWeatherUiOnMainThread() {
        // A finishing activity gets no reload.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createWeatherLoader(weatherUi).execute();
                }
            });
        }
    }

    private void postDismissRefreshIndicator() {
        // The post defers the spinner change to the refresh layout's UI thread.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    /**
     * Splits a day into two halves. Each half knows how to pick its hourly data from a day data
     * set and the start and end times shown in the head.
     */
    public enum HourPart {
        First {
            @Override
            DayHoursGraphsDataSet getFrom(WeatherDayDataSet hoursData) {
                return hoursData.getFirstPartDayGraphsData();
            }

            @Override
            WeatherHeadView.ClockRangeHolder getClockRange() {
                DayHourRange[] rangesToStart = DayHourRange.firstHalf.toArray(new DayHourRange[0]);
                return collectRangeString(rangesToStart);
            }
        }, Last {
            @Override
            DayHoursGraphsDataSet getFrom(WeatherDayDataSet hoursData) {
                return hoursData.getLastPartDayGraphsData();
            }

            @Override
            WeatherHeadView.ClockRangeHolder getClockRange() {
                DayHourRange[] rangesToStart = DayHourRange.lastHalf.toArray(new DayHourRange[0]);
                return collectRangeString(rangesToStart);
            }
        };

        /**
         * Takes the time strings of the first and last ranges, e.g. ranges A, B, C give the holder
         * (A's time, C's time). An empty array would fail.
         */
        private static WeatherHeadView.ClockRangeHolder collectRangeString(DayHourRange[] rangesToStart) {
            DayHourRange first = rangesToStart[0];
            DayHourRange last = rangesToStart[rangesToStart.length - 1];
            return new WeatherHeadView.ClockRangeHolder(first.getTimeString(), last.getTimeString());
        }

        /**
         * Any range not in lastHalf, including null, maps to First.
         */
        static HourPart byDayHourRange(DayHourRange hourRange) {
            LOG.d("byDayHourRange for " + hourRange);
            HourPart part;
            if (DayHourRange.lastHalf.contains(hourRange)) {
                part = Last;
                LOG.d("Return " + part);
            } else {
                part = First;
                LOG.d("Return " + part);
            }
            return part;
        }

        abstract DayHoursGraphsDataSet getFrom(WeatherDayDataSet hoursData);

        abstract WeatherHeadView.ClockRangeHolder getClockRange();
    }

}
