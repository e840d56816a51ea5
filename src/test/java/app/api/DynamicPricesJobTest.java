package app.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.newdata.datasource.implementations.DynamicPricesDataSourceImpl;
import com.fenlerel.solarmangerenduser.newdata.repository.DynamicPricesRepositoryImpl;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.AuthRepository;
import app.network.interceptors.AppVersionInterceptor;
import app.network.interceptors.AuthInterceptor;
import app.prefs.SharedAppPreferences;
import app.util.pairs.BoundPair;
import backend.BackendStub;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The dynamic price chart's data (job B1): the repository's suspend call reaches FenleRelApi
 * through the data source, with the stored session token added by AuthInterceptor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicPricesJobTest {

    @Test
    public void pricesOfTheRequestedDayArriveInQuarterHours() throws Exception {
        // The stand-in whose store opens the session below (a test runner may have started another one).
        String baseUrl = BackendStub.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedAppPreferences preferences = new SharedAppPreferences(context, new AuthRepository() { });
        // A session as the login leaves it
        preferences.updateSession(AppUserRole.END_USER,
                BackendStub.store().openSession(BackendStub.store().userByEmail("enduser@example.test")));
        AuthInterceptor authInterceptor = new AuthInterceptor(preferences, new AuthRepository() { }, context);
        FenleRelApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(authInterceptor).addInterceptor(new AppVersionInterceptor()).build())
                .build()
                .create(FenleRelApi.class);
        DynamicPricesRepositoryImpl repository = new DynamicPricesRepositoryImpl(new DynamicPricesDataSourceImpl(new BoundPair(api, api)));

        DynamicPricesModel prices = (DynamicPricesModel) BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> repository.getDynamicPrices("2026-12-16T00:00:00.000Z", continuation));

        assertEquals("CHF/kWh", prices.getCurrency());
        assertEquals(15, prices.getResolutionMinutes());
        // From 20:00 the evening before through 01:00 the day after in the gateway's zone (Europe/Zurich): 18:00 there is 17:00 UTC
        assertEquals(116, prices.getPrices().size());
        assertEquals("2026-12-16T17:00:00.000Z", prices.getPrices().get(88).getTime());
        assertEquals(0.31f, prices.getPrices().get(88).getPrice(), 0.0001f);
    }
}
