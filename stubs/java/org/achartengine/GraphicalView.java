// A small stand-in for AChartEngine, which no registry here serves: a view that draws the
// dataset as bars, one rectangle per value in its series renderer's colour, scaled to the
// renderer's Y axis maximum (or the largest value), with the X text labels and the Y title.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        float labelSize = renderer.getLabelsTextSize();
        float left = renderer.getAxisTitleTextSize() * 2 + labelSize;
        float top = renderer.getChartValuesTextSize() * 2;
        float right = getWidth() - 10;
        float bottom = getHeight() - labelSize * 2;

        double xMin = Double.isNaN(renderer.getXAxisMin()) ? 0 : renderer.getXAxisMin();
        double xMax = xMin + 1;
        double yMax = renderer.getYAxisMax();
        double maxValue = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xMax = Math.max(xMax, series.getX(i) + 1);
                maxValue = Math.max(maxValue, series.getY(i));
            }
        }
        if (Double.isNaN(yMax) || yMax <= 0) {
            yMax = maxValue > 0 ? maxValue : 1;
        }
        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = (float) ((bottom - top) / yMax);

        // axes
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // bars, side by side when there are several series
        int seriesCount = dataset.getSeriesCount();
        float barWidth = (float) (xScale * (1 - renderer.getBarSpacing()) / Math.max(seriesCount, 1));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double y = series.getY(i);
                float barLeft = left + (float) (series.getX(i) - xMin) * xScale
                        - seriesCount * barWidth / 2 + s * barWidth;
                float barTop = bottom - (float) y * yScale;
                paint.setColor(seriesRenderer.getColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    paint.setTextSize(renderer.getChartValuesTextSize());
                    String value = y == Math.floor(y) ? String.valueOf((long) y) : String.valueOf(y);
                    canvas.drawText(value, barLeft + barWidth / 2,
                            barTop - seriesRenderer.getChartValuesSpacing(), paint);
                }
            }
        }

        // X text labels under the axis
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(labelSize);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(),
                    left + (float) (label.getKey() - xMin) * xScale, bottom + labelSize * 1.5f, paint);
        }

        // Y title, turned along the axis
        paint.setTextSize(renderer.getAxisTitleTextSize());
        canvas.save();
        canvas.rotate(-90, renderer.getAxisTitleTextSize(), (top + bottom) / 2);
        canvas.drawText(renderer.getYTitle(), renderer.getAxisTitleTextSize(), (top + bottom) / 2, paint);
        canvas.restore();
    }
}
