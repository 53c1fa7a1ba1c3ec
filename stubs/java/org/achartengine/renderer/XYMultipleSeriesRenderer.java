// A small stand-in for AChartEngine, which no registry here serves: how the whole chart is drawn. Settings
// the stand-in chart does not draw are taken and ignored.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    private String yTitle = "";
    private double barSpacing;
    private boolean applyBackgroundColor;
    private int backgroundColor;
    private double xAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private float labelsTextSize = 10;
    private float chartValuesTextSize = 10;
    private float axisTitleTextSize = 12;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setYTitle(String title) {
        this.yTitle = title;
    }

    public void setYLabelsPadding(float padding) {
    }

    public void setShowLegend(boolean showLegend) {
    }

    public void setShowGridX(boolean showGrid) {
    }

    public void setShowGridY(boolean showGrid) {
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setBarSpacing(double spacing) {
        this.barSpacing = spacing;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        this.applyBackgroundColor = apply;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** NaN when not set. */
    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double min) {
        this.xAxisMin = min;
    }

    /** NaN when not set. */
    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double max) {
        this.yAxisMax = max;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesTextSize(float size) {
        this.chartValuesTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return axisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        this.axisTitleTextSize = size;
    }

    public void setXLabels(int count) {
    }

    public void setLegendTextSize(float size) {
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** The text labels by x position. */
    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
    }
}
