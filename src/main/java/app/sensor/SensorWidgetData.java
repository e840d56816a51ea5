/*
 * Widens ISensor with the values a sensor widget needs: 24-hour energy totals, battery, charger
 * and appliance settings, and per-widget layout state. The setters for sequence numbers, the
 * hidden flag, tag, widget id and type mean implementations hold mutable state.
 */
package app.sensor;

import com.fenlerel.solarmangerenduser.data.model.local.DeviceType;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.List;

public interface SensorWidgetData extends ISensor {

    /**
     * Boxed Integer, so an implementation may return null here, unlike the int getters.
     */
    Integer getSwitchState();

    int getBatteryMode();

    double getConsumptionForLast24h();

    double getChargedForLast24h();

    double getDischargedForLast24h();

    void updateCarChargerSettingsType(int carChargerChargingType);

    void updateBiDirectionalSettingsType(int biDirectionalSettingsType);

    double getCurrentPowerBattery();

    int getCurrentPercent();

    boolean hasValue();

    int getMinimalSocAvailable();

    int getMaximalSocAvailable();

    int getCurrentPercentOn();

    String getIntelligentStartTime();

    DeviceType getDeviceType();

    int carChargerSettingsType();

    int minChargeQualityTargetAmountSetting();

    String minChargeQualityTargetTimeSetting();

    int constantCurrentSetting();

    String targetSocDateTime();

    int targetSocSetting();

    int getPowerSettingsPercent();

    boolean isHeatModeAuto();

    int getHomeAppliancesStatus();

    int waterHeaterMode();

    int getHomeApplianceChargingMode();

    int getChargingType();

    /**
     * Redeclared from ISensor with the same double signature.
     */
    @Override
    double getCurrentPower();

    int getWidgetSequenceNumber();

    void setWidgetSequenceNumber(int sequenceNumber);

    /**
     * Kept apart from the portrait sequence number, so each orientation has its own value.
     */
    int getWidgetSequenceNumberLandscape();

    void setWidgetSequenceNumberLandscape(int sequenceNumberLandscape);

    boolean isWidgetHidden();

    /**
     * Paired with isWidgetHidden, which reads back the value stored here.
     */
    void setIsWidgetHidden(boolean isWidgetHidden);

    List<Double> getTemperatures();

    boolean displayIndicator();

    /**
     * Redeclared from ISensor, next to the widget id and type setters.
     */
    @Override
    void setTag(String tag);

    void setWidgetId(String widgetId);

    void setWidgetType(String widgetType);

    String getTimeRemaining();
}
