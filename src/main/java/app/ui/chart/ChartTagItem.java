package app.ui.chart;

/**
 * Used in conjunction with {@link ChartTagAdapter} and
 * {@link ChartTagAdapter.ChartTagViewHolder} to describe
 * and display each tag on the chart.
 */
public interface ChartTagItem {

    int value();

    /**
     * The exact value "Other" is shown as a localized string by ChartTagAdapter.
     */
    String name();

    int color();
}
