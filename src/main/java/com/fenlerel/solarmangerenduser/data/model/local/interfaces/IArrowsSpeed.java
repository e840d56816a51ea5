/*
 * Declares seven double coefficients, each named for a pair of power-flow endpoints, such as solar
 * to battery.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

public interface IArrowsSpeed {

    double batteryGridKoef();

    double electricHomeKoef();

    double gridBatteryKoef();

    double solarBatteryKoef();

    double solarElectricKoef();

    double solarHomeKoef();

    double batteryHomeKoef();
}
