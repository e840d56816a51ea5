/*
 * Error callback for personalization requests. Every path first hides the loading indicator, then
 * shows either an internet-connection message, the API error message or the throwable's message. A
 * 403 status instead refreshes the user through the presenter's user interactor and then navigates
 * to login. Before each view call the view is read from the presenter again, and the call is
 * skipped when it is null.
 */
package app.personalization;

import app.api.ApiCallback;

import app.base.BasePresenter;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.view.UserView;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationErrorCallback
  implements ApiCallback {
  public final PersonalizationModesPresenter presenter;

  public PersonalizationErrorCallback(PersonalizationModesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNetworkError() {
    BasePresenter presenter = this.presenter;
    PersonalizationView view = (PersonalizationView) presenter.view;
    if (view != null) {
      view.hideLoading();
    }
    view = (PersonalizationView) presenter.view;
    if (view != null) {
      // The string resource takes no format arguments, hence the empty array.
      view.showSnackBar(R.string.check_internet_connection, new Object[0]);
    }
  }

  @Override
  public void onApiError(ErrorAPIResponse error) {
    PersonalizationModesPresenter presenter = this.presenter;
    PersonalizationView view = (PersonalizationView) presenter.view;
    if (view != null) {
      view.hideLoading();
    }
    // A 403 response sends the user back to the login screen
    if (error.getStatusCode() == 403) {
      UserView userView = presenter.userInteractor;
      userView.refreshUser();

      view = (PersonalizationView) presenter.view;
      if (view != null) {
        view.navigateToLogin();
      }
    } else {
      view = (PersonalizationView) presenter.view;
      if (view != null) {
        // Every status other than 403, not only client errors, shows the server-supplied message.
        view.showSnackBar(error.getMessage());
      }
    }
  }

  @Override
  public void onError(Throwable throwable) {
    // A null throwable fails here, before any view call.
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    BasePresenter presenter = this.presenter;
    PersonalizationView view = (PersonalizationView) presenter.view;
    if (view != null) {
      view.hideLoading();
    }
    view = (PersonalizationView) presenter.view;
    if (view != null) {
      view.showSnackBar(throwable.getMessage());
    }
  }
}
