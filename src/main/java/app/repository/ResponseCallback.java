/*
 * Connects an RxJava Single to the app's callbacks. onSubscribe records the Disposable in the
 * container's subscriptions so BaseRepository can dispose it later, and onSuccess forwards the
 * value. onError sorts failures only when the error callback is an ApiCallback: an HTTP error body
 * is parsed, plain network errors are signalled, and anything else is passed on. Other callbacks
 * receive onError directly.
 */
package app.repository;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.api.ErrorCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLException;

public final
class ResponseCallback implements SingleObserver<Object> {
    public final BaseRepository container;
    public final DeviceCallback successCallback;
    public final ErrorCallback errorCallback;
    public final String tag;

    public ResponseCallback(BaseRepository container, DeviceCallback successCallback, ErrorCallback errorCallback) {
        this.container = container;
        // This constructor always leaves tag null, so onSubscribe files every Disposable under the
        // key "".
        this.tag = null;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The map is created on first use, so a repository that never subscribed keeps null
        // subscriptions.
        if (container.subscriptions == null) {
            container.subscriptions = new HashMap<>();
        }
        final String key = tag != null ? tag : "";
        // Appends to an existing list under the key, or else starts a new list holding d.
        final List<Disposable> disposables = container.subscriptions.get(key);
        if (disposables != null) {
            disposables.add(d);
        } else {
            final List<Disposable> newDisposables = new ArrayList<>();
            newDisposables.add(d);
            container.subscriptions.put(key, newDisposables);
        }
    }

    @Override
    public void onSuccess(Object t) {
        // A null success callback means the value is dropped.
        if (successCallback != null) {
            successCallback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With a null error callback, every failure is ignored.
        if (errorCallback != null) {
            if (errorCallback instanceof ApiCallback) {
                if (e instanceof HttpException) {
                    // A new Gson instance is built for each HTTP error and reads the error body as
                    // an ErrorAPIResponse.
                    final Gson gson = new GsonBuilder().create();
                    final ResponseBody body = ((HttpException) e).response().errorBody();
                    // When the error body is null, neither onApiError nor onError is called.
                    if (body != null) {
                        try {
                            // body.string() reads the whole body. An empty body makes Gson return
                            // null, which the next branch handles.
                            ErrorAPIResponse errorResponse = gson.fromJson(body.string(), ErrorAPIResponse.class);
                            if (errorResponse == null) {
                                // The fallback is built from the HTTP status code, with the
                                // exception message used for both text fields.
                                errorResponse = new ErrorAPIResponse(
                                        ((HttpException) e).code(),
                                        ((HttpException) e).message(),
                                        ((HttpException) e).message());
                            }
                            ((ApiCallback) errorCallback).onApiError(errorResponse);
                        } catch (IOException ex) {
                            // A failure while reading the body is reported in place of the
                            // HttpException.
                            errorCallback.onError(ex);
                        } catch (JsonSyntaxException ex) {
                            // A body that is not valid JSON for ErrorAPIResponse is reported as
                            // the parse exception.
                            errorCallback.onError(ex);
                        }
                    }
                } else if (e instanceof IOException &&
                        !(e instanceof SSLException) &&
                        !(e instanceof SocketTimeoutException)) {
                    ((ApiCallback) errorCallback).onNetworkError();
                } else {
                    // Reached for SSLException, SocketTimeoutException and every non-IO failure,
                    // none of which counts as a network error. For example, a read timeout lands
                    // here rather than in onNetworkError.
                    errorCallback.onError(e);
                }
            } else {
                errorCallback.onError(e);
            }
        }
    }

    public void a() {
    }
}
