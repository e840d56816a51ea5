/*
 * Read-only contract for a company's identifier, its name and two logo-related strings.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

public interface ICompany {

    String id();

    String name();

    String linkForLogo();

    String logoUrl();
}
