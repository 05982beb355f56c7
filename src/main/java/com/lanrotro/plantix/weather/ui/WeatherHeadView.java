/*
 * Weather header whose children are moved, faded, resized and recoloured between two states by one
 * transition value clamped to 0..1. At 0 it shows the selected day's date, clock range,
 * temperature, sky and wind in dark colours. At 1 it shows today's date, time and temperature in
 * white, with a larger city name. setViewTransition drives handleTrans, which first computes the
 * shared interpolated colours and then calls the per-group transition methods that read them.
 * onFinishInflate must run before set or initWith, since it looks up every child view and loads
 * the sizes, icons and colours.
 */
package com.lanrotro.plantix.weather.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.EasyTintableImageView;
import com.lanrotro.plantix.util.PeatDrawableHelper;
import com.lanrotro.plantix.util.PhoneDisplayUtils;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;

public class WeatherHeadView extends FrameLayout {
    private static final PLogger LOG = PLogger.forClass(WeatherHeadView.class);

    private static final String DUMMY_TIME = "15:00";
    private int colorWhite;
    private int colorGreyDark;
    private int colorGrey;
    private ArgbEvaluator whiteToGreyDarkEvaluator;
    private ArgbEvaluator whiteToGreyEvaluator;
    private float maxCitySize;
    private float minCitySize;
    /**
     * -1 means no transition has been applied yet; any value passed through setCurrentTransition
     * lands in 0..1.
     */
    private float currentTrans = -1;
    private Drawable dateIcon;
    private Drawable clockIcon;
    private Drawable skyIcon;
    private Drawable windIcon;

    private TextView cityTv;
    private TextView temeratureTv;
    private ImageView temeratureIconIv;
    private TextView skyTv;
    private TextView dateTv;
    private TextView clockTv;
    private View windSkyContainer;
    private TextView windTv;
    private EasyTintableImageView cityIconIv;
    private ViewGroup cityContainer;
    private ViewGroup temperatureTextContainer;
    private int whiteToGreyDarkColor;
    private ViewGroup temperatureContainer;
    private int size_32dp;
    private int size_24dp;
    private ViewGroup todayTimeContainer;
    private TextView dateTodayTv;
    private TextView clockTodayTv;
    private TextView temeratureTodayTv;
    private int colorRed;
    private ArgbEvaluator whiteToRedEvaluator;
    private int whiteToRedColor;
    private int whiteToGreyColor;
    private int size_16dp;
    private int size_8dp;
    private ViewGroup timeContainer;
    private View dividerRight;
    private View dividerLeft;
    /**
     * Single drawable behind dividerLeft; setTimeTransition changes its colour in place.
     */
    private ColorDrawable divierBgDrawable;
    private int size_4dp;
    private boolean isRtl;
    private ViewGroup initClockTextContainer;
    private ViewGroup initDateTextContainer;
    private int size_2dp;
    private int size_18dp;

    public WeatherHeadView(@NonNull Context context) {
        this(context, null);
    }

