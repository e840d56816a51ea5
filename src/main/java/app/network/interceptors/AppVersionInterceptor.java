/*
 * Adds app-version and platform headers to every request before passing it down the OkHttp chain.
 */
package app.network.interceptors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class AppVersionInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder newRequest = chain.request().newBuilder();
        // addHeader appends, so a request that already has these names ends up with two values.
        newRequest.addHeader("app-version", "1.10.1");
        newRequest.addHeader("platform", "android");
        return chain.proceed(newRequest.build());
    }
}
