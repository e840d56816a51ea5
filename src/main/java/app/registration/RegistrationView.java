/*
 * Screen contract driven by the presenter, adding a back-navigation request.
 */
package app.registration;

import app.base.BaseView;

public interface RegistrationView extends BaseView {

    void navigateBack();

}
