/*
 * Turns sensor widget data into WidgetModel entries for display and sorts them by sequence number.
 * Car items are gathered first and converted as one group. Every item then goes through a switch
 * on its widget type, and sensor widgets through a second switch on device type. Each case calls a
 * mapper or factory with the interactor and the extra inputs that kind needs: language,
 * predictions, power flow, restrictions, tariff data, payload or token. Items with a null or
 * unmatched type, and items whose config or widget lookup returns null, are dropped.
 */
package widget.ordering;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import kotlin.collections.CollectionsKt;
import app.view.ApiView;
import app.view.SensorTagView;
import app.widget.switches.BatteryWidgetMapper;
import app.widget.switches.BiDirectionalChargerWidgetMapper;
import app.widget.switches.CarChargerWidgetMapper;
import app.widget.switches.CarsWidgetMapperKt;
import app.widget.switches.ChartWidgetMapperKt;
import app.widget.switches.CurrentFlowWidgetMapperKt;
import app.widget.switches.DetailItemFactory;
import app.widget.switches.WelneFenWidgetMapperKt;
import app.widget.switches.HomeApplianceWidgetMapper;
import app.widget.switches.PredictionWidgetMapperKt;
import app.widget.switches.SmartPlugWidgetMapper;
import app.widget.switches.SwitchItemFactory;
import app.widget.switches.WaterHeaterItemFactory;
import app.widget.switches.WidgetItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetListBuilder {

    /**
     * Passed to every widget factory and mapper the builder creates.
     */
    public final SensorTagView interactor;

    public WidgetListBuilder(SensorTagView interactor) {
        this.interactor = interactor;
    }

    /**
     * Only mSensorsInteractor is null-checked here; the other inputs are passed through to
     * whichever mappers use them.
     */
    public final List<WidgetModel> buildWidgets(ArrayList<SensorWidgetData> widgets,
                                                ApiView mSensorsInteractor,
                                                AppLang lang,
                                                List predictions,
                                                PowerFlowData data,
                                                String sensorTagId,
                                                List obnofenData,
                                                DynamicPricesModel dynamicTariffModel,
                                                Restrictions restrictions,
                                                boolean canReviewRestrictions,
                                                boolean canSkipRestrictions,
                                                Map salingPayload,
                                                String bearerToken) {

        Intrinsics.checkNotNullParameter(mSensorsInteractor, "mSensorsInteractor");

        ArrayList mList = new ArrayList();
        ArrayList carWidgetList = new ArrayList();

        // This pass does not remove car items, so each one still goes through the widget-type
        // switch below.
        for (Object o : widgets) {
            SensorWidgetData it = (SensorWidgetData) o;
            if (Intrinsics.areEqual(it.type(), "Car")) carWidgetList.add(o); // Car widgets only
        }

        // All car items are mapped in one call, so their widgets enter the list before any others;
        // only the final sort decides their position.
        if (!carWidgetList.isEmpty()) {
            mList.addAll(CarsWidgetMapperKt.toWidgets(sensorTagId, carWidgetList));
        }

        for (SensorWidgetData it : widgets) {
            String widgetType = it.getWidgetType();
            // A null widget type must be skipped before the switch, because switching on a null
            // String throws NullPointerException.
            if (widgetType == null) {
                continue;
            }

            WidgetModel widget;
            switch (widgetType) {
                case "device_obnofen":
                    widget = WelneFenWidgetMapperKt.toWidget(it, obnofenData, lang, sensorTagId);
                    break;
                case "7d_chart":
                    widget = ChartWidgetMapperKt.toChartWidget(it, sensorTagId, restrictions, canReviewRestrictions, canSkipRestrictions);
                    break;
                case "sensor": {
                    // Sensor widgets are mapped by device type.
                    String sensorType = it.type();
                    // Skipped for the same reason, since the inner switch is also on a String.
                    if (sensorType == null) {
                        continue;
                    }
                    switch (sensorType) {
                        case "Water Heater": {
                            // Both settings and select options are fetched before the group check,
                            // although the ASKOHEAT SM branch uses only the options.
                            WaterHeaterSettingConfig setting = mSensorsInteractor
                                    .fetchWaterHeaterSettings(it.group(),
                                            it.getData());
                            WaterHeaterSelectConfig options = mSensorsInteractor
                                    .fetchWaterHeaterSelectConfig(it.group(),
                                            it.getData());
                            // Heaters in the ASKOHEAT SM group use the generic widget factory with
                            // the select options; every other group uses the water heater factory
                            // with both settings and options.
                            if (it.group().equals("ASKOHEAT SM")) {
                                widget = new WidgetItemFactory(this.interactor)
                                        .createWidgetItem(it, sensorTagId, options, lang, restrictions, true);
                                // A null result drops the item instead of adding null to the list.
                                if (widget == null) continue;
                            } else {
                                widget = new WaterHeaterItemFactory(this.interactor)
                                        .createWaterHeaterItem(it,
                                                setting,
                                                lang,
                                                sensorTagId,
                                                options,
                                                restrictions);
                            }
                            break;
                        }
                        case "Heatpump": {
                            // Without a config for this type and group, no heat pump widget is
                            // made.
                            ConfigApiResponse config = mSensorsInteractor.fetchConfig(it.type(), it.group());
                            if (config == null) continue;
                            widget = (new DetailItemFactory(this.interactor))
                                    .createDetailItem(it,
                                            config,
                                            lang,
                                            sensorTagId,
                                            restrictions,
                                            true);
                            break;
                        }
                        case "Switches":
                            widget = (new SwitchItemFactory(this.interactor)).createSwitchItem(it, sensorTagId);
                            break;
                        case "V2X":
                            widget = new BiDirectionalChargerWidgetMapper(this.interactor).toWidget(it, sensorTagId);
                            break;
                        case "Smart Plug":
                            widget = new SmartPlugWidgetMapper(this.interactor).toWidget(it, sensorTagId);
                            break;
                        case "Car Charging":
                            widget = new CarChargerWidgetMapper(this.interactor).toWidget(it, sensorTagId);
                            break;
                        case "Battery":
                            widget = new BatteryWidgetMapper(this.interactor)
                                    .toWidget(it, lang, sensorTagId, bearerToken, salingPayload, restrictions);
                            break;
                        // Appliance widgets are added directly, and continue skips the shared add
                        // at the end of the loop.
                        case "Appliances":
                            mList.add((new HomeApplianceWidgetMapper(this.interactor)).toWidget(it, sensorTagId));
                            continue;
                        default:
                            continue;
                    }
                    // Leaves the outer switch so the sensor widget reaches the shared add below.
                    break;
                }
                // Built inline from the item's id, hidden flag and both sequence numbers, with a
                // fixed title; every tariff item gets the same dynamicTariffModel.
                case "dynamic_tariff": {
                    String id = it.id();
                    Intrinsics.checkNotNullExpressionValue(id, "device.id()");
                    boolean hidden = it.isWidgetHidden();
                    int sequenceNumber = it.getWidgetSequenceNumber();
                    int sequenceNumberLandscape = it.getWidgetSequenceNumberLandscape();
                    String type = it.getWidgetType();
                    Intrinsics.checkNotNullExpressionValue(type, "device.widgetType");
                    mList.add((new WidgetModel.DynamicPriceLineChartModel(id, "dynamic tariff", hidden, sequenceNumber, sequenceNumberLandscape, dynamicTariffModel, sensorTagId, type, null, null)));
                    continue;
                }
                // Handled by the same call with the same arguments as current_flow below.
                case "new_current_flow":
                    widget = CurrentFlowWidgetMapperKt.toCurrentFlowWidget(it, data, sensorTagId, restrictions, canReviewRestrictions, canSkipRestrictions);
                    break;
                case "prediction":
                    widget = PredictionWidgetMapperKt.toWidget(it, predictions, lang, sensorTagId);
                    break;
                case "current_flow":
                    widget = CurrentFlowWidgetMapperKt.toCurrentFlowWidget(it, data, sensorTagId, restrictions, canReviewRestrictions, canSkipRestrictions);
                    break;
                default:
                    continue;
            }

            // Reached only by cases that set widget and break; every continue path has already
            // skipped this add.
            mList.add(widget);
        }

        // sortedWith returns a new list, and its sort is stable. Widgets with equal sequence
        // numbers therefore keep insertion order, so car widgets come first among ties.
        return CollectionsKt.sortedWith(mList, new WidgetValueComparatorAlt<>());
    }
}
