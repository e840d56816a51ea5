/*
 * Carries a personalization mode's index, order, availability and active flag between
 * IPersonalizationMode and PersonalizationMode. The constructor copies the values from an
 * interface instance, and convertToPersonalization builds a new PersonalizationMode from the
 * stored values.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.fenlerel.solarmangerenduser.data.model.local.PersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import java.io.Serializable;

public class PersonalizationModeAPIResponse implements Serializable {

    private int index;

    private int order;

    /**
     * Boxed so it can be null; the constructor always leaves it null.
     */
    private Boolean isActive;

    private boolean isAvailable;

    public PersonalizationModeAPIResponse(IPersonalizationMode mode) {
        this.index = mode.index();
        this.order = mode.order();
        this.isAvailable = mode.isVisible();
        this.isActive = null;
    }

    public PersonalizationMode convertToPersonalization(){
        PersonalizationMode mode = new PersonalizationMode();
        mode.setIndex(index);
        mode.setOrder(order);
        mode.setAvailable(isAvailable);
        // Null counts as active, so only an explicit false gives an inactive mode.
        mode.setActive(isActive == null ? true : isActive);
        return mode;
    }
}
