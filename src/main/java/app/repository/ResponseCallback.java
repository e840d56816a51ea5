package app.repository;

import app.analytics.f0_2;

import s7.ApiCallback;
import s7.DeviceCallback;
import s7.ErrorCallback;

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

/**
 * Passes a request result to the repository's callbacks. Each subscription is recorded in the
 * container so it can be disposed later.
 */
public final
class ResponseCallback implements me.f_2<Object> {
    public final BaseRepository container;
    public final DeviceCallback successCallback;
    public final ErrorCallback errorCallback;
    public final String tag;

    public ResponseCallback(BaseRepository container, DeviceCallback successCallback, ErrorCallback errorCallback) {
        this.container = container;
        this.tag = null;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void c(oe.b_2 d) {
        if (container.subscriptions == null) {
            container.subscriptions = new HashMap<>();
        }
        // tag is always null, so every subscription shares one key.
        final String key = tag != null ? tag : "";
        // Lists are created lazily for each key and then appended to, never replaced.
        final List<oe.b_2> disposables = container.subscriptions.get(key);
        if (disposables != null) {
            disposables.add(d);
        } else {
            final List<oe.b_2> newDisposables = new ArrayList<>();
            newDisposables.add(d);
            container.subscriptions.put(key, newDisposables);
        }
    }

    @Override
    public void b(Object t) {
        // With a null successCallback, the result is dropped.
        if (successCallback != null) {
            successCallback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (errorCallback != null) {
            // Only an ApiCallback gets the split into API, network and other errors. Any other
            // ErrorCallback just gets onError.
            if (errorCallback instanceof ApiCallback) {
                if (e instanceof pg.p_2) {
                    final Gson gson = new GsonBuilder().create();
                    final f0_2 body = ((pg.p_2) e).r.c;
                    // When the error carries no body, no callback is invoked at all.
                    if (body != null) {
                        try {
                            ErrorAPIResponse errorResponse = gson.fromJson(body.m(), ErrorAPIResponse.class);
                            // If the body parses to null, for example when it is empty, the
                            // response is built from the exception's own fields.
                            if (errorResponse == null) {
                                errorResponse = new ErrorAPIResponse(
                                        ((pg.p_2) e).p,
                                        ((pg.p_2) e).q,
                                        ((pg.p_2) e).q);
                            }
                            ((ApiCallback) errorCallback).onApiError(errorResponse);
                        } catch (IOException ex) {
                            errorCallback.onError(ex);
                        } catch (JsonSyntaxException ex) {
                            errorCallback.onError(ex);
                        }
                    }
                } else if (e instanceof IOException &&
                        !(e instanceof SSLException) &&
                        !(e instanceof SocketTimeoutException)) {
                    ((ApiCallback) errorCallback).onNetworkError();
                } else {
                    errorCallback.onError(e);
                }
            } else {
                errorCallback.onError(e);
            }
        }
    }

    @Override
    public void a() {
    }
}
