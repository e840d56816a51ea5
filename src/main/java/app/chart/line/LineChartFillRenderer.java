package app.chart.line;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public final class LineChartFillRenderer extends LineChartRenderer {

    public LineChartFillRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Entries per chunk. Each chunk shares its last index with the first index of the next.
     */
    private static final int MAX_LIMIT_LINE_SEGMENTS = 128;

    /**
     * Fills the area between the data set and the boundary given by its {@link FilledLineDataSet},
     * in chunks of {@link #MAX_LIMIT_LINE_SEGMENTS} entries.
     */
    @Override
    public final void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {

        final Path filled = this.mGenerateFilledPathBuffer;

        int startingIndex = bounds.min;
        // Inclusive last index. For min 0 and range 300 it is 300.
        int endingIndex = bounds.range + bounds.min;
        int currentStartIndex = 0;
        int currentEndIndex = 0;
        int iterations = 0;

        do {
            // With min 0 and range 300 the chunks are [0,128], [128,256] and [256,300]. The next
            // start, 384, exceeds the end, so nothing is drawn and the loop stops.
            currentStartIndex = startingIndex + iterations * MAX_LIMIT_LINE_SEGMENTS;
            currentEndIndex = currentStartIndex + MAX_LIMIT_LINE_SEGMENTS;
            currentEndIndex = (currentEndIndex > endingIndex) ? endingIndex : currentEndIndex;
            iterations++;

            if (currentStartIndex <= currentEndIndex) {

                // The fill formatter must be a FilledLineDataSet, or this cast throws.
                FilledLineDataSet lineSet = (FilledLineDataSet) dataSet.getFillFormatter();
                ILineDataSet boundarySet = lineSet.dataSet;
                List<Entry> values;
                // The zero line is rebuilt for every chunk, one entry per boundary entry.
                if (lineSet.filled) {
                    // boundary on y = 0 at the x positions of the boundary data set
                    List<Entry> zeroLine = new ArrayList<>();
                    values = zeroLine;
                    for (int i = 0; i < ((LineDataSet) boundarySet).mEntries.size(); i++) {
                        zeroLine.add(new Entry(((LineDataSet) boundarySet).mEntries.get(i).getX(), 0f));
                    }
                } else if (boundarySet != null) {
                    values = ((LineDataSet) boundarySet).mEntries;
                } else {
                    // without a boundary there is no area to fill
                    return;
                }

                // Clears the shared buffer, because it still holds the previous chunk's path.
                filled.reset();
                Entry entry = dataSet.getEntryForIndex(currentStartIndex);
                // The path opens at the chunk's first x, at the height of the boundary's entry at
                // the same index.
                filled.moveTo(entry.getX(), values.get(currentStartIndex).getY());
                filled.lineTo(entry.getX(), entry.getY() * 1.0f);
                for (int x = currentStartIndex + 1; x <= currentEndIndex; x++) {
                    Entry current = dataSet.getEntryForIndex(x);
                    filled.lineTo(current.getX(), current.getY() * 1.0f);
                }
                // Walks back along the boundary at the same indices as the data set. The boundary
                // needs at least currentEndIndex + 1 entries.
                for (int x = currentEndIndex; x > currentStartIndex; x--) {
                    Entry boundary = values.get(x);
                    filled.lineTo(boundary.getX(), boundary.getY() * 1.0f);
                }
                filled.close();

                // The path is built in data values and converted to pixels once, after it is
                // closed.
                trans.pathValueToPixel(filled);

                // the drawable is not used; the area is always filled with the fill colour
                dataSet.getFillDrawable();

                drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
        } while (currentStartIndex <= currentEndIndex);
    }
}
