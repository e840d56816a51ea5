/*
 * Each test gets a fresh ApiService from setUp, wired through AuthInterceptor and
 * AppVersionInterceptor to the BackendStub backend. The success test logs in, writes the returned
 * role and token into SharedAppPreferences and asks the interceptor to reload its token. It then
 * calls a user endpoint that depends on that session. The failure test sends a wrong password and
 * checks that the refusal arrives only through onApiError.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.google.gson.GsonBuilder;

import org.junit.Before;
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
 * Login and user calls through the app's Retrofit interfaces, interceptors and session store
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendLoginTest {
    /**
     * The test writes the session into this instance, and the interceptor is built with the same
     * instance.
     */
    private SharedAppPreferences preferences;
    private AuthInterceptor authInterceptor;
    /**
     * Rebuilt with a new client before each test, so no interceptor state carries from one test to
     * the next.
     */
    private ApiService api;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        preferences = new SharedAppPreferences(context, new AuthRepository() { });
        authInterceptor = new AuthInterceptor(preferences, new AuthRepository() { }, context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(new AppVersionInterceptor())
                .build();
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", BackendStub.start()))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
    }

    @Test
    public void loginStoresTheSessionThatLaterCallsCarry() {
        // blockingGet waits for the Single and rethrows its error, so a refused login fails the
        // test here and not later.
        LoginResponse login = api.login("enduser@example.test", "sunshine42", "helionEndUserApp", "English").blockingGet();
        User user = login.getUser().convertToUser();
        // The session is stored before reloadToken runs, so any read the interceptor makes on
        // reload sees the token this login returned.
        preferences.updateSession(user.getRole(), login.getToken());
        authInterceptor.reloadToken();

        assertEquals(AppUserRole.END_USER, user.getRole());
        assertEquals(login.getToken(), preferences.getUserSessionToken());
        // Only this call depends on the stored session; a refusal would make blockingGet throw and
        // fail the test.
        UserAPIResponse.UserApi me = api.getUserApp("helionEndUserApp").blockingGet();
        assertEquals("enduser@example.test", me.convertToUser().getEmail());
    }

    @Test
    public void wrongPasswordReachesApiCallbackAsErrorApiResponse() {
        AtomicReference<ErrorAPIResponse> apiError = new AtomicReference<>();
        AtomicReference<Object> other = new AtomicReference<>();
        // Subscribed without blockingGet, so the error goes through ResponseCallback to the
        // ApiCallback and is not thrown to the test.
        api.login("enduser@example.test", "wrong-password", "helionEndUserApp", "English")
                .subscribe(new ResponseCallback(new BaseRepository(), other::set, new ApiCallback() {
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
                }));

        // Null means the refusal did not arrive as a network error, a thrown error or through
        // ResponseCallback's second argument.
        assertNull(other.get());
        // A wrong password gets 400, unlike the 401 that a call without a session gets in
        // BackendErrorTest.
        assertEquals(400, apiError.get().getStatusCode());
        assertEquals("Invalid identifier or password", apiError.get().getMessage());
    }
}
