/*
 * Supplies chart colours for dynamic-price items. The limit line and chart line get fixed resource
 * colours, and each price item gets a colour from its time and price. Items before the current
 * hour get the disabled colour. The current hour and later items get the active colour when price
 * times 100 is below priceThreshold, and the inactive colour otherwise. priceThreshold is a public
 * mutable field, and while it is null 0 is used.
 */
package app.widget.pricing;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pricechart.ColorSelector;

public final class DynamicPriceColorProvider implements ColorSelector {

    public final Context context;

    public DynamicPriceColorProvider(Context context) {
        this.context = context;
    }

    /**
     * Compared with price times 100. While it is null the threshold is 0, so only a negative price
     * counts as cheap.
     */
    public Float priceThreshold;

    @Override
    public int getLimitLineColor() {
        // The null theme argument makes getColor resolve the colour without a theme.
        return context.getResources().getColor(R.color.dynamic_price_widget_limit_line, null);
    }

    @Override
    public int getChartLineColor() {
        return context.getResources().getColor(R.color.battery_settings_chart_line_color, null);
    }

    @Override
    public int getPriceColor(DynamicPriceItemModel item) {
        String timeText = item.getTime();
        // DynamicPriceChart hands over copies whose time is device-local with a literal Z, so it
        // is read in the device zone.
        DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date date;
        try {
            // A null time is parsed as the empty string, which throws ParseException and so falls
            // back to the current moment.
            date = serverFormat.parse(timeText != null ? timeText : "");
            if (date == null) {
                // An unreadable time becomes "now", so the item falls in the current hour and is
                // coloured by price rather than greyed out.
                date = new Date();
            }
        } catch (ParseException e) {
            date = new Date();
        }
        // Calendar fields are read in the device's default time zone, the same zone the string was
        // parsed in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // The second check matches the current hour on the current date.
        boolean isFuture = date.after(new Date()) || (calendar.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY)
                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                && calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR));

        // Example: at 14:20 today, a 14:00 item from today passes the hour check, while a 13:00
        // item fails both checks and gets the disabled colour.
        if (!isFuture) {
            return context.getResources().getColor(R.color.battery_settings_chart_disabled_color);
        }
        float price = item.getPrice();
        // Example: a price of 0.18 gives 18. With a threshold of 20 the item gets the active
        // colour, and with 15 it gets the inactive one.
        float priceCentPerKwh  = price * 100;

        // The comparison is strict, so a value equal to the threshold is not cheap.
        boolean isCheap = priceCentPerKwh < (priceThreshold != null ? priceThreshold : 0);
        return isCheap
                ? context.getResources().getColor(R.color.battery_settings_chart_active_color)
                : context.getResources().getColor(R.color.battery_settings_chart_inactive_color);
    }
}
