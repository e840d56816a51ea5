/*
 * Adds authorization and app-identification headers to each OkHttp request. A private "h" header
 * set by callers picks the mode: "Installer" sends a bearer token from SessionStore, "NoAuth"
 * sends none, and anything else sends the cached user token. The marker is stripped on every path
 * before the request leaves. accessToken is cached and read again from AppPreferences when it is
 * null or when reloadToken is called.
 */
package app.network.interceptors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.SessionStore;

import java.io.IOException;

import app.prefs.AppPreferences;

import app.data.AuthRepository;

public final class AuthInterceptor implements Interceptor {

    /**
     * Cached user token; it stays the same between reloadToken calls unless it is null, in which
     * case intercept reads it again.
     */
    public String accessToken;
    public final AppPreferences tokenSource;
    public final AuthRepository authRepository;
    public final SharedPreferences preferences;

    public AuthInterceptor(AppPreferences tokenSource, AuthRepository authRepository, Context context) {
        this.tokenSource = tokenSource;
        this.authRepository = authRepository;

        preferences = context.getSharedPreferences("helion_solar_manager", Context.MODE_PRIVATE);
        accessToken = tokenSource.getUserSessionToken();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request initialRequest = chain.request();


        final Request authenticatedRequest;
        // A session stored after this interceptor was built (an installer's hand-off at start) is
        // read when the first request goes out without a token.
        if (accessToken == null) {
            accessToken = tokenSource.getUserSessionToken();
        }
        // With no token at all, the request goes on without Authorization or Content-Type, even
        // when it is marked Installer.
        if (accessToken != null) {
            // The "h" header tells how the request must be authorized
            if (initialRequest.headers().values("h").contains("Installer")) {
                // Loaded on each request rather than cached, so every installer call uses whatever
                // session loadSession returns at that moment.
                final String updatedAccessToken = SessionStore
                        .loadSession(preferences, authRepository, true, false);

                authenticatedRequest = initialRequest.newBuilder()
                        .header("Content-Type", "application/json")
                        .addHeader("Authorization", String.format("Bearer %s", updatedAccessToken))
                        .build();
            } else  if (initialRequest.headers().values("h").contains("NoAuth")) {
                authenticatedRequest = initialRequest.newBuilder()
                        .header("Content-Type", "application/json")
                        .build();
            } else {
                authenticatedRequest = initialRequest.newBuilder()
                        .header("Content-Type", "application/json")
                        .addHeader("Authorization", String.format("Bearer %s", accessToken))
                        .build();
            }
        } else {

            authenticatedRequest = initialRequest.newBuilder()
                    .build();
        }

        Request.Builder newRequest = authenticatedRequest.newBuilder();
        // Removed on every path, so the routing marker is never sent to the server.
        newRequest.removeHeader("h");
        newRequest.addHeader("app-identifier", "helionEndUserApp");
        newRequest.addHeader("app-identifier-version", String.valueOf(1));
        return chain.proceed(newRequest.build());
    }


    public void reloadToken() {
        accessToken = tokenSource.getUserSessionToken();
    }
}
