/*
 * Presenter contract the inverters fragment calls; loadInverters starts fetching the inverter
 * list.
 */
package app.inverters;

import app.base.BasePresenterContract;

public interface InvertersView extends BasePresenterContract {
    public void loadInverters();
}
