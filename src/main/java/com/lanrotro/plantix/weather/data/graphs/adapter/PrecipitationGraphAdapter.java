/*
 * Adapter for a precipitation graph with one series in the primary colour, built once from the
 * given points and cached. Each footer shows the point's hour and, for non-empty precipitation
 * points, a circle that shows the humidity text and fills to the humidity fraction, animated when
 * isAnimated is true.
 */
package com.lanrotro.plantix.weather.data.graphs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.points.PrecipitationHumidityGraphDataPoint;
import com.lanrotro.plantix.weather.ui.CirclePercentageView;

import java.util.ArrayList;
import java.util.List;

public class PrecipitationGraphAdapter extends SimpleGraphAdapter {
    private final List<GraphDataPoint> dataPoints;
    private List<GraphDataCollection> dataList;

    public PrecipitationGraphAdapter(List<GraphDataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    @Override
    public List<GraphDataCollection> getDataSets() {
        if (dataList == null) {
            dataList = new ArrayList<>();
            GraphDataCollection graphDataPoints = new GraphDataCollection();
            graphDataPoints.setGraphColor(ContextCompat.getColor(App.get(), R.color.primary));
            // addAll copies the points into the series, so later changes to dataPoints do not
            // reach the graph, while footers still read dataPoints.
            graphDataPoints.addAll(dataPoints);
            dataList.add(graphDataPoints);
        }
        return dataList;
    }

    @Nullable
    @Override
    protected View createFooterIconView(ViewGroup graphContainer, int position) {
        GraphDataPoint dataPoint = dataPoints.get(position);
        Context context = graphContainer.getContext();
        // Other point types and empty points return null, which the base footer turns into a blank
        // view.
        if(!dataPoint.isEmpty() && dataPoint instanceof PrecipitationHumidityGraphDataPoint) {

            GraphDataPoint humidityDataPoint = ((PrecipitationHumidityGraphDataPoint) dataPoint).getHumidityDataPoint();

            CirclePercentageView view = (CirclePercentageView) LayoutInflater.from(context)
                    .inflate(R.layout.graph_footer_precipitation_percent, graphContainer, false);
            view.setText(humidityDataPoint.getHumanReadableValue());
            final CirclePercentageView percentageView = view;
            // The fraction becomes a whole percentage by truncation, so 0.456 gives 45.
            final int targetPerc = (int) (100 * humidityDataPoint.getPercent());
            if(isAnimated()) {
                // Posted to the view's queue, so the animation starts after this method has
                // returned the view to the footer, not while it is still being built.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        percentageView.getAnimator(targetPerc).start();
                    }
                });
            } else {
                view.setPercent(targetPerc);
            }
            return view;
        } else {
            return null;
        }
    }

    @Override
    protected String getFooterTextFor(int position) {
        // The footer text is the time string of the time slot of the point at the same position.
        return dataPoints.get(position).getDayHour().getTimeString();
    }
}
