/*
 * Base adapter for column graphs. Subclasses supply the series and footer text, and may supply a
 * footer icon. getFooterView inflates the shared footer layout and fills its text from
 * getFooterTextFor and its icon from createFooterIconView, so both hooks run once per footer. The
 * column count follows the first series, tiles alternate between two colours, and selection and
 * observing do nothing here.
 */
package com.lanrotro.plantix.weather.data.graphs;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.ConstantsWeather;
import com.lanrotro.plantix.weather.ui.graph.GraphFooterView;

import java.util.List;

public abstract class SimpleGraphAdapter implements GraphViewAdapter {
    private static final PLogger LOG = PLogger.forClass(SimpleGraphAdapter.class);
    @ColorRes
    private int tileColor1 = R.color.grey_light;

    @ColorRes
    private int tileColor2 = R.color.white;

    @Nullable
    @Override
    public final GraphFooterView getFooterView(ViewGroup graphContainer, int position) {
        GraphFooterView footerView = (GraphFooterView) LayoutInflater.from(graphContainer.getContext())
                .inflate(R.layout.weather_graph_footer, graphContainer, false);
        footerView.setText(getFooterTextFor(position));

        // A subclass that returns null still gets a blank View as icon content, so the footer's
        // icon slot is always filled.
        View footerIcon = createFooterIconView(graphContainer, position);
        if(footerIcon != null) {
            footerView.setIconContent(footerIcon);
        } else {
            LOG.d("footer icon == null!");
            footerView.setIconContent(new View(graphContainer.getContext()));
        }
        return footerView;
    }

    @Nullable
    protected View createFooterIconView(ViewGroup graphContainer, int position) {
        return null;
    }

    @Nullable
    @Override
    public View getHeadView(ViewGroup graphContainer, int position) {
        return null;
    }

    @Override
    public int getDataSize() {
        // Counts columns from the first series only: two series of 7 points give 7, and no series
        // gives 0.
        List<GraphDataCollection> points = getDataSets();
        if(!points.isEmpty()) {
            return points.get(0).size();
        } else {
            return 0;
        }
    }

    @Override
    public int getTileColorFor(Context context, int position) {
        // Even positions use the light grey tile and odd ones white, so position 3 gives white.
        return context.getResources().getColor(position%2 == 0 ? tileColor1 : tileColor2);
    }

    protected abstract String getFooterTextFor(int position);

    @Override
    public void registerAsObserver(DataPointObserver dataPointObserver) {
    }

    @Override
    public void select(int position) {
    }

    @Override
    public boolean isAnimated() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || ConstantsWeather.forceGraphAnimated;
    }

}
