/*
 * View contract the inverters presenter calls back with the loaded inverter sensors.
 */
package app.inverters;

import java.util.ArrayList;

import app.base.BaseView;

public interface SensorsView extends BaseView {

    void showInverters(ArrayList sensors);
}
