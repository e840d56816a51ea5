package pricechart;

import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;

/**
 * Colours of the dynamic price chart: one per price point, the tariff limit line and the
 * current-hour line.
 */
public interface ColorSelector {
    int getLimitLineColor();

    int getChartLineColor();

    int getPriceColor(DynamicPriceItemModel item);
}