    public WeatherHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherHeadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The first WeatherHeadView styleable attribute gives the starting transition, and a
        // missing value gives -1, which the clamp turns into 0. Without attrs, currentTrans stays
        // -1 until setViewTransition runs.
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeatherHeadView);
            setCurrentTransition(a.getFloat(0, -1));
            a.recycle();
        }
    }

    private void setCurrentTransition(float transition) {
        // Clamps into 0..1, so -1 becomes 0 and 1.4 becomes 1.
        currentTrans = Math.max(0, Math.min(1, transition));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LOG.t("onFinishInflate");

        dividerLeft = findViewById(R.id.weather_head_divider_fromLeft);
        dividerRight = findViewById(R.id.weather_head_divider_fromRight);
        // Only dividerLeft gets this drawable; dividerRight keeps whatever background the layout
        // gives it.
        divierBgDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white));
        dividerLeft.setBackgroundDrawable(divierBgDrawable);

        cityIconIv = (EasyTintableImageView) findViewById(R.id.weather_head_cityIcon);
        cityTv = (TextView) findViewById(R.id.weather_head_city);

        timeContainer = (ViewGroup) findViewById(R.id.weather_head_time_container);
        todayTimeContainer = (ViewGroup) findViewById(R.id.weather_head_today_time_container);

        temperatureContainer = (ViewGroup) findViewById(R.id.weather_head_tempertureContainer);
        temperatureTextContainer = (ViewGroup) findViewById(R.id.weather_head_temperture_text_container);

        dateTv = (TextView) findViewById(R.id.weather_head_date);
        clockTv = (TextView) findViewById(R.id.weather_head_clock_text);
        skyTv = (TextView) findViewById(R.id.weather_head_sky_state_text);
        windTv = (TextView) findViewById(R.id.weather_head_wind_state_text);
        windSkyContainer = findViewById(R.id.weather_head_sky_wind_state);

        cityContainer = (ViewGroup) findViewById(R.id.weather_head_cityContainer);

        initClockTextContainer = (ViewGroup) findViewById(R.id.weather_head_init_clock_text_container);
        initDateTextContainer = (ViewGroup) findViewById(R.id.weather_head_init_date_text_container);
        temeratureTv = (TextView) findViewById(R.id.weather_head_temperture);

        temeratureIconIv = (ImageView) findViewById(R.id.weather_head_tempertureSkyState);

        dateTodayTv = (TextView) findViewById(R.id.weather_head_date_init);
        clockTodayTv = (TextView) findViewById(R.id.weather_head_clock_text_init);
        temeratureTodayTv = (TextView) findViewById(R.id.weather_head_temperture_init);

        Resources res = getResources();

        isRtl = PhoneDisplayUtils.isRTL(this);

        size_4dp = res.getDimensionPixelSize(R.dimen.d_4dp);
        size_8dp = res.getDimensionPixelSize(R.dimen.d_8dp);
        size_16dp = res.getDimensionPixelSize(R.dimen.d_16dp);
        size_24dp = res.getDimensionPixelSize(R.dimen.d_24dp);
        size_32dp = res.getDimensionPixelSize(R.dimen.d_32dp);
        // Integer halving of the 4dp size: at density 3, 12 px gives 6 px, so size_18dp is 54 px
        // and the 14dp time icon is 42 px.
        size_2dp = size_4dp / 2;
        size_18dp = size_16dp + size_2dp;

        int skyStateIconSize = size_18dp;
        Resources.Theme theme = getContext().getTheme();
        skyIcon = PeatDrawableHelper.getPixelSizedVecDrawable(res, R.drawable.vec_weather_cloud, skyStateIconSize, theme);
        windIcon = PeatDrawableHelper.getPixelSizedVecDrawable(res, R.drawable.vec_weather_wind, skyStateIconSize, theme);

        int timeIconSize = size_16dp - size_2dp;
        clockIcon = PeatDrawableHelper.getPixelSizedVecDrawable(res, R.drawable.vec_post_timestamp_clock, timeIconSize, theme);
        dateIcon = PeatDrawableHelper.getPixelSizedVecDrawable(res, R.drawable.vec_post_timestamp_calendar, timeIconSize, theme);
        // The same clockIcon and dateIcon objects go on both the today views and the range views,
        // so one colour filter tints both.
        clockTodayTv.setCompoundDrawables(clockIcon, null, null, null);
        dateTodayTv.setCompoundDrawables(dateIcon, null, null, null);
        dateTv.setCompoundDrawables(dateIcon, null, null, null);
        clockTv.setCompoundDrawables(clockIcon, null, null, null);

        skyTv.setCompoundDrawables(skyIcon, null, null, null);
        windTv.setCompoundDrawables(windIcon, null, null, null);

        // City text sizes in sp at transition 0 (17) and at transition 1 (30).
        maxCitySize = 30;
        minCitySize = 17;

        whiteToGreyDarkEvaluator = new ArgbEvaluator();
        whiteToRedEvaluator = new ArgbEvaluator();
        whiteToGreyEvaluator = new ArgbEvaluator();

        colorWhite = ContextCompat.getColor(getContext(), R.color.white);
        colorGreyDark = ContextCompat.getColor(getContext(), R.color.grey_dark);
        colorGrey = ContextCompat.getColor(getContext(), R.color.grey);
        colorRed = ContextCompat.getColor(getContext(), R.color.red);

        // In the layout editor the view is measured at once, with 0 specs meaning unspecified
        // size, and the transition is applied directly. Otherwise the first transition is posted
        // to the view's message queue instead of running during inflation.
        if (isInEditMode()) {
            measure(0, 0);
            setViewTransition(currentTrans);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setViewTransition(currentTrans);
                }
            });
        }
    }

    public void setViewTransition(float transition) {
        setCurrentTransition(transition);
        handleTrans(currentTrans);
    }

    private void handleTrans(float currentTrans) {
        if (currentTrans >= 0) {
            // Top padding grows from 8dp at 0 to 16dp at 1: with 8dp as 24 px, t 0.5 gives 36 px.
            int paddingTop = (int) (size_8dp + (size_8dp * currentTrans));
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());

            // ArgbEvaluator runs from its start colour at 0 to its end colour at 1, so text is
            // dark grey at 0 and white at 1, and the city icon is red at 0. These fields must be
            // set before the transition methods below, which read them.
            whiteToGreyDarkColor = (int) whiteToGreyDarkEvaluator.evaluate(currentTrans, colorGreyDark, colorWhite);
            whiteToRedColor = (int) whiteToRedEvaluator.evaluate(currentTrans, colorRed, colorWhite);
            whiteToGreyColor = (int) whiteToGreyEvaluator.evaluate(currentTrans, colorGrey, colorWhite);

            setCityTransition(currentTrans);
            setTemperatureTransition(currentTrans);
            setTimeTransition(currentTrans);

            setSkyWindTransition(currentTrans);

            // The transition methods change layout params in place without calling
            // setLayoutParams, so this request is what makes the new widths and margins take
            // effect.
            requestLayout();
        }
    }

    private void setCity(String city) {
        cityTv.setText(city);
    }

    private void setTime(String date, ClockRangeHolder clockRange) {
        dateTv.setText(date);
        clockTv.setText(clockRange.getString(isRtl));
    }

    private void setTemperature(String temp) {
        temeratureTv.setText(temp);
    }

    private void setCityTransition(float transition) {
        // At t 0.5 the city text is 17 + 13 * 0.5 = 23.5 sp; the icon width likewise runs from
        // 16dp to 24dp.
        float txtSize = minCitySize + ((maxCitySize - minCitySize) * transition);
        cityTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        ViewGroup.LayoutParams params = cityIconIv.getLayoutParams();
        params.width = (int) (size_16dp + (size_24dp - size_16dp) * transition);
        cityIconIv.setColor(ColorStateList.valueOf(whiteToRedColor));
        cityTv.setTextColor(whiteToGreyDarkColor);
    }

    private void setSkyWindTransition(float transition) {
        windSkyContainer.setAlpha(1 - transition);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) windSkyContainer.getLayoutParams();
        // The top margin shrinks from 34dp at 0 to 32dp at 1 while the block fades out.
        params.topMargin = (int) (size_32dp + (1 - transition) * size_2dp);

        windTv.setTextColor(whiteToGreyDarkColor);
        skyTv.setTextColor(whiteToGreyDarkColor);
        skyIcon.setColorFilter(whiteToGreyDarkColor, PorterDuff.Mode.SRC_ATOP);
        windIcon.setColorFilter(whiteToGreyDarkColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void setTimeTransition(float transition) {
        float negatedTransition = 1.0f - transition;
        int width = getClockWidth();
        float parentViewWidth = getParentViewWidth();
        // With parent width W, the today container moves from -W at 0 to 0 at 1, and the range
        // container from 0 at 0 to W at 1, so one slides in as the other slides out. W 1000 and t
        // 0.25 give -750 and 250. RTL flips both signs.
        float leftToRightTrans = -(parentViewWidth - (parentViewWidth * transition));
        float rightToLeftTrans = parentViewWidth - (parentViewWidth * negatedTransition);
        if (isRtl) {
            leftToRightTrans *= -1.0f;
            rightToLeftTrans *= -1.0f;
        }
        ViewCompat.setTranslationX(todayTimeContainer, leftToRightTrans);
        ViewCompat.setTranslationX(timeContainer, rightToLeftTrans);

        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) dividerLeft.getLayoutParams();
        // The left divider grows from nothing to the combined width of the initial clock and date
        // blocks.
        leftParams.width = (int) (width * transition);

        // After clamping, this is true only at exactly 0.
        if (transition <= 0) {
            dividerRight.setVisibility(VISIBLE);
        } else {
            dividerRight.setVisibility(INVISIBLE);
        }
        divierBgDrawable.setColor(whiteToGreyColor);

        // The range views fade out as the today views fade in, so their alphas always sum to 1.
        dateTv.setAlpha(negatedTransition);
        clockTv.setAlpha(negatedTransition);
        dateTodayTv.setAlpha(transition);
        clockTodayTv.setAlpha(transition);
        clockTv.setTextColor(whiteToGreyDarkColor);
        dateTv.setTextColor(whiteToGreyDarkColor);
        dateTodayTv.setTextColor(whiteToGreyDarkColor);
        clockTodayTv.setTextColor(whiteToGreyDarkColor);
        dateIcon.setColorFilter(whiteToGreyDarkColor, PorterDuff.Mode.SRC_ATOP);
        clockIcon.setColorFilter(whiteToGreyDarkColor, PorterDuff.Mode.SRC_ATOP);
    }

    private int getClockWidth() {
        ViewGroup.MarginLayoutParams initClockLayoutParams = (MarginLayoutParams) initClockTextContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams initDateLayoutParams = (MarginLayoutParams) initDateTextContainer.getLayoutParams();

        float clockMargins = getLRMargins(initClockLayoutParams);
        float dateMargins = getLRMargins(initDateLayoutParams);

        float initWidthClockText = initClockTextContainer.getMeasuredWidth();
        float initWidthDateText = initDateTextContainer.getMeasuredWidth();

        // Measured widths plus start and end margins: clock 200, date 300 and 16 px margins on
        // every side give 564. Measured widths are 0 before the first measure pass.
        return (int) (initWidthClockText + initWidthDateText + clockMargins + dateMargins);
    }

    private float getLRMargins(ViewGroup.MarginLayoutParams layoutParams) {
        return MarginLayoutParamsCompat.getMarginStart(layoutParams) + MarginLayoutParamsCompat.getMarginEnd(layoutParams);
    }

    private int getParentViewWidth() {
        // Uses the display width, not this view's own width, minus this view's start and end
        // padding: 1080 px with 48 px on each side gives 984.
        return getResources().getDisplayMetrics().widthPixels -
                (ViewCompat.getPaddingStart(this) + ViewCompat.getPaddingEnd(this));
    }

    private void setTemperatureTransition(float transition) {
        float negatedTransition = 1.0f - transition;
        temeratureIconIv.setAlpha(negatedTransition);

        temeratureTv.setTextColor(whiteToGreyDarkColor);
        temeratureTv.setAlpha(negatedTransition);

        temeratureTodayTv.setTextColor(whiteToGreyDarkColor);
        temeratureTodayTv.setAlpha(transition);

        FrameLayout.LayoutParams tempconLayoutParams = (LayoutParams) temperatureContainer.getLayoutParams();
        // The temperature block's top margin drops from 32dp at 0 to nothing at 1.
        tempconLayoutParams.topMargin = (int) (size_32dp * negatedTransition);

        // Measuring with 0 specs, meaning unspecified, gives each container its natural width for
        // the current texts.
        timeContainer.measure(0, 0);
        temperatureTextContainer.measure(0, 0);

        int tempContainerWidth = temperatureTextContainer.getMeasuredWidth();
        int timeContainerWidth = timeContainer.getMeasuredWidth();

        float minOffset = Math.min(tempContainerWidth, timeContainerWidth);
        float maxOffset = Math.max(tempContainerWidth, timeContainerWidth);

        // The city container's end margin, or start margin in RTL, clears the wider of the two
        // blocks at 0 and the narrower at 1. Widths 100 and 160 at t 0.5 give 4dp + 100 + 30 px.
        float transOffset = Math.abs(maxOffset - minOffset) * (negatedTransition);
        float marginOffset = size_4dp + minOffset + (transOffset);

        ViewGroup.MarginLayoutParams cityContainerLp = (ViewGroup.MarginLayoutParams) cityContainer.getLayoutParams();
        if (isRtl) {
            MarginLayoutParamsCompat.setMarginStart(cityContainerLp, (int) marginOffset);
        } else {
            MarginLayoutParamsCompat.setMarginEnd(cityContainerLp, (int) marginOffset);
        }
    }

    public void set(WeatherDayDataSet weatherNowDataSet, ClockRangeHolder clockRange) {
        // Fills the texts for the shown day, then reapplies the current transition so that sizes
        // and margins follow the new text widths.
        setInfoTexts(weatherNowDataSet.getSkyStateString(), weatherNowDataSet.getWindStateString());
        setCity(weatherNowDataSet.getCityName());
        setTemperature(weatherNowDataSet.getAverageMaxTemp().getHumanReadableValue());
        setTime(weatherNowDataSet.getDateString(), clockRange);

        temeratureIconIv.setImageResource(weatherNowDataSet.getDaySkyState().dayRes);

        setViewTransition(currentTrans);
    }

    public void initWith(WeatherDayDataSet dataSet) {
        // Fills only the today views, from the day's current temperature point; the transition is
        // not reapplied here.
        GraphDataPoint currentTemperatureOfDay = dataSet.getCurrentTemperatureOfDay();
        temeratureTodayTv.setText(currentTemperatureOfDay.getHumanReadableValue());
        clockTodayTv.setText(currentTemperatureOfDay.getDayHour().getTimeString());
        dateTodayTv.setText(dataSet.getDateString());
    }

    private void setInfoTexts(String skyStateString, String windStateString) {
        // A null or empty string hides its view with GONE, so it takes no space in the container.
        if (skyStateString != null && !skyStateString.isEmpty()) {
            skyTv.setVisibility(VISIBLE);
            skyTv.setText(skyStateString);
        } else {
            skyTv.setVisibility(GONE);
        }

        if (windStateString != null && !windStateString.isEmpty()) {
            windTv.setVisibility(VISIBLE);
            windTv.setText(windStateString);
        } else {
            windTv.setVisibility(GONE);
        }
    }

    /**
     * Holds the two ends of a clock range and joins them with " - ": 09:00 and 12:00 give "09:00 -
     * 12:00", or "12:00 - 09:00" when isRtl is true. A null isRtl throws when it is unboxed.
     */
    public static class ClockRangeHolder {
        private static final String DIVIDER = " - ";
        private String left = "";
        private String right = "";

        ClockRangeHolder(String left, String right) {
            this.left = left;
            this.right = right;
        }

        public String getString(Boolean isRtl) {
            if (isRtl) {
                return right + DIVIDER + left;
            } else {
                return left + DIVIDER + right;
            }
        }
    }
}
