/*
 * Turns the first comparison response into three lists of EnergyValue, one per series, converting
 * each raw Double array through EnergyValueFactory.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.api.response.comparison.ComparisonApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The three series of the comparison screen: production, own consumption and grid consumption.
 */
public final class EnergyData {
    public final List<EnergyValue> production;
    public final List<EnergyValue> ownConsumption;
    public final List<EnergyValue> gridConsumption;

    /** Built from the first comparison answer; without one every series is empty. */
    public EnergyData(List<ComparisonApiResponse> responses) {
        // Only index 0 is read; e.g. two responses give the series of the first alone.
        ComparisonApiResponse response = responses == null || responses.isEmpty() ? null : responses.get(0);
        this.production = values(response != null ? response.getProduction() : null);
        this.ownConsumption = values(response != null ? response.getOwnConsumption() : null);
        this.gridConsumption = values(response != null ? response.getGridConsumption() : null);
    }

    private static List<EnergyValue> values(List<Double[]> arrays) {
        ArrayList<EnergyValue> values = new ArrayList<>();
        // A missing series yields an empty list rather than null, so every field is always
        // non-null and callers can iterate it without checks.
        if (arrays != null) {
            for (Double[] array : arrays) {
                values.add(EnergyValueFactory.fromArray(array));
            }
        }
        return values;
    }
}
