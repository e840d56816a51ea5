package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiService;
import app.api.FenleRelApi;
import app.api.PaymentActionsApi;
import app.api.SimpleGetApi;
import app.data.AuthRepository;
import app.network.interceptors.AuthInterceptor;
import app.prefs.SharedAppPreferences;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import backend.BackendStub;
import energy.util.LoadState;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import usecase.LocalCache;
import usecase.RemoteDataSources;
import usecase.UserLocalUseCase;

/**
 * Loading the signed-in user at start: EndUserRepository.fetchUser reads user/me through the
 * user API use case and keeps the user in the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndUserRepositoryJobTest {

    @Test
    public void theSignedInUserIsLoadedAndKeptInTheSession() throws Exception {
        String baseUrl = System.getProperty("backend.url", BackendStub.start());
        Context context = RuntimeEnvironment.getApplication();
        SharedAppPreferences preferences = new SharedAppPreferences(context, new AuthRepository() { });
        preferences.updateSession(AppUserRole.END_USER,
                BackendStub.store().openSession(BackendStub.store().userByEmail("enduser@example.test")));
        AuthInterceptor authInterceptor = new AuthInterceptor(preferences, new AuthRepository() { }, context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(authInterceptor).build())
                .build();
        ApiService rest = retrofit.create(ApiService.class);
        PaymentActionsApi payments = retrofit.create(PaymentActionsApi.class);
        FenleRelApi main = retrofit.create(FenleRelApi.class);
        SimpleGetApi files = retrofit.create(SimpleGetApi.class);
        QuadHolder restServices = new QuadHolder(rest, rest, payments, payments);
        BoundPair mainServices = new BoundPair(main, main);
        LocalCache sensorsApi = new LocalCache(restServices, mainServices);
        RemoteDataSources userApi = new RemoteDataSources(restServices, new ValuePair(files, files), mainServices, preferences, authInterceptor);
        UserLocalUseCase session = new UserLocalUseCase();
        EndUserRepository repository = new EndUserRepository(authInterceptor, preferences, sensorsApi, userApi, session, new LoadState(sensorsApi));

        User[] loaded = new User[1];
        repository.fetchUser(user -> loaded[0] = user, null);
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("enduser@example.test", loaded[0].email());
        assertSame(loaded[0], session.getUser());
    }
}
