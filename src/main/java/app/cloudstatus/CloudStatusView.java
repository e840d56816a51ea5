/*
 * View contract for the cloud status screen, adding a setter for the status text.
 */
package app.cloudstatus;

import app.base.BaseView;

public interface CloudStatusView extends BaseView {
    void setStatusInformation(String statusInformation);
}
