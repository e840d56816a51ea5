/*
 * Maps objects inside an RxJava Function by a type code fixed at construction: codes 4 and 5 have
 * their own cases, and every other code builds WeeklyEnergyData from an EnergyValueAPIResponse.
 */
package app.support;



import com.fenlerel.solarmangerenduser.data.model.api.response.EnergyValueAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;

import energy.util.EnergyTimeComparator;
import energy.util.EnergyValueFactory;
import energy.util.WeeklyEnergyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * `type` is fixed at construction and picks the branch taken by apply.
 */
public final class ValueAdapter implements io.reactivex.functions.Function {
    public final int type;

    public ValueAdapter(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Passing an object of the wrong class for the chosen branch throws ClassCastException.
        switch (this.type) {
            default:
                EnergyValueAPIResponse energyValueAPIResponse = (EnergyValueAPIResponse) obj;
                // Each of the three series is built the same way: every Double[] row becomes one
                // value through EnergyValueFactory.fromArray, then the list is sorted with
                // EnergyTimeComparator, so the comparator rather than row order sets the result
                // order. A null list throws NullPointerException in the for loop.
                List<Double[]> productionList = energyValueAPIResponse.getEnergyValueArrays().getProductionList();
                ArrayList production = new ArrayList();
                for (Double[] values : productionList) {
                    production.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(production, new EnergyTimeComparator());
                List<Double[]> consumptionList = energyValueAPIResponse.getEnergyValueArrays().getConsumptionList();
                ArrayList consumption = new ArrayList();
                for (Double[] values : consumptionList) {
                    consumption.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(consumption, new EnergyTimeComparator());
                List<Double[]> importList = energyValueAPIResponse.getEnergyValueArrays().getImportList();
                ArrayList imports = new ArrayList();
                for (Double[] values : importList) {
                    imports.add(EnergyValueFactory.fromArray(values));
                }
                Collections.sort(imports, new EnergyTimeComparator());
                // The three sorted lists are passed in production, consumption, import order.
                return new WeeklyEnergyData(production, consumption, imports);
            case 4:
                return ((SensorAPIResponse) obj).convertToSensor();
            case 5:
                // Ignores its input and always emits TRUE.
                return Boolean.TRUE;
        }
    }

}
