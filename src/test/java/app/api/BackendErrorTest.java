/*
 * Builds the app's own OkHttp and Retrofit stack against the backend that BackendStub serves,
 * using AuthInterceptor, AppVersionInterceptor, a lenient Gson converter and the RxJava2 adapter.
 * It then asks for payment actions while no session is stored. The callback records onApiError
 * apart from every other outcome, so the test can check that only the API error path ran and that
 * it carried the backend's status and message.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.data.AuthRepository;
import app.network.interceptors.AppVersionInterceptor;
import app.network.interceptors.AuthInterceptor;
import app.prefs.SharedAppPreferences;
import app.repository.BaseRepository;
import app.repository.ResponseCallback;
import backend.BackendStub;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An error answer of the backend (here: a call without a session) reaches the caller's
 * ApiCallback as the ErrorAPIResponse that ResponseCallback reads from the error body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendErrorTest {

    @Test
    public void errorAnswerReachesApiCallbackAsErrorApiResponse() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing in this test stores a session in these preferences, so the call goes out without
        // one.
        SharedAppPreferences preferences = new SharedAppPreferences(context, new AuthRepository() { });
        AuthInterceptor authInterceptor = new AuthInterceptor(preferences, new AuthRepository() { }, context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(new AppVersionInterceptor())
                .build();
        // BackendStub.start() runs as an argument even when the backend.url property is set, so
        // the stub is started in both cases; the property only decides which URL is used.
        PaymentActionsApi api = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", BackendStub.start()))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(PaymentActionsApi.class);

        AtomicReference<ErrorAPIResponse> apiError = new AtomicReference<>();
        // Collects every outcome other than an API error, including whatever ResponseCallback
        // passes to its second argument.
        AtomicReference<Object> other = new AtomicReference<>();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiError(ErrorAPIResponse errorAPIResponse) {
                apiError.set(errorAPIResponse);
            }

            @Override
            public void onNetworkError() {
                other.set("network");
            }

            @Override
            public void onError(Throwable throwable) {
                other.set(throwable);
            }
        };
        // Retrofit's synchronous call adapter answers on this thread before subscribe returns
        api.getPaymentActions("en").subscribe(new ResponseCallback(new BaseRepository(), other::set, callback));

        // Null here means no network error, no thrown error and nothing from the second
        // ResponseCallback argument arrived.
        assertNull(other.get());
        // If onApiError never ran, apiError holds null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(401, apiError.get().getStatusCode());
        assertEquals("Invalid token", apiError.get().getMessage());
    }
}
