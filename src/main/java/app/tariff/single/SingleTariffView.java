/*
 * View contract for showing price, currency, errors and closing.
 */
package app.tariff.single;

import app.base.BaseView;

public interface SingleTariffView extends BaseView {

    void setPrice(Float price);

    void showPriceError();

    void close();

    void setCurrency(String currency);
}
