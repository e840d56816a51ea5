package app.ui.viewmodel;

import app.analytics.f0_2;
import app.analytics.v_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.s;

import app.util.l_2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import nf.j_2;

import ng.h;

import pg.a0_2;
import pg.p_2;

/**
 * Every screen state is a private mutable holder with a read-only LiveData view of the same
 * object. Subclasses supply reloadData, which both retry callbacks call.
 */
public abstract class BaseViewModel extends e0_2 {

  private final s<Boolean> _dataLoading = new s<>();

  private final LiveData<Boolean> dataLoading = _dataLoading;

  private final s<Event<Throwable>> _dataError = new s<>();

  private final LiveData<Event<Throwable>> dataError = _dataError;

  private final s<Event<l_2>> _maintenanceError = new s<>();

  private final LiveData<Event<l_2>> maintenanceError = _maintenanceError;

  private final s<Event<String>> _snackBarMessage = new s<>();

  private final LiveData<Event<String>> snackBarMessage = _snackBarMessage;

  public final LiveData<Event<Throwable>> getDataError() {
    return dataError;
  }

  public final LiveData<Boolean> getDataLoading() {
    return dataLoading;
  }

  public final LiveData<Event<l_2>> getMaintenanceError() {
    return maintenanceError;
  }

  public final LiveData<Event<String>> getSnackBarMessage() {
    return snackBarMessage;
  }

  /**
   * These getters hand out the mutable holders, so callers can set values without going through
   * the helper methods below.
   */
  public final s<Event<Throwable>> get_dataError() {
    return _dataError;
  }

  public final s<Boolean> get_dataLoading() {
    return _dataLoading;
  }

  public final s<Event<l_2>> get_maintenanceError() {
    return _maintenanceError;
  }

  public final s<Event<String>> get_snackBarMessage() {
    return _snackBarMessage;
  }

  public abstract void reloadData();

  public final void showLoading() {
    this._dataLoading.k(true);
  }

  public final void hideLoading() {
    this._dataLoading.k(false);
  }

  public final void showError(Throwable error) {

    j_2.f(error, "error");

    // Wrapping the error in an Event lets an EventObserver handle it only once.
    this._dataError.k(new Event<>(error));
  }

  public final void showMaintenanceDialog() {
    this._maintenanceError.k(new Event<>(l_2.a));
  }

  public final void showSnackBarMessage(String message) {

    j_2.f(message, "message");

    this._snackBarMessage.k(new Event<>(message));
  }

  /**
   * Loading is hidden before anything else, so every path ends with the indicator off. Each error
   * then leads to exactly one outcome: the maintenance dialog or a snackbar message.
   */
  public final void handleApiError(Throwable error) {

    j_2.f(error, "error");

    hideLoading();

    final String errorDescription;

    if (error instanceof p_2) {

      Gson gsonBuilder = new Gson();

      try {

        // Character stream of the HTTP error body, created once and cached on the body.
        a0_2 httpResponse = ((p_2) error).r;
        f0_2.a_2 errorReader;
        if (httpResponse != null) {
          f0_2 errorBody = httpResponse.c;
          if (errorBody != null) {
            errorReader = errorBody.p;
            if (errorReader == null) {
              h source = errorBody.g();
              v_2 contentType = errorBody.e();
              Charset charset;
              // The fallback charset is used when the body has no content type or the type names
              // no charset.
              if (contentType == null || (charset = contentType.a(tf.a_2.b)) == null) {
                charset = tf.a_2.b;
              }
              errorReader = new f0_2.a_2(source, charset);
              errorBody.p = errorReader;
            }
          } else {
            errorReader = null;
          }
        } else {
          errorReader = null;
        }

        ErrorAPIResponse errorResponse =
            gsonBuilder.fromJson(errorReader, ErrorAPIResponse.class);
        
        // Gson yields null for an empty body, and then the message is built from q instead.
        if (errorResponse != null) {

          // A p of 404, or from 500 to 599, opens the maintenance dialog even when the body holds
          // a message. For example, 503 opens it and 600 does not.
          if ((((p_2) error).p == 404) ||
              ((500 <= ((p_2) error).p) && (((p_2) error).p < 600))) {

            showMaintenanceDialog();
            return;
          }

          // With 403 the message gets a "Forbidden: " prefix. Otherwise a null message becomes an
          // empty snackbar text.
          errorDescription =
              ((((p_2) error).p == 403) ?
                  "Forbidden: " + (errorResponse.getMessage()) :
                  errorResponse.getMessage() != null ?
                      errorResponse.getMessage() :
                      "");
        } else {
          errorDescription = "Error: " + (((p_2) error).q);
        }

        // Display error message in a Snack bar.
        showSnackBarMessage(errorDescription);
        // Returning here keeps the fixed fallback message below from also being shown.
        return;
      } catch (JsonSyntaxException jsonException) {
        // Ignore, handle the error in generic way.
      }

      // This is reached only when the body is not valid JSON. The same rule on p applies, but with
      // a fixed message in place of the body's.
      if ((((p_2) error).p == 404) ||
          ((500 <= ((p_2) error).p) && (((p_2) error).p < 600))) {

        showMaintenanceDialog();
        return;
      } else {
        // Display error message in a Snack bar.
        showSnackBarMessage("An unexpected error occurred. Please try again later.");
        return;
      }

    } else if ((error instanceof IOException)) {

      // SSLException and SocketTimeoutException are both IOExceptions, so they must be caught
      // inside this branch. They open the maintenance dialog, and any other IOException shows its
      // message.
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
   * Both retry paths behave the same way: they reload through the subclass.
   */
  public final void onInternetConnectionRetry() {
    reloadData();
  }

  public final void onServerMaintenanceRetry() {
    reloadData();
  }
}
