// A small stand-in for AChartEngine, which no registry here serves: how one series is drawn. Settings
// the stand-in chart does not draw are taken and ignored.
package org.achartengine.renderer;

public class XYSeriesRenderer {

    private int color;
    private boolean displayChartValues;
    private float chartValuesSpacing;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public float getChartValuesSpacing() {
        return chartValuesSpacing;
    }

    public void setChartValuesSpacing(float spacing) {
        this.chartValuesSpacing = spacing;
    }

    public void setLineWidth(float width) {
    }
}
