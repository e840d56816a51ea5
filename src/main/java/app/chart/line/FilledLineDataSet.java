package app.chart.line;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The fill formatter carries the boundary set that LineChartFillRenderer reads. The renderer takes
 * dataSet and filled, not the returned position.
 */
public final class FilledLineDataSet implements IFillFormatter {

    public final ILineDataSet dataSet;
    public boolean filled = false;

    public FilledLineDataSet(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    // the extra argument only selects this overload, which fills down to zero instead of to the boundary values
    public FilledLineDataSet(LineDataSet dataSet, int mode) {
        this.dataSet = dataSet;
        this.filled = true;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Always 0, whatever the arguments.
        return 0f;
    }
}
