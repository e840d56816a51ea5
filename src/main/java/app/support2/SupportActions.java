/*
 * Presenter contract for the support screen: loadSupportInfo requests the contact details to
 * display.
 */
package app.support2;

import app.base.BasePresenterContract;

public interface SupportActions extends BasePresenterContract {

    void loadSupportInfo();

}
