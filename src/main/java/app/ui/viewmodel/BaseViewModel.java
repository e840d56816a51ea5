/*
 * Base for screen view models: it reports loading state, errors, maintenance outages and snack-bar
 * messages to the UI through LiveData. Each stream is a private mutable LiveData exposed twice,
 * read-only for observers and through the get_ accessors for writers. Errors, maintenance signals
 * and messages are wrapped in Event so an EventObserver acts on each only once. handleApiError
 * turns a failure into either a maintenance signal or a snack-bar message, and the retry hooks
 * call the subclass's reloadData.
 */
package app.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import java.io.IOException;
import java.io.Reader;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseViewModel extends ViewModel {

  /**
   * Each read-only field points to the same object as its mutable twin, so values set through the
   * underscore field reach observers of the read-only one.
   */
  private final MutableLiveData<Boolean> _dataLoading = new MutableLiveData<>();

  private final LiveData<Boolean> dataLoading = _dataLoading;

  private final MutableLiveData<Event<Throwable>> _dataError = new MutableLiveData<>();

  private final LiveData<Event<Throwable>> dataError = _dataError;

  private final MutableLiveData<Event<Unit>> _maintenanceError = new MutableLiveData<>();

  private final LiveData<Event<Unit>> maintenanceError = _maintenanceError;

  private final MutableLiveData<Event<String>> _snackBarMessage = new MutableLiveData<>();

  private final LiveData<Event<String>> snackBarMessage = _snackBarMessage;

  public final LiveData<Event<Throwable>> getDataError() {
    return dataError;
  }

  public final LiveData<Boolean> getDataLoading() {
    return dataLoading;
  }

  public final LiveData<Event<Unit>> getMaintenanceError() {
    return maintenanceError;
  }

  public final LiveData<Event<String>> getSnackBarMessage() {
    return snackBarMessage;
  }

  public final MutableLiveData<Event<Throwable>> get_dataError() {
    return _dataError;
  }

  public final MutableLiveData<Boolean> get_dataLoading() {
    return _dataLoading;
  }

  public final MutableLiveData<Event<Unit>> get_maintenanceError() {
    return _maintenanceError;
  }

  public final MutableLiveData<Event<String>> get_snackBarMessage() {
    return _snackBarMessage;
  }

  /**
   * Subclasses refetch their screen data here; both retry hooks below call it.
   */
  public abstract void reloadData();

  /**
   * setValue must run on the main thread, so this and the other show and hide methods must be
   * called there.
   */
  public final void showLoading() {
    this._dataLoading.setValue(true);
  }

  public final void hideLoading() {
    this._dataLoading.setValue(false);
  }

  public final void showError(Throwable error) {

    Intrinsics.checkNotNullParameter(error, "error");

    this._dataError.setValue(new Event<>(error));
  }

  public final void showMaintenanceDialog() {
    this._maintenanceError.setValue(new Event<>(Unit.INSTANCE));
  }

  public final void showSnackBarMessage(String message) {

    Intrinsics.checkNotNullParameter(message, "message");

    this._snackBarMessage.setValue(new Event<>(message));
  }

  public final void handleApiError(Throwable error) {

    Intrinsics.checkNotNullParameter(error, "error");

    // Runs first so loading stops whatever branch follows, including the early returns.
    hideLoading();

    final String errorDescription;

    if (error instanceof HttpException) {

      Gson gsonBuilder = new Gson();

      try {

        // Character stream of the HTTP error body, created once and cached on the body.
        Response<?> httpResponse = ((HttpException) error).response();
        Reader errorReader = httpResponse != null && httpResponse.errorBody() != null
            ? httpResponse.errorBody().charStream() : null;

        ErrorAPIResponse errorResponse =
            gsonBuilder.fromJson(errorReader, ErrorAPIResponse.class);
        
        if (errorResponse != null) {

          // A 404 or any code from 500 to 599 means the server is unavailable: for example 503
          // passes 500 <= 503 < 600 and opens the maintenance dialog instead of a message.
          if ((((HttpException) error).code() == 404) ||
              ((500 <= ((HttpException) error).code()) && (((HttpException) error).code() < 600))) {

            showMaintenanceDialog();
            return;
          }

          // A 403 always gets the Forbidden: prefix, so a body message Denied becomes Forbidden:
          // Denied; other codes show the body message, or an empty string when it has none.
          errorDescription =
              ((((HttpException) error).code() == 403) ?
                  "Forbidden: " + (errorResponse.getMessage()) :
                  errorResponse.getMessage() != null ?
                      errorResponse.getMessage() :
                      "");
        } else {
          // Reached when parsing yields no object, for example on an empty body; after the same
          // maintenance check, the exception's status message is shown.
          if ((((HttpException) error).code() == 404) ||
              ((500 <= ((HttpException) error).code()) && (((HttpException) error).code() < 600))) {

            showMaintenanceDialog();
            return;
          }
          errorDescription = "Error: " + (((HttpException) error).message());
        }

        // Display error message in a Snack bar.
        showSnackBarMessage(errorDescription);
        return;
      } catch (JsonSyntaxException jsonException) {
        // Ignore, handle the error in generic way.
      }

      // Reached only after a JsonSyntaxException; the status code alone then decides between
      // maintenance and a generic message.
      if ((((HttpException) error).code() == 404) ||
          ((500 <= ((HttpException) error).code()) && (((HttpException) error).code() < 600))) {

        showMaintenanceDialog();
        return;
      } else {
        // Display error message in a Snack bar.
        showSnackBarMessage("An unexpected error occurred. Please try again later.");
        return;
      }

    } else if ((error instanceof IOException)) {

      // SSL failures and socket timeouts both count as maintenance; any other IOException shows
      // its message after Network Error:.
      if (((((!((error) instanceof SSLException)) ? (error instanceof SocketTimeoutException) : (
          true)) ?
          true :
          false))) {

        showMaintenanceDialog();
        return;
      } else {
        errorDescription = "Network Error: " + (error.getMessage());
      }
    } else {
      errorDescription = "Unexpected error: " + (error.getMessage());
    }

    // Display error message in a Snack bar.
    showSnackBarMessage(errorDescription);
  }

  /**
   * Both retry hooks reload the same way; MaintenanceRetryListener calls the maintenance one.
   */
  public final void onInternetConnectionRetry() {
    reloadData();
  }

  public final void onServerMaintenanceRetry() {
    reloadData();
  }
}
