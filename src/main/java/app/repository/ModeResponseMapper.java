/*
 * Converts values through a java.util.function.Function, with the constructor's type choosing the
 * branch. Type 0 wraps a personalization mode in its API response. Any other type reads an energy
 * value's time and boxes it as a Long.
 */
package app.repository;


import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import java.util.function.Function;

public final class ModeResponseMapper implements Function {
    public final int type;

    public ModeResponseMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return new PersonalizationModeAPIResponse((IPersonalizationMode) obj);
            default:
                EnergyValue energyValue = (EnergyValue) obj;
                return Long.valueOf(energyValue.getTime());
        }
    }
}
