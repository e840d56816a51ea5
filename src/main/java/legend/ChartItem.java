package legend;

import app.ui.chart.ChartTagItem;

/**
 * One legend row of a donut chart: its label, slice colour and count.
 */
public final class ChartItem implements ChartTagItem {
    private final String name;
    private final int color;
    private final int value;

    public ChartItem(String name, int color, int value) {
        this.name = name;
        this.color = color;
        this.value = value;
    }

    @Override
    public int value() {
        return value;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int color() {
        return color;
    }
}
