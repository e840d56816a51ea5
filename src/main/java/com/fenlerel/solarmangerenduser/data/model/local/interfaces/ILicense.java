/*
 * Read-only license contract whose getters may each return null, the restrictions and the editable
 * identifier list included. License shows this when it is built with its no-argument constructor.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import java.util.List;

public interface ILicense {

    String getCodeOrNull();

    String getDescriptionOrNull();

    List<String> getEditableAppIdentifiersOrNull();

    String getIdOrNull();

    String getNameOrNull();

    Restrictions getRestrictionsOrNull();

    String getTypeOrNull();
}
