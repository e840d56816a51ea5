/*
 * Contract both base screens implement, so presenters and error handlers can show loading,
 * messages, dialogs and payment screens without knowing the host type.
 */
package app.base;

import app.ui.error.ErrorDialogFragment;
import status.ServiceStatus;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showSnackBar(String message);

    void showSnackBar(int message, Object... args);

    void showRatingDialog(ServiceStatus serviceStatus, ErrorDialogFragment.Listener listener);

    void openPaymentScreen(String message);

    void showLimitReachedDialog();

    void showPremiumFeatureDialog();

}
