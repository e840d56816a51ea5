/*
 * Presenter contract: save a typed tariff price, or load stored settings.
 */
package app.tariff.single;

import app.base.BasePresenterContract;

public interface SingleTariffPresenter extends BasePresenterContract {

    void saveSingleTariff(String price);

    void loadSingleTariff();

}
