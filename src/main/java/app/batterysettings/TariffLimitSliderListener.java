/*
 * Reacts to the tariff-limit slider by rewriting the title, redrawing the chart's single threshold
 * line, recolouring each price point, and saving the value. All four steps run on every value
 * change. Because fromUser is never checked, both dragging and programmatic updates save the
 * setting.
 */
package app.batterysettings;

import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.slider.Slider;
import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceChart;

import app.ui.binding.BatterySettingsBinding;
import app.widget.pricing.DynamicPriceColorProvider;
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class TariffLimitSliderListener implements Slider.OnChangeListener {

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
	public final void onValueChange(Slider obj, float priceThreshold, boolean fromUser) {

		Slider slider = (Slider)obj;
		int noSlot = BatterySettingsFragment.NO_SLOT;
		BatterySettingsBinding $this_apply = binding;
		BatterySettingsFragment this$0 = fragment;
		DynamicPriceColorProvider $chartColorSelector = chartColorSelector;
		DynamicPricesModel $dynamicPricesModel = dynamicPricesModel;

		String format = this$0.getString(R.string.battery_settings_dynamic_price_title_template);
		Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.batte\u2026mic_price_title_template)");
		// The template receives the raw float, so its own format spec decides how many decimals
		// the title shows.
		String title = String.format(format, Arrays.copyOf(new Object[]{Float.valueOf(priceThreshold)}, 1));
		Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
		$this_apply.dynamicPriceTitle.setText(title);

		// The threshold is stored on the provider passed at construction before the chart is
		// redrawn below.
		$chartColorSelector.priceThreshold = priceThreshold;

		DynamicPriceChart chart = $this_apply.batterySettingsChart;
		LineChart lineChart = chart.lineChart;
		// lineChart is lateinit; reading it unset throws UninitializedPropertyAccessException
		// naming mLineChartWidget.
		if(lineChart == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mLineChartWidget");
			throw null;
		}
		YAxis axisLeft = lineChart.getAxisLeft();
		// Clearing first keeps exactly one limit line; otherwise each slider step would stack
		// another line on the axis.
		axisLeft.getLimitLines().clear();
		LimitLine limitLine = new LimitLine(priceThreshold);

		var colorSelector = chart.colorSelector;
		if(colorSelector == null) {
			Intrinsics.throwUninitializedPropertyAccessException("colorSelector");
			throw null;
		}
		limitLine.setLineColor(colorSelector.getLimitLineColor());
		// The line is drawn 2.5 units wide in the limit-line colour.
		limitLine.setLineWidth(2.5F);
		axisLeft.getLimitLines().add(limitLine);
		if(axisLeft.getLimitLines().size() > 6) {
			Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
		}
		LineChart lineChart1 = chart.lineChart;
		if(lineChart1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mLineChartWidget");
			throw null;
		}
		// The chart is told its data changed and then invalidated so the new limit line is drawn.
		lineChart1.notifyDataSetChanged();
		lineChart1.invalidate();

		// Colours are rebuilt one per price item in the same order, so colors[i] always belongs to
		// priceItems[i].
		chart.colors.clear();
		for(DynamicPriceItemModel dynamicPriceItemModel : (ArrayList<DynamicPriceItemModel>)chart.priceItems) {
			var colorSelector1 = chart.colorSelector;
			if(colorSelector1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("colorSelector");
				throw null;
			}
			chart.colors.add(colorSelector1.getPriceColor(dynamicPriceItemModel));
		}
		// The line data is rebuilt from the model so the fresh colours take effect.
		chart.updateLineData($dynamicPricesModel);

		BatterySettingsViewModel viewModel$app_release = this$0.getViewModel();
		// The threshold is saved as a Float under "tariffPriceLimit".
		viewModel$app_release.saveSetting(Float.valueOf(priceThreshold), "tariffPriceLimit");
	}
}
