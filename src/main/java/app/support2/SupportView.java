/*
 * View contract for the support screen: showContactInfo receives a phone number and a second
 * contact string.
 */
package app.support2;

import app.base.BaseView;

public interface SupportView extends BaseView {

    void showContactInfo(String phone, String email);
}
