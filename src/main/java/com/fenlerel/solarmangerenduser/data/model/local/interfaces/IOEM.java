/*
 * Same shape as ICompany: an identifier, a name and two logo strings, here for an OEM.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

public interface IOEM {
    String id();
    String name();
    String linkForLogo();
    String logoUrl();
}
