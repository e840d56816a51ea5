/*
 * Shows a dynamic-price chart next to three price summaries for the previous hour, the current
 * hour and the next hour. The constructor inflates the layout into this view and caches the chart
 * and nine text views. setValues passes the price model to DynamicPriceChart's updateChart along
 * with a color provider and a listener. When that listener fires, it fills the arrows, the prices
 * formatted with the chosen locale, and the currency labels from toDisplayUnit. setLocale only
 * affects prices formatted after it has been called.
 */
package com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Locale;

import app.widget.pricing.DynamicPriceColorProvider;
import androidx.core.content.res.ResourcesCompat;

public final class DynamicPriceStatisticWidget extends ConstraintLayout {
    /**
     * Starts as Locale.US. It is read each time the price callback runs, not when setValues is
     * called.
     */
    public Locale locale;
    public DynamicPriceChart chart;
    public TextView previousHourPrice;
    public TextView currentHourPrice;
    public TextView nextHourPrice;
    public TextView previousHourArrow;
    public TextView nextHourArrow;
    public TextView currentHourArrow;
    public TextView previousHourCurrency;
    public TextView nextHourCurrency;
    public TextView currentHourCurrency;

    public DynamicPriceStatisticWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DynamicPriceStatisticWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.locale = Locale.US;
        // Because a root is passed, the layout is attached to this view and the returned view is
        // this widget. The lookups below therefore search its children.
        View inflate = View.inflate(getContext(), R.layout.widget_dynamic_price_statistic, this);
        View findViewById = inflate.findViewById(R.id.widget_dynamic_price_chart);
        // Each cast throws ClassCastException if the layout gives that id to a different view
        // type. A missing id leaves the field null.
        this.chart = (DynamicPriceChart) findViewById;
        View findViewById2 = inflate.findViewById(R.id.previous_hour_price_tv);
        this.previousHourPrice = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.current_hour_price_tv);
        this.currentHourPrice = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.next_hour_price_tv);
        this.nextHourPrice = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.previous_hour_arrow_tv);
        this.previousHourArrow = (TextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.next_hour_arrow_tv);
        this.nextHourArrow = (TextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.current_hour_arrow_tv);
        this.currentHourArrow = (TextView) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.previous_hour_currency_tv);
        this.previousHourCurrency = (TextView) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.next_hour_currency_tv);
        this.nextHourCurrency = (TextView) findViewById9;
        View findViewById10 = inflate.findViewById(R.id.current_hour_currency_tv);
        this.currentHourCurrency = (TextView) findViewById10;
    }

    /**
     * true selects Locale.GERMAN, which uses a comma as the decimal separator: 12.5 shows as
     * "12,50" instead of "12.50".
     */
    public final void setLocale(boolean german) {
        Locale locale;
        if (german) {
            locale = Locale.GERMAN;
        } else {
            locale = Locale.US;
        }
        this.locale = locale;
    }

    public final void setValues(DynamicPricesModel dynamicPricesModel) {
        DynamicPriceChart dynamicPriceChart = this.chart;
        Context context = getContext();
        // A new color provider is built from the current context on every call. The anonymous
        // listener updates the texts whenever the chart reports prices.
        DynamicPriceChart.Companion.updateChart(dynamicPriceChart, dynamicPricesModel, new DynamicPriceColorProvider(context), new DynamicPriceChart.PriceChangeListener() {
            @Override
            public final void onPricesChanged(float previousPrice, float currentPrice, float nextPrice, String currency) {
                DynamicPriceStatisticWidget widget = DynamicPriceStatisticWidget.this;
                TextView previousArrow = widget.previousHourArrow;
                Resources resources = previousArrow.getResources();
                int lowerPriceIcon = R.drawable.ic_lower_price;
                // The previous-hour arrow shows the lower-price icon only when the previous price
                // is below the current one; an equal price gets the higher icon. For example,
                // previous 20 and current 25 gives the lower icon.
                int previousIcon = previousPrice < currentPrice ? R.drawable.ic_lower_price : R.drawable.ic_higher_price;
                previousArrow.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, previousIcon, null), null, null, null);
                previousArrow.setText(R.string.previous_hour);
                TextView nextArrow = widget.nextHourArrow;
                // The next-hour arrow shows the higher icon unless the next price is strictly
                // below the current one. For example, next 22 and current 25 gives the lower icon,
                // and equal prices give the higher icon.
                nextArrow.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(nextArrow.getResources(),
                        !(nextPrice < currentPrice) ? R.drawable.ic_higher_price : lowerPriceIcon, null), null, null, null);
                nextArrow.setText(R.string.next_hour);
                TextView currentArrow = widget.currentHourArrow;
                currentArrow.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(currentArrow.getResources(),
                        R.drawable.ic_current_price, null), null, null, null);
                currentArrow.setText(R.string.right_now);
                // Two decimals in the widget's locale, so 0.3 shows as "0.30", or "0,30" in
                // German.
                widget.previousHourPrice.setText(String.format(widget.locale, "%.2f", previousPrice));
                widget.nextHourPrice.setText(String.format(widget.locale, "%.2f", nextPrice));
                widget.currentHourPrice.setText(String.format(widget.locale, "%.2f", currentPrice));
                widget.previousHourCurrency.setText(DynamicPriceStatisticWidget.toDisplayUnit(currency));
                widget.nextHourCurrency.setText(DynamicPriceStatisticWidget.toDisplayUnit(currency));
                widget.currentHourCurrency.setText(DynamicPriceStatisticWidget.toDisplayUnit(currency));
            }
        });
    }

    /**
     * Only the exact strings "CHF/kWh" and "EUR/kWh" are rewritten, to "Rp./kWh" and "ct/kWh". Any
     * other value, including null, is returned unchanged, since equals is called on the literal.
     */
    public static String toDisplayUnit(String str) {
        return "CHF/kWh".equals(str) ? "Rp./kWh" : "EUR/kWh".equals(str) ? "ct/kWh" : str;
    }
}
