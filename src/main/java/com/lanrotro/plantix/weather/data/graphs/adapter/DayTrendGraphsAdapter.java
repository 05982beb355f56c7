/*
 * Adapter for the day-trend graph that hands its series and footer views to an adapter chosen by
 * the graph type, then relabels each footer with its day name. It also keeps a thin indicator bar
 * per forecast range as the head view, which updateForecastIndicator switches between left half,
 * right half or hidden. Selection is stored here to colour the selected tile and is passed to the
 * registered observer. getHeadView must run before updateForecastIndicator, since only indicators
 * already created are in the map.
 */
package com.lanrotro.plantix.weather.data.graphs.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.ConstantsWeather;
import com.lanrotro.plantix.weather.backend.data.WeatherForecastMap;
import com.lanrotro.plantix.weather.backend.data.WindDirectionData;
import com.lanrotro.plantix.weather.backend.persistence.ForecastRange;
import com.lanrotro.plantix.weather.data.GraphType;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.points.PrecipitationHumidityGraphDataPoint;
import com.lanrotro.plantix.weather.ui.CirclePercentageView;
import com.lanrotro.plantix.weather.ui.WeatherUiController;
import com.lanrotro.plantix.weather.ui.graph.GraphFooterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayTrendGraphsAdapter implements GraphViewAdapter {
    private static final PLogger LOG = PLogger.forClass(DayTrendGraphsAdapter.class);

    @ColorRes
    private int tileSelected = R.color.primary_ultra_light;

    @ColorRes
    private int tileColor1 = R.color.grey_light;

    @ColorRes
    private int tileColor2 = R.color.white;
    private final WeatherForecastMap dataSets;
    private final GraphType graphType;
    private GraphViewAdapter wrappedAdapter;
    private int selectedPosition;
    /**
     * Filled by getHeadView; a later head view for the same range replaces the earlier entry.
     */
    private final Map<ForecastRange, Indicator> indicatorMap = new HashMap<>();
    private DataPointObserver dataPointObserver;


    public DayTrendGraphsAdapter(WeatherForecastMap dataSets, GraphType graphType) {
        this.dataSets = dataSets;
        this.graphType = graphType;
    }

    /**
     * Matches ranges by identity, which works because the ranges are enum constants. The matching
     * indicator shows its left half for the first hour part and its right half otherwise; every
     * other created indicator is hidden, so at most one bar shows.
     */
    public void updateForecastIndicator(ForecastRange range, WeatherUiController.HourPart hourPart) {
        for(Map.Entry<ForecastRange, Indicator> entry : indicatorMap.entrySet()) {
            ForecastRange mapRange = entry.getKey();
            Indicator indicator = entry.getValue();
            if(mapRange == range) {
                if(hourPart == WeatherUiController.HourPart.First) {
                    indicator.showLeft();
                } else {
                    indicator.showRight();
                }
            } else {
                indicator.notShown();
            }
        }
    }

    @Override
    public List<GraphDataCollection> getDataSets() {
        return getWrappedAdapter().getDataSets();
    }


    /**
     * Built on first use from the graph type, so the graph type decides which concrete adapter
     * serves series and footers; later calls reuse it.
     */
    private GraphViewAdapter getWrappedAdapter() {
        if(wrappedAdapter == null) {
            wrappedAdapter = graphType.getForcastFrom(dataSets);
        }
        return wrappedAdapter;
    }

    @Nullable
    @Override
    public GraphFooterView getFooterView(ViewGroup graphContainer, int position) {
        GraphFooterView footer = getWrappedAdapter().getFooterView(graphContainer, position);
        // Falls back to a bare inflated footer when the wrapped adapter gives none, so the day
        // text can still be set.
        if(footer == null) {
            LOG.d("footer == null");
            footer = (GraphFooterView) LayoutInflater.from(graphContainer.getContext())
                    .inflate(R.layout.weather_graph_footer, graphContainer, false);
        }
        WeatherDayDataSet dataPoint = dataSets.getAtPosition(position);
        String day;
        // The first column is labelled with the today string in bold, and other columns use the
        // data set's short day name. The bold typeface is set only here, so other footers keep the
        // inflated typeface. The text set below replaces any text the wrapped adapter put on the
        // footer.
        if(position == 0) {
            day = graphContainer.getContext().getString(R.string.weather_graphs_forecast_today);
            TextView text = ((TextView) footer.findViewById(R.id.text));
            text.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            day = dataPoint.getDayShortString();
        }

        footer.setText(day);
        return footer;
    }

    private void renderFooterFor(WeatherDayDataSet dataPoint, View footerIconContent1) {
        WindGraphDataPoint windData = dataPoint.getWind();
        WindDirectionData directionData = windData.getDirection();
        View face = footerIconContent1.findViewById(R.id.graphs_windspeed_indicator_face);
        face.setVisibility(View.VISIBLE);
        float rotateDegrees = windData.getDirection().getValueInPercent() * 360F;
        if(isAnimated()) {
            face.animate().setDuration(500L).rotation(rotateDegrees).start();
        } else {
            face.setRotation(rotateDegrees);
        }
        ((TextView) footerIconContent1.findViewById(R.id.graphs_windspeed_indicator_value))
                    .setText(directionData.getValueString());
    }

    private void renderFoortFor(PrecipitationHumidityGraphDataPoint dataPoint, final CirclePercentageView percentageView) {

        GraphDataPoint humidityDataPoint = dataPoint.getHumidityDataPoint();

        percentageView.setText(humidityDataPoint.getHumanReadableValue());

        final int targetPerc = (int) (100 * humidityDataPoint.getPercent());
        if(isAnimated()) {
            percentageView.post(new Runnable() {
                @Override
                public void run() {
                    percentageView.getAnimator(targetPerc).start();
                }
            });
        } else {
            percentageView.setPercent(targetPerc);
        }
    }

    @Nullable
    @Override
    public View getHeadView(ViewGroup graphContainer, int position) {
        // Maps the column position straight to the enum constant in declaration order, so position
        // 2 gets the third range; a position beyond the number of ranges throws
        // ArrayIndexOutOfBoundsException.
        ForecastRange forecastRange = ForecastRange.values()[position];
        Indicator indicator = new Indicator(graphContainer.getContext());
        // The background takes the tile colour at creation time, so a later select does not
        // recolour an indicator that is already built.
        indicator.setBackgroundColor(getTileColorFor(graphContainer.getContext(), position));
        indicatorMap.put(forecastRange, indicator);
        return indicator;
    }


    @Override
    public int getDataSize() {
        // The column count is the number of days in the forecast map, not the size of any series.
        return dataSets.size();
    }

    @Override
    public int getTileColorFor(Context context, int position) {
        // The selected position takes precedence over the alternating colours. selectedPosition
        // starts at 0, so before any select the first column uses the selected colour. Example:
        // with 2 selected, position 2 gets the selected colour, 3 gets white and 4 gets light
        // grey.
        return selectedPosition == position ? context.getResources().getColor(tileSelected) :
                context.getResources().getColor(position % 2 == 0 ? tileColor1 : tileColor2);
    }

    @Override
    public void registerAsObserver(DataPointObserver dataPointObserver) {
        this.dataPointObserver = dataPointObserver;
    }

    /**
     * Only stores the position and notifies the observer; tiles pick up the new colour the next
     * time getTileColorFor is called.
     */
    @Override
    public void select(int position) {
        this.selectedPosition = position;
        if(dataPointObserver != null) {
            dataPointObserver.onSelect(position);
        }
    }

    @Override
    public boolean isAnimated() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || ConstantsWeather.forceGraphAnimated;
    }


    /**
     * Horizontal bar of two equal halves, both in the primary colour. Hiding a half with INVISIBLE
     * keeps its space, so the visible half stays on its own side.
     */
    private class Indicator extends LinearLayout {

        private final View leftView;
        private final View rightView;


        public Indicator(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            leftView = new View(context);
            rightView = new View(context);

            addView(leftView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1F));
            addView(rightView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1F));

            rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));

            showLeft();
            // The bar fills its parent's width and is a fixed d_4dp tall.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.d_4dp));
            setLayoutParams(lp);
        }

        public void showLeft() {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(INVISIBLE);
        }

        public void showRight() {
            leftView.setVisibility(INVISIBLE);
            rightView.setVisibility(VISIBLE);
        }

        public void notShown() {
            leftView.setVisibility(INVISIBLE);
            rightView.setVisibility(INVISIBLE);
        }
    }
}
