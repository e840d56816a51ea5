package app.diagram;

import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;

import java.util.List;

/**
 * The animated power-flow diagram: which arrows and the battery show, how fast each arrow runs,
 * and the groups of the pie chart beside it.
 */
public interface PowerFlowDiagramView {

    void showPowerFlow();

    void updateFlowState();

    void showPowerFlowGroups(List<PowerFlowGroup> powerFlowGroups);

    void setArrowVisible(boolean isVisible, PowerFlowData.ArrowType arrow);

    void setBatteryVisible(boolean isBatteryAvailable);

    void setSolarBatteryArrowDuration(double duration);

    void setSolarHomeArrowDuration(double duration);

    void setSolarElectricArrowDuration(double duration);

    void setElectricHomeArrowDuration(double duration);

    void setBatteryHomeArrowDuration(double duration);
}
