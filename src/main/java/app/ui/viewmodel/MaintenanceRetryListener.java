/*
 * Dialog listener that, on retry, asks the host fragment's view model for a server maintenance
 * retry, which reloads its data.
 */
package app.ui.viewmodel;

import app.ui.error.ErrorDialogFragment;

public final class MaintenanceRetryListener implements ErrorDialogFragment.Listener {

  public final BaseFragment<? extends BaseViewModel> host;

  public MaintenanceRetryListener(BaseFragment<? extends BaseViewModel> host) {
    this.host = host;
  }

  @Override
  public final void onRetry() {
    host.getViewModel().onServerMaintenanceRetry();
  }
}
