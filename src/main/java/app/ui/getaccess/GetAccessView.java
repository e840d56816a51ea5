/*
 * Marker view interface for the get-access screen; it adds nothing to BaseView.
 */
package app.ui.getaccess;

import app.base.BaseView;

public interface GetAccessView extends BaseView {
}
