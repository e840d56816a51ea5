package app.batterysettings;

import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.slider.Slider;
import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceChart;

import app.ui.binding.BatterySettingsBinding;
import pricechart.ColorSelector;
import app.widget.pricing.DynamicPriceColorProvider;
import nf.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class TariffLimitSliderListener implements m5.a_2 {

	public final BatterySettingsBinding binding;
	public final BatterySettingsFragment fragment;
	public final DynamicPriceColorProvider chartColorSelector;
	public final DynamicPricesModel dynamicPricesModel;

	public TariffLimitSliderListener(BatterySettingsBinding binding, BatterySettingsFragment fragment, DynamicPriceColorProvider chartColorSelector, DynamicPricesModel dynamicPricesModel) {
		this.binding = binding;
		this.fragment = fragment;
		this.chartColorSelector = chartColorSelector;
		this.dynamicPricesModel = dynamicPricesModel;
	}

	/**
	 * Updates the title, moves the chart's limit line, recolours the price items
	 * and stores the new tariff price limit.
	 */
	@Override
	public final void a(Object obj, float priceThreshold) {

		Slider slider = (Slider)obj;
		int noSlot = BatterySettingsFragment.NO_SLOT;
		BatterySettingsBinding $this_apply = binding;
		BatterySettingsFragment this$0 = fragment;
		DynamicPriceColorProvider $chartColorSelector = chartColorSelector;
		DynamicPricesModel $dynamicPricesModel = dynamicPricesModel;

		String format = this$0.getString(R.string.battery_settings_dynamic_price_title_template);
		Intrinsics.e(format, "getString(R.string.batte\u2026mic_price_title_template)");
		// String.format uses the default locale, so the decimal separator in the title follows the
		// device setting.
		String title = String.format(format, Arrays.copyOf(new Object[]{Float.valueOf(priceThreshold)}, 1));
		Intrinsics.e(title, "format(format, *args)");
		$this_apply.titleView.setText(title);

		// Set before the chart data is rebuilt below, so the provider already holds the new
		// threshold.
		$chartColorSelector.priceThreshold = priceThreshold;

		DynamicPriceChart chart = $this_apply.priceChart;
		o2.a_2 lineChart = chart.lineChart;
		// throw null raises a NullPointerException when the chart widget has not been set.
		if(lineChart == null) {
			Intrinsics.k("mLineChartWidget");
			throw null;
		}
		p2.a_2 axisLeft = lineChart.getAxisLeft();
		// Cleared first so only the current threshold is drawn; otherwise every slider move would
		// add another line.
		axisLeft.u.clear();
		p2.g_2 limitLine = new p2.g_2(priceThreshold);

		ColorSelector colorSelector = chart.colorSelector;
		if(colorSelector == null) {
			Intrinsics.k("colorSelector");
			throw null;
		}
		limitLine.h = colorSelector.getLimitLineColor();
		limitLine.g = x2.g_2.c(2.5F);
		axisLeft.u.add(limitLine);
		if(axisLeft.u.size() > 6) {
			Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
		}
		LineChart lineChart1 = chart.lineChart;
		if(lineChart1 == null) {
			Intrinsics.k("mLineChartWidget");
			throw null;
		}
		lineChart1.k();
		// Requests a redraw so the moved limit line appears.
		lineChart1.invalidate();

		// Rebuilt from scratch so colors stay index-aligned with priceItems, one entry per item in
		// the same order.
		chart.colors.clear();
		for(DynamicPriceItemModel dynamicPriceItemModel : (ArrayList<DynamicPriceItemModel>)chart.priceItems) {
			ColorSelector colorSelector1 = chart.colorSelector;
			if(colorSelector1 == null) {
				Intrinsics.k("colorSelector");
				throw null;
			}
			chart.colors.add(colorSelector1.getColor(dynamicPriceItemModel));
		}
		chart.updateLineData($dynamicPricesModel);

		BatterySettingsViewModel viewModel$app_release = this$0.getViewModel();
		// Stored only after the view is updated, as a Float, unlike the integer peak shaving
		// parameters.
		viewModel$app_release.updateParameter(Float.valueOf(priceThreshold), "tariffPriceLimit");
	}
}
