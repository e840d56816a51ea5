/*
 * Builds a WidgetModel.SwitchesModel from sensor widget data. Most fields are copied as they are,
 * and the tag is turned into a label through the SensorTagView. The caller supplies the energy
 * manager id.
 */
package app.widget.switches;

import app.settings2.WidgetModel;
import app.sensor.SensorWidgetData;
import app.view.SensorTagView;

public final class SwitchItemFactory {

    /**
     * Used only to turn a raw tag into the label stored in the model.
     */
    public final SensorTagView tagInteractor;

    public SwitchItemFactory(SensorTagView tagInteractor) {
        this.tagInteractor = tagInteractor;
    }

    public final WidgetModel.SwitchesModel createSwitchItem(SensorWidgetData switches, String energyManagerId) {
        // The label is looked up only when a tag exists, and otherwise the model gets a null tag.
        String tag = switches.tag() != null ? tagInteractor.getTagLabel(switches.tag()) : null;
        // Arguments are positional, so their order must match the SwitchesModel constructor.
        // Swapping the two sequence numbers would swap the keys that SortKeyComparator and
        // AlternateSortKeyComparator sort by.
        return new WidgetModel.SwitchesModel(
                switches.id(),
                tag,
                switches.displayIndicator(),
                switches.getChargingType(),
                switches.getSwitchState(),
                switches.getCurrentPower(),
                switches.getConsumptionForLast24h(),
                switches.isWidgetHidden(),
                switches.getWidgetSequenceNumber(),
                switches.getWidgetSequenceNumberLandscape(),
                energyManagerId,
                switches.getWidgetType(),
                switches.type(),
                switches.widgetId()
        );
    }
}
