/*
 * An abstract tile showing three donut charts for one month, one year and overall, each paired
 * with a percentage label. Subclasses supply the three map keys and a bindViews hook. The
 * constructor inflates the layout, finds the views, calls bindViews and then styles the charts.
 * setData reads a number for each chart from a map and draws it as a two-slice ring.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class PieChartsWidget extends ConstraintLayout {

    /**
     * These keys pick the value for each chart out of the map passed to setData.
     */
    public abstract String oneMonthKey();
    public abstract String oneYearKey();
    public abstract String overallKey();

    /**
     * Filled through the setters in the constructor; the getters throw if a field is still null.
     */
    public TextView firstPeriod;
    public TextView secondPeriod;
    public TextView lastPeriod;
    public TextView titleTv;
    public TextView oneMonthValueTv;
    public TextView oneYearValueTv;
    public TextView overallValueTv;
    public PieChart oneMonthChart;
    public PieChart oneYearChart;
    public PieChart overallChart;

    /**
     * Delegates with defStyleAttr 0, so no default style attribute applies.
     */
    public PieChartsWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as the root, the layout's children join the widget, and the plain findViewById
        // calls below then find them.
        View.inflate(getContext(), R.layout.widget_with_circles, this);

        View titleTv = findViewById(R.id.widget_name);
        this.titleTv = (TextView) titleTv;

        View oneMonthValueTv = findViewById(R.id.one_month_value);
        this.oneMonthValueTv = (TextView) oneMonthValueTv;
        View oneYearValueTv = findViewById(R.id.one_year_value);
        this.oneYearValueTv = (TextView) oneYearValueTv;
        View overallValueTv = findViewById(R.id.overall_value);
        this.overallValueTv = (TextView) overallValueTv;

        View oneMonthChart = findViewById(R.id.one_month_chart);
        this.oneMonthChart = (PieChart) oneMonthChart;
        View oneYearChart = findViewById(R.id.one_year_chart);
        this.oneYearChart = (PieChart) oneYearChart;
        View overallChart = findViewById(R.id.overall_chart);
        this.overallChart = (PieChart) overallChart;

        TextView firstPeriodTv = findViewById(R.id.first_period_tv);
        // Throws, quoting the lookup, if the layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue(firstPeriodTv, "findViewById(R.id.first_period_tv)");
        setFirstPeriod((TextView) firstPeriodTv);
        TextView secondPeriodTv = findViewById(R.id.secong_period_tv);
        Intrinsics.checkNotNullExpressionValue(secondPeriodTv, "findViewById(R.id.secong_period_tv)");
        setSecondPeriod((TextView) secondPeriodTv);
        TextView lastPeriodTv = findViewById(R.id.total_period_tv);
        Intrinsics.checkNotNullExpressionValue(lastPeriodTv, "findViewById(R.id.total_period_tv)");
        setLastPeriod((TextView) lastPeriodTv);

        // Called from the superclass constructor, so it runs before the subclass's own field
        // initializers and constructor body, and before the charts are styled.
        bindViews();

        // The hole radius is a percentage of the chart radius, so 60, 75 and 83 give rings that
        // get thinner from month to overall.
        styleChart(this.oneMonthChart, 60);
        styleChart(this.oneYearChart, 75);
        styleChart(this.overallChart, 83);
    }

    public abstract void bindViews();

    public static void styleChart(PieChart chart, float radius) {
        ViewPortHandler handler = chart.getViewPortHandler();
        PieChartRenderer renderer = new PieChartRenderer(chart, chart.getAnimator(), handler);
        chart.setRenderer(renderer);
        // A transparent hole lets the widget background show through the centre of each ring.
        chart.setHoleColor(chart.getResources().getColor(android.R.color.transparent, null));
        // Turning off touch, rotation and tap highlighting leaves the chart display-only.
        chart.setTouchEnabled(false);
        chart.setNoDataText("");
        chart.getDescription().setEnabled(false);
        chart.setHoleRadius(radius);
        chart.getLegend().setEnabled(false);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false); // click effect
        chart.setDrawRoundedSlices(true);
        // Set while styling, before any data exists, so the ring draws in over 1400 ms once data
        // arrives.
        chart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Builds two slices, value and 100 - value, so the value is read as a percentage. For example,
     * 42 gives slices 42 and 58 and the label "42%".
     */
    public final void bindChart(PieChart chart, TextView textView, int value, int colorId) {
        List<PieEntry> entries = kotlin.collections.CollectionsKt.listOf(new PieEntry[]{
                new PieEntry(value),
                new PieEntry(100 - value)
        });
        PieDataSet dataSet = new PieDataSet(entries, null);
        // Alpha 60 of 255 makes the remaining slice a faint version of the same colour. Colours
        // apply in entry order, so the value slice gets the full colour.
        int oneYearAlphaColor = ColorUtils.setAlphaComponent(getResources().getColor(colorId, null), 60);
        dataSet.setColors(kotlin.collections.CollectionsKt.listOf(new Integer[]{
                getResources().getColor(colorId, null),
                oneYearAlphaColor
        }));
        dataSet.setDrawValues(false); // no labels
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        // Uses the default locale, which can change how the digits are written.
        String percentString = String.format(Locale.getDefault(), "%d%%", value);
        Intrinsics.checkNotNullExpressionValue(percentString, "format(locale, format, *args)");
        textView.setText(percentString);

        // Setting data does not redraw on its own; invalidate asks the view to draw again with the
        // new slices.
        chart.setData(data);
        chart.invalidate();
    }

    public final void setData(HashMap<String, Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // values that are missing or not a Double count as 0
            int oneMonthValue = 0;
            Object oneMonthObject = data.get(oneMonthKey());
            Double oneMonthDouble = oneMonthObject instanceof Double ? (Double) oneMonthObject : null;
            if (oneMonthDouble != null) {
                // The cast truncates toward zero, so 42.9 shows as 42%.
                oneMonthValue = (int) oneMonthDouble.doubleValue();
            }
            int oneYearValue = 0;
            Object oneYearObject = data.get(oneYearKey());
            Double oneYearDouble = oneYearObject instanceof Double ? (Double) oneYearObject : null;
            if (oneYearDouble != null) {
                oneYearValue = (int) oneYearDouble.doubleValue();
            }
            int totalValue = 0;
            Object totalObject = data.get(overallKey());
            Double totalDouble = totalObject instanceof Double ? (Double) totalObject : null;
            if (totalDouble != null) {
                totalValue = (int) totalDouble.doubleValue();
            }

            bindChart(oneMonthChart, oneMonthValueTv, oneMonthValue, R.color.bar_chart_overall_month);
            bindChart(oneYearChart, oneYearValueTv, oneYearValue, R.color.bar_chart_overall_year);
            bindChart(overallChart, overallValueTv, totalValue, R.color.bar_chart_overall);
        } catch (Exception e) {
            String tag = PieChartsWidget.class.getSimpleName();
            String message = e.getMessage();
            if (message == null) message = "";
            Log.e(tag, message);
        }
    }

    public final void setTitle(int stringId) {
        titleTv.setText(getResources().getString(stringId));
    }

    public final TextView getFirstPeriod() {
        TextView textView = this.firstPeriod;
        if (textView != null) {
            return textView;
        }
        // This call always throws UninitializedPropertyAccessException naming the field, so the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("firstPeriod");
        throw null;
    }

    public final TextView getLastPeriod() {
        TextView textView = this.lastPeriod;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastPeriod");
        throw null;
    }

    public final TextView getSecondPeriod() {
        TextView textView = this.secondPeriod;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondPeriod");
        throw null;
    }

    public final void setFirstPeriod(TextView textView) {
        // Rejects null, so once the constructor has run these fields never go back to null.
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.firstPeriod = textView;
    }

    public final void setLastPeriod(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.lastPeriod = textView;
    }

    public final void setSecondPeriod(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.secondPeriod = textView;
    }
}
